/*
 * Dagger factory that creates a BackUpSyncHelper from a Log, an Android Context, a TimerManager
 * and an AndroidAccountHelper. The four providers are kept as given and resolved only when get()
 * runs, with each call producing a new helper.
 */
package com.minonia.android.cloud.sdk.backup;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.TimerManager;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackUpSyncHelper_Factory implements Factory {
    public final Provider<Log> log;

    /**
     * Typed as a plain Context, so whichever Context binding the graph supplies is what the helper
     * receives.
     */
    public final Provider<Context> context;

    public final Provider<TimerManager> timerManager;

    public final Provider<AndroidAccountHelper> androidAccountHelper;

    public BackUpSyncHelper_Factory(Provider<Log> log, Provider<Context> context,
            Provider<TimerManager> timerManager,
            Provider<AndroidAccountHelper> androidAccountHelper) {this.log = log;
        this.context = context;
        this.timerManager = timerManager;
        this.androidAccountHelper = androidAccountHelper;
    }

    @Override
    public Object get() {
        return new BackUpSyncHelper(this.log.get(), this.context.get(), this.timerManager.get(),
                this.androidAccountHelper.get());
    }
}
