/*
 * Stand-in for the MSA OAID SDK's loader (not rebuilt). The real one loads the SDK's native
 * library; the stand-in (MdidSdkHelper) has none, so there is nothing to load.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context ctx) {
    }
}
