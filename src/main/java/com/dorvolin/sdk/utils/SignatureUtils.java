/*
 * Hashes a package's first signing certificate with SignUtils.md5 over its character form.
 */
package com.dorvolin.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.UnsupportedEncodingException;

public class SignatureUtils {

    /**
     * MD5 of the package's first signing certificate, or "" when it has none.
     */
    public static String getApkSignature(Context context, String packageName) {
        try {
            // GET_SIGNATURES fills info.signatures; only the first entry is hashed.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            return SignUtils.md5(signatures[0].toCharsString());
        } catch (PackageManager.NameNotFoundException | UnsupportedEncodingException e) {
            // An unknown package or an encoding failure gives "" instead of an exception.
            return "";
        }
    }
}
