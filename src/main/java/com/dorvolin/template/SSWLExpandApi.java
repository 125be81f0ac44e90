/*
 * Lazily creates one IdCardExpandApi behind this abstract type and hands that same instance to
 * every caller.
 */
package com.dorvolin.template;

import android.app.Activity;

import com.dorvolin.template.callback.IVerifyIdCardVCallback;
import com.dorvolin.template.callback.IVerifyIdCardVCallback2;

/**
 * The game's entry to the real-name check of the signed-in user.
 */
public abstract class SSWLExpandApi {
    private static SSWLExpandApi sInstance;

    public static synchronized SSWLExpandApi getInstance() {
        // Synchronized so that two threads asking at once cannot create two instances.
        if (sInstance == null) {
            sInstance = new IdCardExpandApi();
        }
        return sInstance;
    }

    /**
     * The callback gets the user's age once verified.
     */
    @Deprecated
    public abstract boolean verifyIdCard(Activity activity, IVerifyIdCardVCallback callback);

    /**
     * Newer form of verifyIdCard, whose callback gets a whole VerifyIdCardInfo instead of only the
     * age.
     */
    public abstract boolean verifyIdCard2(Activity activity, IVerifyIdCardVCallback2 callback);
}
