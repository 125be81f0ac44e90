/*
 * Stand-in for the MSA device identifier service (OAID SDK; not rebuilt). The device's OAID is
 * the system property "msa.oaid" (PROPERTY), which a run or a test sets. With it set, InitSdk
 * calls the listener back at once with that id, as supported and not limited, and returns 0;
 * with none set it returns 1008612, "unsupported device", and calls nothing back, as the real
 * service does.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    /** The setting that holds this device's OAID. */
    public static final String PROPERTY = "msa.oaid";

    public static int InitSdk(Context ctx, boolean isLogOn, IIdentifierListener listener) {
        final String oaid = System.getProperty(PROPERTY);
        if (TextUtils.isEmpty(oaid)) {
            return 1008612;
        }
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public boolean isLimited() {
                return false;
            }
        });
        return 0;
    }
}
