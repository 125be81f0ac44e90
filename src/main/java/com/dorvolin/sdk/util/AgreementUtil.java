/*
 * Returns the two fixed addresses from BaseUrls; the context is taken but not used, so every
 * caller gets the same page.
 */
package com.dorvolin.sdk.util;

import android.content.Context;

import com.dorvolin.sdk.constants.BaseUrls;

/**
 * The pages of the user agreement and the privacy policy.
 */
public class AgreementUtil {

    public static String getUserAgreementUrl(Context context) {
        return BaseUrls.XY_AGREEMENT_URL;
    }

    public static String getPrivacyPolicyUrl(Context context) {
        return BaseUrls.YS_PRIVACY_URL;
    }
}
