package com.garnenex.base.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * An IntentService whose work runs under a partial wake lock, taken by the caller when it sends the
 * intent and let go when doWakefulWork returns.
 */
public abstract class AbstractWakefulService extends IntentService {
    private static PowerManager.WakeLock lock;
    /** The service itself as a context, from onCreate on. */
    protected Context context;

    public AbstractWakefulService(String name) {
        super(name);
    }

    public static void startWakeful(Context context, Class<? extends AbstractWakefulService> service) {
        sendWakefulIntent(context, new Intent(context, service), service);
    }

    public static void sendWakefulIntent(Context context, Intent intent, Class<? extends AbstractWakefulService> service) {
        acquireLock(context);
        intent.setClass(context, service);
        context.startService(intent);
    }

    private static synchronized void acquireLock(Context context) {
        if (lock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "garnenex:wakeful_service");
            lock.setReferenceCounted(true);
        }
        lock.acquire(10 * 60 * 1000L);
    }

    private static synchronized void releaseLock() {
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        try {
            doWakefulWork(intent);
        } finally {
            releaseLock();
        }
    }

    protected abstract void doWakefulWork(Intent intent);
}
