package com.torsavio.android.systeminfo;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SubscriptionManager_Factory implements Factory<SubscriptionManager> {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public SubscriptionManager_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public SubscriptionManager get() {
    return new SubscriptionManager(logProvider.get(), contextProvider.get(), preferenceManagerProvider.get());
  }
}
