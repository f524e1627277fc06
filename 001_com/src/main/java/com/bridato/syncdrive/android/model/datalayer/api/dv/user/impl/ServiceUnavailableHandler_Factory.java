/*
 * Dagger provider that builds a ServiceUnavailableHandler from five injected providers. Each get()
 * call resolves the log, API config manager, HTTP date-time helper and alarm manager right away,
 * passes the upload queue along as its provider, and then constructs a fresh handler. The factory
 * keeps no instance between calls.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.app.AlarmManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.HttpDateTime;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ServiceUnavailableHandler_Factory implements Provider {
    public final Provider<AlarmManager> alarmManagerProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<HttpDateTime> httpDateTimeProvider;
    public final Provider<Log> logProvider;
    public final Provider<UploadQueue> uploadQueueProvider;

    public ServiceUnavailableHandler_Factory(Provider<Log> logProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<UploadQueue> uploadQueueProvider, Provider<HttpDateTime> httpDateTimeProvider, Provider<AlarmManager> alarmManagerProvider) {
        this.logProvider = logProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.uploadQueueProvider = uploadQueueProvider;
        this.httpDateTimeProvider = httpDateTimeProvider;
        this.alarmManagerProvider = alarmManagerProvider;
    }

    @Override
    public Object get() {
        Log log = this.logProvider.get();
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        // Left unresolved: the handler receives the Provider itself, so no queue is obtained while
        // the handler is being built.
        Provider<UploadQueue> uploadQueue = this.uploadQueueProvider;
        HttpDateTime httpDateTime = this.httpDateTimeProvider.get();
        AlarmManager alarmManager = this.alarmManagerProvider.get();
        // Argument order must match the handler's constructor (log, config, queue, date-time,
        // alarm), which differs from the field order.
        return new ServiceUnavailableHandler(log, apiConfigManager, uploadQueue, httpDateTime, alarmManager);
    }
}
