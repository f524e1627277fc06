package com.bridato.syncdrive.android.model.configuration.storage;

import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandsetStorageOther_MicroSDCardBroadcastReceiver_Factory implements Factory {
    public final Provider<Log> logProvider;

    public HandsetStorageOther_MicroSDCardBroadcastReceiver_Factory(Provider<Log> provider) {
        this.logProvider = provider;
    }

    @Override
    public Object get() {
        // Built with the no-argument constructor; the provider's Log is injected into the new
        // receiver before it is returned.
        HandsetStorageOther.MicroSDCardBroadcastReceiver microSDCardBroadcastReceiver = new HandsetStorageOther.MicroSDCardBroadcastReceiver();
        Log log = this.logProvider.get();
        microSDCardBroadcastReceiver.mLog = log;
        return microSDCardBroadcastReceiver;
    }
}
