package com.mivilin.rescuesdk.internal.streaming;

/**
 * Permission requestor
 */
public interface RcPermissionRequestor {

    /**
     * Request permission
     * @param permissionRequestListener permission listener
     */
    void requestPermission(Callback permissionRequestListener);


    /**
     * Request permission access
     * @param permissionRequestListener permission listener
     */
    void requestAccess(Callback permissionRequestListener);

    /**
     * Results can arrive synchronously, before the request method returns, so callers must already
     * be ready for them.
     */
    interface Callback {

        /**
         * On granted
         */
        void onGranted();

        /**
         * On denied
         */
        void onDenied();
    }
}
