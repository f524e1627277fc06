/*
 * Guice module whose configure binds nothing, so installing it changes no bindings.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.AbstractModule;

public class BareDeviceInfoModule extends AbstractModule {
    public BareDeviceInfoModule() {
    }

    @Override
    public void configure() {
    }
}
