/*
 * Supplies a UserPreferencesConfigurable by passing an EmptyUserPreferencesConfiguration, taken
 * from a second provider, to the module's provideUserPreferencesConfigurable method. Each get()
 * call pulls a fresh argument from that provider and rejects a null result.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.userpreferences.EmptyUserPreferencesConfiguration;
import com.minonia.android.userpreferences.UserPreferencesConfigurable;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudSdkModule_ProvideUserPreferencesConfigurableFactory implements Provider<UserPreferencesConfigurable> {
  // Module instance whose provide method builds the returned value.
  public final CloudSdkModule module;

  public final Provider<EmptyUserPreferencesConfiguration> emptyConfigurationProvider;

  public CloudSdkModule_ProvideUserPreferencesConfigurableFactory(CloudSdkModule module,
      Provider<EmptyUserPreferencesConfiguration> emptyConfigurationProvider) {
    this.module = module;
    this.emptyConfigurationProvider = emptyConfigurationProvider;
  }

  @Override
  public UserPreferencesConfigurable get() {
    UserPreferencesConfigurable configurable = module.provideUserPreferencesConfigurable(emptyConfigurationProvider.get());
    // A null from the module fails here with a NullPointerException carrying this message, so it
    // never reaches an injection site.
    Objects.requireNonNull(configurable, "Cannot return null from a non-@Nullable @Provides method");
    return configurable;
  }
}
