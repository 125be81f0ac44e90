package com.dorvolin.sdk.callback;

import com.dorvolin.sdk.core.session.SessionInfo;

/**
 * CallbackRegistry
 * Shared static holder for callback references.
 */

public class CallbackRegistry {
    
    /**
     * Static fields: each assignment replaces the single reference every caller reads.
     */
    public static SessionInfo sdkListener;
    public static PermissionCallback permissionCallback;
}
