package com.bridato.syncdrive.android.model.configuration.storage;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SdCardBroadcastReceiverDelegate_Factory implements Factory<SdCardBroadcastReceiverDelegate> {
    private final Provider<Log> logProvider;
    private final Provider<SdCardListener> sdCardListenerProvider;

    public SdCardBroadcastReceiverDelegate_Factory(Provider<Log> logProvider, Provider<SdCardListener> sdCardListenerProvider) {
        this.logProvider = logProvider;
        this.sdCardListenerProvider = sdCardListenerProvider;
    }

    @Override
    public SdCardBroadcastReceiverDelegate get() {
        return new SdCardBroadcastReceiverDelegate(this.logProvider.get(), this.sdCardListenerProvider.get());
    }
}
