package com.minonia.android.utils;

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
  public final DelegateFactory<ApiConfigManager> apiConfigManagerProvider;

  public BatterySettingsImpl_Factory(DelegateFactory<ApiConfigManager> apiConfigManagerProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public BatterySettingsImpl get() {
    return new BatterySettingsImpl(apiConfigManagerProvider.get());
  }
}
