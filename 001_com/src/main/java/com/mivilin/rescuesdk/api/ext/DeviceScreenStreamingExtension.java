package com.mivilin.rescuesdk.api.ext;

import com.mivilin.rescuesdk.internal.ext.DeviceScreenStreamingModule;
import com.mivilin.rescuesdk.internal.ext.Requires;
import com.mivilin.rescuesdk.internal.session.Reject;

/**
 * An extension which allows the streaming of the device screen.
 */
@Requires({DeviceScreenStreamingModule.class})
@Reject({"com.mivilin.rescuesdk.api.ext.DisplayStreamingExtension",
    "com.mivilin.rescuesdk.api.ext.AppScreenStreamingExtension"})
public interface DeviceScreenStreamingExtension extends Extension {
}
