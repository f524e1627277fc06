/*
 * Service base built on InjectedService that passes each start command's intent to handleIntent
 * and returns START_NOT_STICKY. startForeground hands the foreground info to the injected helper.
 */
package com.minonia.android.common.service;

import android.app.Service;
import android.content.Intent;

import com.minonia.android.common.injection.InjectedService;

import javax.inject.Inject;

public abstract class ForegroundService extends InjectedService {

    public abstract void handleIntent(Intent intent);

    @Inject
    ServiceHelper serviceHelper;

    public final void startForeground(ForegroundInfo foregroundInfo) {
        serviceHelper.onServiceStarted(this, foregroundInfo);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        return Service.START_NOT_STICKY;
    }
}
