/*
 * Dagger factory that builds a fresh Client on every get() call from five providers. Nothing is
 * fetched when the factory is constructed. Each provider's get() runs only inside get(), in the
 * order of the Client constructor's parameters, so bindings completed after this factory exists
 * are still used.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.content.Context;
import android.content.pm.PackageManager;

import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideLanguageRegionFactory;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class Client_Factory implements Factory<Client> {
  public final Provider<Context> contextProvider;

  public final Provider<Build> buildProvider;

  /**
   * Provider lets the ApiConfigManager binding be set after this factory exists, which
   * breaks a dependency cycle.
   */
  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final javax.inject.Provider<PackageManager> packageManagerProvider;

  public final Provider<String> languageRegionProvider;

  public Client_Factory(
      Provider<Context> contextProvider,
      Provider<Build> buildProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      javax.inject.Provider<PackageManager> packageManagerProvider,
      Provider<String> languageRegionProvider) {
    this.contextProvider = contextProvider;
    this.buildProvider = buildProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.languageRegionProvider = languageRegionProvider;
  }

  @Override
  public final Client get() {
    // Each call makes a new Client and re-runs its package lookup and string formatting. Any
    // exception from a provider or from that lookup passes straight to the caller.
    return new Client(
        contextProvider.get(),
        buildProvider.get(),
        apiConfigManagerProvider.get(),
        packageManagerProvider.get(),
        (String) languageRegionProvider.get());
  }
}
