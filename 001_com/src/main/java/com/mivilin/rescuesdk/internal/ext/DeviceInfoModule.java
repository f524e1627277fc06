/*
 * Pairs the connected and bare device info Guice modules, returning a new instance on each call.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.Module;

public class DeviceInfoModule implements ExtensionModule {
    @Override
    public Module getConnectedModule() {
        return new ConnectedDeviceInfoModule();
    }

    @Override
    public Module getBareModule() {
        return new BareDeviceInfoModule();
    }
}
