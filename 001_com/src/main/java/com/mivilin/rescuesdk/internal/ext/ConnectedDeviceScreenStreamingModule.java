/*
 * Registers the Guice bindings for screen streaming in a connected session. It installs
 * MediaProjectionModule and ScreenStreamingModule, and binds the screen remote-control method as a
 * singleton MediaProjectionRemoteViewMethod, the feature availability checker, and an eagerly
 * created MediaProjectionRequestAdapter.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.mivilin.rescuesdk.internal.permission.MediaProjectionRequestAdapter;
import com.mivilin.rescuesdk.internal.streaming.FeatureAvailabilityChecker;
import com.mivilin.rescuesdk.internal.streaming.ScreenStreamRemoteControlMethod;
import com.mivilin.rescuesdk.internal.streaming.SdkFeatureAvailablityChecker;
import com.mivilin.rescuesdk.internal.streaming.mediaprojection.MediaProjectionModule;
import com.mivilin.rescuesdk.internal.streaming.mediaprojection.MediaProjectionRemoteViewMethod;

/**
 * Defines the functional module of the screen streaming extension.
 */
public class ConnectedDeviceScreenStreamingModule extends AbstractModule {
    @Override
    public void configure() {
        install(new MediaProjectionModule());
        bind(ScreenStreamRemoteControlMethod.class).to(MediaProjectionRemoteViewMethod.class).in(Singleton.class);

        // Eager singleton: the adapter is created when the injector is built, not on first
        // request.
        bind(MediaProjectionRequestAdapter.class).asEagerSingleton();

        bind(FeatureAvailabilityChecker.class).to(SdkFeatureAvailablityChecker.class);
        install(new ScreenStreamingModule());
    }
}
