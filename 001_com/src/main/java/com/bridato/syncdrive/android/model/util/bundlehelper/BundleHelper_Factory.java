/*
 * Dagger factory that builds a BundleHelper by reading one value from each of its two providers
 * and passing them to the BundleHelper constructor.
 */
package com.bridato.syncdrive.android.model.util.bundlehelper;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.mockable.android.os.BundleFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BundleHelper_Factory implements Factory<BundleHelper> {
  // A raw Provider, so get() casts its value to ApiConfigManager and fails with ClassCastException
  // if the binding yields another type.
  public final Provider apiConfigManagerProvider;

  public final Provider<BundleFactory> bundleFactoryProvider;

  public BundleHelper_Factory(Provider apiConfigManagerProvider,
      Provider<BundleFactory> bundleFactoryProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.bundleFactoryProvider = bundleFactoryProvider;
  }

  // Builds a new BundleHelper on every call with nothing cached; the ApiConfigManager is resolved
  // before the BundleFactory.
  @Override
  public final BundleHelper get() {
    ApiConfigManager apiConfigManager =
        (ApiConfigManager) apiConfigManagerProvider.get();
    BundleFactory bundleFactory = bundleFactoryProvider.get();
    return new BundleHelper(apiConfigManager, bundleFactory);
  }
}
