/*
 * Builds SimStateChangeListener objects for Dagger from a Log, a NabUtil and a SimState taken from
 * three providers. The factory keeps no instance, so each get() returns a new listener; the
 * Singleton scope is recorded only as metadata.
 */
package com.minonia.android.util.listeners;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SimStateChangeListener_Factory implements Factory<SimStateChangeListener> {
  public final Provider<Log> logProvider;

  public final Provider<NabUtil> nabUtilProvider;

  public final Provider<SimState> simStateProvider;

  public SimStateChangeListener_Factory(Provider<Log> logProvider,
      Provider<NabUtil> nabUtilProvider, Provider<SimState> simStateProvider) {
    this.logProvider = logProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.simStateProvider = simStateProvider;
  }

  @Override
  public SimStateChangeListener get() {
    // Java evaluates the arguments left to right, so if one provider throws, the providers after
    // it are never asked.
    return new SimStateChangeListener(logProvider.get(), nabUtilProvider.get(), simStateProvider.get());
  }
}
