/*
 * Factory for the AlarmManager binding, delegating to ModelLibraryModule.provideAlarmManager with
 * a Context drawn from contextProvider on every get().
 */
package com.minonia.android.di;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ModelLibraryModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  public final ModelLibraryModule module;

  public final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideAlarmManagerFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final AlarmManager get() {
    AlarmManager alarmManager = module.provideAlarmManager(contextProvider.get());
    // checkNotNullFromProvides rejects a null return with NullPointerException, so a missing alarm
    // service fails at injection instead of at first use.
    Preconditions.checkNotNullFromProvides(alarmManager);
    return alarmManager;
  }
}
