/*
 * Pairs the connected and bare screen streaming Guice modules, returning a new instance on each
 * call.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.Module;

public class DeviceScreenStreamingModule implements ExtensionModule {
    @Override public Module getConnectedModule() {
        return new ConnectedDeviceScreenStreamingModule();
    }

    @Override public Module getBareModule() {
        return new BareDeviceScreenStreamingModule();
    }
}
