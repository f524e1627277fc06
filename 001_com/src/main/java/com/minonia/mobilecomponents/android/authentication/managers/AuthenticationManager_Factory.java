/*
 * Wires the AuthenticationManager from an AtpManager, an AuthSdkCallbackWrapper, an
 * AtpConfigurationWrapper and an SsoManager. When its providers are the factories in this
 * document, resolving it builds AtpManager over AtpAuthManager and SsoManager over AccountManager.
 */
package com.minonia.mobilecomponents.android.authentication.managers;

import com.minonia.mobilecomponents.android.authentication.atpapi.AtpManager;
import com.minonia.mobilecomponents.android.authentication.ssoapi.SsoManager;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpConfigurationWrapper;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthSdkCallbackWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthenticationManager_Factory implements Factory<AuthenticationManager> {
  public final Provider<AtpManager> atpManagerProvider;

  public final Provider<AuthSdkCallbackWrapper> callbackWrapperProvider;

  public final Provider<AtpConfigurationWrapper> configurationWrapperProvider;

  public final Provider<SsoManager> ssoManagerProvider;

  /**
   * The four providers are held as given and are only dereferenced in get(), so constructing this
   * factory never creates a manager.
   */
  public AuthenticationManager_Factory(Provider<AtpManager> atpManagerProvider,
      Provider<AuthSdkCallbackWrapper> callbackWrapperProvider,
      Provider<AtpConfigurationWrapper> configurationWrapperProvider,
      Provider<SsoManager> ssoManagerProvider) {
    this.atpManagerProvider = atpManagerProvider;
    this.callbackWrapperProvider = callbackWrapperProvider;
    this.configurationWrapperProvider = configurationWrapperProvider;
    this.ssoManagerProvider = ssoManagerProvider;
  }

  @Override
  public AuthenticationManager get() {
    // Resolves the ATP manager first, then the callback wrapper, the configuration wrapper and
    // finally the SSO manager, following Java's left-to-right argument order.
    return new AuthenticationManager(atpManagerProvider.get(), callbackWrapperProvider.get(), configurationWrapperProvider.get(), ssoManagerProvider.get());
  }
}
