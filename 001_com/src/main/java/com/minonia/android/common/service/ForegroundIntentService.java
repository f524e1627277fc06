/*
 * Base IntentService that gets its log and service helper from the cloud SDK injector in onCreate.
 * Each queued intent then goes to the subclass's handleIntent on the IntentService worker thread.
 */
package com.minonia.android.common.service;

import android.app.IntentService;
import android.content.Intent;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.cloud.sdk.di.CloudSdkInjector;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public abstract class ForegroundIntentService extends IntentService {

    public abstract void handleIntent(Intent intent);

    @Inject
    ServiceHelper serviceHelper;

    @Inject
    public Log log;

    public ForegroundIntentService(String name) {
        super(name);
    }

    /**
     * Only works after onCreate has run, because log and serviceHelper stay null until injection.
     */
    public final void startForegroundCompatible(ForegroundInfo fgInfo) {
        ((LogImpl) log).debug("ForegroundIntentService", "startForegroundCompatible");
        serviceHelper.onServiceStarted(this, fgInfo);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs after super.onCreate() and before the debug call that dereferences log.
        CloudSdkInjector.injectForegroundIntentService(this);
        ((LogImpl) log).debug("ForegroundIntentService", "inject onCreate");

    }

    @Override
    public final void onHandleIntent(Intent intent) {
        ((LogImpl) log).debug("ForegroundIntentService", "onHandleIntent");
        handleIntent(intent);
    }
}
