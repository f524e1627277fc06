/*
 * Empty Guice module: configure binds nothing, so installing it has no effect on the injector.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.AbstractModule;

public class BareDeviceScreenStreamingModule extends AbstractModule {
    public BareDeviceScreenStreamingModule() {
    }

    @Override
    public void configure() {
    }
}
