/*
 * Builds AccountManager instances from a Log, a SilentSignOnApi source, a TextUtils and an
 * SsoCallback. Three of these are resolved when get() runs, while the sign-on API stays a
 * provider, so the AccountManager itself decides when to obtain that object.
 */
package com.minonia.mobilecomponents.android.authentication.ssoapi.manager;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.authentication.ssoapi.api.SilentSignOnApi;
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoCallback;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccountManager_Factory implements Factory<AccountManager> {
  public final Provider<Log> logProvider;

  /**
   * Never dereferenced in this class; get() forwards the provider object itself.
   */
  public final Provider<SilentSignOnApi> silentSignOnApiProvider;

  public final Provider<TextUtils> textUtilsProvider;

  public final Provider<SsoCallback> callbackProvider;

  /**
   * Providers are stored as given. A null silentSignOnApiProvider would reach AccountManager unchanged,
   * while a null in any other provider fails inside get().
   */
  public AccountManager_Factory(Provider<Log> logProvider, Provider<SilentSignOnApi> silentSignOnApiProvider,
      Provider<TextUtils> textUtilsProvider, Provider<SsoCallback> callbackProvider) {
    this.logProvider = logProvider;
    this.silentSignOnApiProvider = silentSignOnApiProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.callbackProvider = callbackProvider;
  }

  /**
   * Arguments are evaluated left to right, so the log is resolved before the text utils and then
   * the callback.
   */
  @Override
  public AccountManager get() {
    // the sign-on API provider is handed over unresolved
    return new AccountManager(logProvider.get(), silentSignOnApiProvider, textUtilsProvider.get(), callbackProvider.get());
  }
}
