/*
 * Remote-control method that offers screen viewing through one injected
 * MediaProjectionScreenProvider, with no remote input. That provider supplies both the permission
 * requestor and the screenshot provider. Consent granted through the requestor therefore starts
 * capture on the same instance that is later returned for screenshots.
 */
package com.mivilin.rescuesdk.internal.streaming.mediaprojection;

import android.content.Context;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.streaming.RcPermissionRequestor;
import com.mivilin.rescuesdk.internal.streaming.RescueAppRcMethodImpl;
import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;
import com.mivilin.rescuesdk.internal.streaming.remoteinput.RemoteInputHandler;

import java.util.List;

public class MediaProjectionRemoteViewMethod extends RescueAppRcMethodImpl {

    private final MediaProjectionScreenProvider screenProvider;

    @Inject
    public MediaProjectionRemoteViewMethod(Context context, MediaProjectionScreenProvider screenProvider) {
        super(context);
        this.screenProvider = screenProvider;
    }

    /**
     * Returns null rather than an empty list, so callers must check for null before iterating.
     */
    @Override
    public List<RemoteInputHandler> getInputHandlers() throws RcCreationFailure {
        // Remote input is not supported with media projection
        return null;
    }

    @Override
    public RcPermissionRequestor createPermissionRequestor() throws RcCreationFailure {
        return screenProvider.createPermissionRequestor();
    }

    /**
     * Returns the same injected instance on every call instead of building a new provider.
     */
    @Override
    public MediaProjectionScreenProvider createScreenshotProvider() throws RcCreationFailure {
        return screenProvider;
    }

    @Override
    public String getName() {
        return "Media projection";
    }
}
