/*
 * Dagger factory for DeviceDetails. Each get() asks both providers for fresh values and builds a
 * new instance, so the singleton scope in the metadata is not enforced inside this class.
 */
package com.bridato.syncdrive.android.model.device;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class DeviceDetails_Factory implements Factory<DeviceDetails> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public DeviceDetails_Factory(Provider<Context> contextProvider, Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public DeviceDetails get() {
    // Providers are read in constructor order: context first, then log.
    return new DeviceDetails(contextProvider.get(), logProvider.get());
  }
}
