/*
 * Stand-in for the MSA device identifier service (OAID SDK; not rebuilt). The device's OAID is
 * the system property "msa.oaid" (PROPERTY), which a run or a test sets. With it set, InitSdk
 * calls the listener back at once with that id, as supported and not limited, and returns 0;
 * with none set it returns 1008612, "unsupported device", and calls nothing back, as the real
 * service does. With the system property "msa.async" (ASYNC) also set, it answers as a service
 * that looks the id up later: it returns 1008614 and calls the listener back from the main
 * thread's queue.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    /** The setting that holds this device's OAID. */
    public static final String PROPERTY = "msa.oaid";
    /** The setting that makes the answer arrive later. */
    public static final String ASYNC = "msa.async";

    /**
     * ctx and isLogOn are ignored here, while the MSA SDK uses the context to reach the device's
     * identifier service.
     */
    public static int InitSdk(Context ctx, boolean isLogOn, final IIdentifierListener listener) {
        final String oaid = System.getProperty(PROPERTY);
        if (TextUtils.isEmpty(oaid)) {
            return 1008612;
        }
        final IdSupplier supplier = new IdSupplier() {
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
        };
        if (!TextUtils.isEmpty(System.getProperty(ASYNC))) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.OnSupport(true, supplier);
                }
            });
            return 1008614;
        }
        listener.OnSupport(true, supplier);
        return 0;
    }
}
