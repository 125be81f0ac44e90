/*
 * Reports how a full-screen video ad shown through SSWLVideoAdApi ended: completed, closed early,
 * or failed with a message.
 */
package com.dorvolin.template.callback;

public interface IFullscreenVideoCallback {

    /**
     * The video was shown to the end.
     */
    void onComplete();

    /**
     * The video was closed before its end.
     */
    void onClose();

    void onFail(String msg);
}
