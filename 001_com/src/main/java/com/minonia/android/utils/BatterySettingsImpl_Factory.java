/*
 * Creates BatterySettingsImpl instances for Dagger from an ApiConfigManager taken from its single
 * provider; nothing is cached here, so each get() yields a new object even though Singleton scope
 * is recorded.
 */
package com.minonia.android.utils;

import javax.inject.Provider;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BatterySettingsImpl_Factory implements Factory<BatterySettingsImpl> {
  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public BatterySettingsImpl_Factory(Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public BatterySettingsImpl get() {
    return new BatterySettingsImpl(apiConfigManagerProvider.get());
  }
}
