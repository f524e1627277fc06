/*
 * Builds SimStateChangeListener instances. Each get() call reads the log, NabUtil and SimState
 * providers once and passes them to the constructor in that order, returning a new object without
 * caching it.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimStateChangeListener_Factory implements Factory {
    public final Provider<Log> logProvider;

    public final Provider<NabUtil> nabUtilProvider;

    public final Provider<SimState> simStateProvider;

    public SimStateChangeListener_Factory(Provider<Log> logProvider, Provider<NabUtil> nabUtilProvider, Provider<SimState> simStateProvider) {
        this.logProvider = logProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.simStateProvider = simStateProvider;
    }

    @Override
    public Object get() {
        return new SimStateChangeListener(logProvider.get(), nabUtilProvider.get(), simStateProvider.get());
    }
}
