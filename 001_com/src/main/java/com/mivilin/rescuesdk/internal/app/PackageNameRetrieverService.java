package com.mivilin.rescuesdk.internal.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.mivilin.rescuesdk.internal.util.CallerVerifier;

/**
 * Allows binding (and thus intents) to query the package name of the host application for the sdk.
 */
public final class PackageNameRetrieverService extends Service {
    /**
     * Created once in onCreate and returned for every bind.
     */
    private LocalBinder binder;

    /**
     * Implements binding for the service.
     *
     * @param intent the intent to be bound to
     * @return an instance of the local binder subsequently
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Provides the nested binder for subsequent calls.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Guards against replacing a binder already handed out to clients.
        if (binder == null) {
            binder = new LocalBinder();
        }
    }

    /**
     * Subscribers implement subclasses to receive the bound object.
     */
    public abstract static class ServiceConnection implements android.content.ServiceConnection {

        /**
         * Receives the binder of the connected service.
         *
         * @param binder the binder received
         */
        public abstract void onBinderConnected(LocalBinder binder);

        /**
         * Notifies about successful binding, and hands over the result.
         *
         * @param name        the component name of the service being bound to
         * @param serviceBinder the binder of the connected service
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder serviceBinder) {
            // Only a binder from this process is a LocalBinder; a binder from another process
            // makes this cast throw ClassCastException.
            onBinderConnected((LocalBinder) serviceBinder);
        }

        /**
         * Disconnection notification has no use for the current class.
         *
         * @param name the component name of the service to be disconnected
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Provides access to the package name of the host app.
     */
    public final class LocalBinder extends Binder {
        /**
         * Resolved once at construction, so every caller sees the same value.
         */
        final String packageName;

        /**
         * Creates a new instance, including resolving the package name immediately.
         */
        public LocalBinder(int flags) {
            // The flags value is not stored; this constructor runs the same CallerVerifier check
            // as the private one.
            this();
        }

        /**
         * Creates a new instance, including resolving the package name immediately.
         */
        private LocalBinder() {
            // The check is set up against PackageNameRetrieverService.onCreate, the only place the
            // shown code creates a binder, and runs before the package name is read.
            new CallerVerifier().setTargetClass(PackageNameRetrieverService.class).setMethodName("onCreate").verify();
            // An inner class, so it reads the package name from the enclosing service instance.
            packageName = PackageNameRetrieverService.this.getPackageName();
        }

        /**
         * Delivers the package name resolved by the service.
         *
         * @return the package name of the host app
         */
        public String getPackageName() {
            return packageName;
        }
    }
}
