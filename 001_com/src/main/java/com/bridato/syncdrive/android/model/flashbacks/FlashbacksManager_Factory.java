/*
 * Dagger factory for FlashbacksManager. Each get() builds a new manager, resolving the log,
 * context, intents builder and preference manager at that moment. The ApiConfigManager and
 * AlarmSchedulerUtil providers are handed over unresolved, so the manager looks those up only when
 * refreshFeatureFlag needs them.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.schedulers.IntentsBuilder;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.alarms.AlarmSchedulerUtil;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlashbacksManager_Factory
    implements Factory<FlashbacksManager> {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final Provider<IntentsBuilder> intentsBuilderProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<AlarmSchedulerUtil> alarmSchedulerProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public FlashbacksManager_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<IntentsBuilder> intentsBuilderProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AlarmSchedulerUtil> alarmSchedulerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.intentsBuilderProvider = intentsBuilderProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public FlashbacksManager get() {
    // Argument order follows the manager's constructor; the ApiConfigManager and
    // AlarmSchedulerUtil slots take the providers themselves.
    return new FlashbacksManager(logProvider.get(), contextProvider.get(), intentsBuilderProvider.get(), apiConfigManagerProvider, alarmSchedulerProvider, preferenceManagerProvider.get());
  }
}
