/*
 * Wires the permission classes for the injector. Permission handling goes to the dialog request
 * handler, the helper activity's module is installed, and one dialog queue is provided as a
 * singleton so that every request passes through the same queue.
 */
package com.mivilin.rescuesdk.internal.permission;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.mivilin.rescuesdk.internal.app.PermissionHelperActivity;

import javax.inject.Singleton;

public class PermissionModule extends AbstractModule {

    @Override
    public void configure() {
        bind(PermissionHandler.class).to(RuntimePermissionDialogRequestHandler.class);
        install(new PermissionHelperActivity.Module());
    }

    @Provides
    @Singleton
    public DialogRequestQueue provideDialogRequestQueue() {
        return new DialogRequestQueueImpl();
    }
}
