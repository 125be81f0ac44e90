/*
 * Only holds the nested Listener that DownloadUtils calls, so callers implement
 * DownloadCallback.Listener.
 */
package com.dorvolin.sdk.util;

public interface DownloadCallback {

    /**
     * Told on the main thread how a download goes.
     */
    interface Listener {
        void onSuccess(String filePath);

        void onFail(String msg);

        /**
         * @param progress 0 to 1
         */
        void onProgress(float progress);
    }
}
