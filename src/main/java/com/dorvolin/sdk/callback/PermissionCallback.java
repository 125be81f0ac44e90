package com.dorvolin.sdk.callback;

/**
 * PermissionCallback
 * Delivers the result of a runtime-permission request.
 */
public interface PermissionCallback {

    /**
     * Takes no arguments, unlike the two result methods below, so it carries no permission data.
     */
    void onInitFinished();

    /**
     * @param permissions the requested permission strings
     * @param grantResults result codes corresponding to {@code permissions}
     */
    void onPermissionsGranted(String[] permissions, int[] grantResults);

    /**
     * @param permissions the requested permission strings
     * @param grantResults result codes corresponding to {@code permissions}
     */
    void onPermissionsDenied(String[] permissions, int[] grantResults);
}
