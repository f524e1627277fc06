package com.bridato.syncdrive.android.model.configuration.storage;

import com.google.android.gms.internal.vision.zzju;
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
        // Built with the no-argument constructor. The provider's Log is passed with the new
        // receiver to zzju.a before the receiver is returned.
        HandsetStorageOther.MicroSDCardBroadcastReceiver microSDCardBroadcastReceiver = new HandsetStorageOther.MicroSDCardBroadcastReceiver();
        Log log = this.logProvider.get();
        zzju.a(microSDCardBroadcastReceiver, log);
        return microSDCardBroadcastReceiver;
    }
}
