/*
 * Builds TelephonyState receivers from five providers. Each get() call reads every provider once
 * and returns a new instance without caching it.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TelephonyState_Factory implements Factory {
    public final Provider<Context> contextProvider;

    public final Provider<IntentFilterFactory> intentFilterFactoryProvider;

    public final Provider<Log> logProvider;

    public final Provider<Looper> looperProvider;

    public final Provider<TelephonyManager> telephonyManagerProvider;

    /**
     * Providers are taken in TelephonyState's constructor order, with the telephony manager before
     * the looper, which differs from the field order above. get() passes them on in that
     * constructor order.
     */
    public TelephonyState_Factory(final Provider<Context> contextProvider, final Provider<Log> logProvider, final Provider<TelephonyManager> telephonyManagerProvider, final Provider<Looper> looperProvider, final Provider<IntentFilterFactory> intentFilterFactoryProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
        this.telephonyManagerProvider = telephonyManagerProvider;
        this.looperProvider = looperProvider;
        this.intentFilterFactoryProvider = intentFilterFactoryProvider;
    }

    @Override
    public Object get() {
        return new TelephonyState(contextProvider.get(), logProvider.get(), telephonyManagerProvider.get(), looperProvider.get(), intentFilterFactoryProvider.get());
    }
}
