/*
 * Dagger factory for TimeChange that keeps a Provider of the preferences endpoint and resolves it
 * only when get() runs.
 */
package com.bridato.syncdrive.android.model.application;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TimeChange_Factory implements Factory<TimeChange> {
  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public TimeChange_Factory(Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    this.preferencesEndPointProvider = preferencesEndPointProvider;
  }

  @Override
  public TimeChange get() {
    // Calls the provider on every get(), so each returned TimeChange is new; single-instance
    // behaviour for the Singleton scope has to come from outside this factory.
    return new TimeChange(preferencesEndPointProvider.get());
  }
}
