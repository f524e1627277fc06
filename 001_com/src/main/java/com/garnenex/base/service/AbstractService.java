package com.garnenex.base.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * A started service that screens in the same process can also bind to, to reach it directly.
 */
public abstract class AbstractService extends Service {
    /** The service itself as a context, from onCreate on. */
    protected Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    /**
     * Hands a bound client the service itself.
     */
    public static class LocalBinder<S extends Service> extends Binder {
        private final S service;

        public LocalBinder(S service) {
            this.service = service;
        }

        public S getService() {
            return service;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder<>(this);
    }
}
