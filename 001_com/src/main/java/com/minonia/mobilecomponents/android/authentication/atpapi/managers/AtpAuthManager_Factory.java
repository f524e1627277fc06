/*
 * Assembles an AtpAuthManager from six dependencies. Five are resolved through their providers
 * when get() runs, and the API provider is left for the manager to call when it needs that object.
 * The handler dependency is an AtpAuthHandler, whose own factory also asks for the Log and
 * AtpCallback types used here.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.managers;

import com.minonia.android.network.dagger.CloudNetworkModule_ProvideAtpApi$model_releaseFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpCallback;
import com.minonia.mobilecomponents.android.authentication.atpapi.snc.AtpSncConfigurationService;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AtpAuthManager_Factory implements Factory<AtpAuthManager> {
  /**
   * Declared with the raw Provider type, so no element type is enforced here; it is forwarded as
   * is rather than dereferenced.
   */
  public final Provider apiProvider;

  public final Provider<AtpAuthHandler> handlerProvider;

  public final Provider<Log> logProvider;

  public final Provider<TextUtils> textUtilsProvider;

  public final Provider<AtpSncConfigurationService> configurationServiceProvider;

  public final Provider<AtpCallback> callbackProvider;

  /**
   * Parameter order matches the AtpAuthManager constructor, except that the first entry stays a
   * Provider in both places.
   */
  public AtpAuthManager_Factory(Provider apiProvider,
      Provider<AtpAuthHandler> handlerProvider, Provider<Log> logProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<AtpSncConfigurationService> configurationServiceProvider,
      Provider<AtpCallback> callbackProvider) {
    this.apiProvider = apiProvider;
    this.handlerProvider = handlerProvider;
    this.logProvider = logProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.configurationServiceProvider = configurationServiceProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public AtpAuthManager get() {
    // the API factory itself is handed over, not its product
    return new AtpAuthManager(apiProvider, handlerProvider.get(), logProvider.get(), textUtilsProvider.get(), configurationServiceProvider.get(), callbackProvider.get());
  }
}
