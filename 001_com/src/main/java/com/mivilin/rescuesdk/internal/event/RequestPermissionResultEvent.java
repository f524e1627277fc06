/*
 * Carries the outcome of one Android permission request: the request code, the permission names
 * and their grant results, returned as the same array references it received.
 */
package com.mivilin.rescuesdk.internal.event;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * RescueSDK-specific event indicating the result of the underlying Android permission system.
 */
public class RequestPermissionResultEvent extends Event {

    private final int requestCode;
    private final String[] permissions;
    /**
     * Parallel to permissions: the entry at each index is the grant result for the permission at
     * that index.
     */
    private final int[] grantResults;

    public RequestPermissionResultEvent(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public int[] getGrantResults() {
        return grantResults;
    }

}
