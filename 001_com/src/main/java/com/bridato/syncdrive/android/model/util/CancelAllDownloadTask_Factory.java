/*
 * Dagger factory that builds a new CancelAllDownloadTask on each get call from the current values
 * of its Log, LooperUtils and DownloadQueue providers, so no task is kept between calls.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get returns Object and callers must cast the result to
 * CancelAllDownloadTask.
 */
public final class CancelAllDownloadTask_Factory implements Factory {
    public final Provider<Log> logProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<DownloadQueue> downloadQueueProvider;

    public CancelAllDownloadTask_Factory(Provider<Log> logProvider, Provider<LooperUtils> looperUtilsProvider, Provider<DownloadQueue> downloadQueueProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.downloadQueueProvider = downloadQueueProvider;
    }

    @Override
    public Object get() {
        return new CancelAllDownloadTask(logProvider.get(), looperUtilsProvider.get(), downloadQueueProvider.get());
    }
}
