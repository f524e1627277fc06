/*
 * Creates the permission requestor for a remote control method, or throws RcCreationFailure.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;

public interface RemoteControlMethod {
    RcPermissionRequestor createPermissionRequestor() throws RcCreationFailure;
}
