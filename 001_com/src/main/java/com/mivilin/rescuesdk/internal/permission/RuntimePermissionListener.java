/*
 * Callback that receives true when the asked permissions are granted and false otherwise.
 */
package com.mivilin.rescuesdk.internal.permission;

public interface RuntimePermissionListener {
    void onResult(boolean result);
}
