/*
 * Provides LibsPreferencesCleaner to injection sites by handing a NopLibsPreferencesCleaner from
 * the inner provider to CloudSdkModule.provideLibsPreferencesCleaner. Because nothing is cached,
 * each repeated get calls the module again.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.cloud.sdk.nop.NopLibsPreferencesCleaner;
import com.minonia.android.features.logout.LibsPreferencesCleaner;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideLibsPreferencesCleanerFactory implements Provider {
  public final CloudSdkModule module;

  public final Provider<NopLibsPreferencesCleaner> nopLibsPreferencesCleanerProvider;

  public CloudSdkModule_ProvideLibsPreferencesCleanerFactory(CloudSdkModule module,
      Provider<NopLibsPreferencesCleaner> nopLibsPreferencesCleanerProvider) {
    this.module = module;
    this.nopLibsPreferencesCleanerProvider = nopLibsPreferencesCleanerProvider;
  }

  @Override
  public Object get() {
    // The inner value is fetched before the module runs; the module result must be non-null or the
    // next line throws.
    LibsPreferencesCleaner cleaner = module.provideLibsPreferencesCleaner(nopLibsPreferencesCleanerProvider.get());
    Objects.requireNonNull(cleaner, "Cannot return null from a non-@Nullable @Provides method");
    return cleaner;
  }
}
