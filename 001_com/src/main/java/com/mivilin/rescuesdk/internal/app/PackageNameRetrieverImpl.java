package com.mivilin.rescuesdk.internal.app;

import android.content.Context;
import android.content.Intent;
import android.os.ConditionVariable;

import com.google.inject.Inject;
import com.google.inject.Provider;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Retrieves the package name of the host app through a bound service.
 *
 */
public class PackageNameRetrieverImpl implements Provider<String> {
    private final Context context;

    /**
     * Prepares the object to be able to resolve the package name.
     *
     * @param context the context at play to be used for retrieval
     */
    @Inject
    public PackageNameRetrieverImpl(Context context) {
        this.context = context;
    }

    /**
     * Provides the package name of the host application.
     *
     * @return the package name
     */
    @Override
    public String get() {
        // Blocks the caller until the service connects; connection callbacks arrive on the main
        // thread, so calling this on the main thread would wait forever.
        Intent serviceIntent = new Intent(context, PackageNameRetrieverService.class);
        // Carries the result from the callback thread to the blocked caller.
        AtomicReference<String> packageNameHolder = new AtomicReference<>();
        ConditionVariable conditionVariable = new ConditionVariable();
        PackageNameRetrieverService.ServiceConnection serviceConnection = new PackageNameRetrieverService.ServiceConnection() {
            /**
             * Notifies about successful binding, and collects the result.
             *
             * @param binder the binder of the connected service
             */
            @Override
            public void onBinderConnected(PackageNameRetrieverService.LocalBinder binder) {
                String packageName = binder.getPackageName();
                packageNameHolder.set(packageName);
                // Released before unbinding so the caller can continue as soon as the value is
                // stored.
                conditionVariable.open();
                context.unbindService(this);
            }
        };
        // Throws IllegalStateException when binding fails, for example when the service is not
        // declared in the manifest.
        if (context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            conditionVariable.block();
        } else {
            throw new IllegalStateException("Failed to bind to service " + PackageNameRetrieverService.class.getSimpleName() + ". Ensure that it is declared in your application's manifest!");
        }
        return packageNameHolder.get();
    }
}
