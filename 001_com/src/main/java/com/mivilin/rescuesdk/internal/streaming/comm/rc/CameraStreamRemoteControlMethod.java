/*
 * Remote-control method that hands out a GrantingPermissionRequestor: each call to
 * createPermissionRequestor builds a new one, and the declared RcCreationFailure is never thrown
 * here.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.rc;

import com.mivilin.rescuesdk.internal.streaming.GrantingPermissionRequestor;
import com.mivilin.rescuesdk.internal.streaming.RcPermissionRequestor;
import com.mivilin.rescuesdk.internal.streaming.RemoteControlMethod;
import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;

public class CameraStreamRemoteControlMethod implements RemoteControlMethod {

    @Override
    public RcPermissionRequestor createPermissionRequestor() throws RcCreationFailure {
        return new GrantingPermissionRequestor();
    }
}
