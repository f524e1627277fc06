/*
 * Dagger factory that assembles a NabUtil from twelve injected providers. The constructor only
 * stores them, and all the work happens in get(), which resolves the dependencies each time it
 * runs. The Singleton scope metadata marks the binding as scoped, but get() creates a new NabUtil
 * on every call. Single-instance behaviour therefore depends on the component that wraps this
 * factory.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.Context;

import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NabUtil_Factory implements Factory<NabUtil> {
  public final Provider<Context> contextProvider;

  /**
   * A Provider allows ApiConfigManager to sit in a dependency cycle; get() below fails if
   * its delegate was not set first.
   */
  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<TextUtils> textUtilsProvider;

  public final Provider<AndroidAccountHelper> accountHelperProvider;

  public final Provider<IntentFactory> intentFactoryProvider;

  public final Provider<Log> logProvider;

  /**
   * A raw Provider with no type argument, so nothing in this class checks what it supplies.
   */
  public final Provider requestFactoryProvider;

  public final Provider<PackageNameHelper> packageNameHelperProvider;

  public final Provider<AndroidSystemInfo> androidSystemInfoProvider;

  public final Provider<AuthenticationStorage> authenticationStorageProvider;

  public final Provider<ThreadFactory> threadFactoryProvider;

  public final Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider;

  /**
   * Takes twelve providers in a fixed order that the generated component must follow when it calls
   * this constructor.
   */
  public NabUtil_Factory(Provider<Context> contextProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<AndroidAccountHelper> accountHelperProvider,
      Provider<IntentFactory> intentFactoryProvider, Provider<Log> logProvider,
      Provider requestFactoryProvider,
      Provider<PackageNameHelper> packageNameHelperProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider) {
    // Assignments only, and no provider's get() runs here. The ApiConfigManager delegate may
    // therefore be set after this factory is built, as long as that happens before get().
    this.contextProvider = contextProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.logProvider = logProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
    this.androidSystemInfoProvider = androidSystemInfoProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.settingsDatabaseWrapperProvider = settingsDatabaseWrapperProvider;
  }

  /**
   * Every call resolves the providers again and builds a new NabUtil. The argument order must
   * match NabUtil's constructor parameter for parameter.
   */
  @Override
  public final NabUtil get() {
    // the request factory is handed over as its provider, not resolved here
    return new NabUtil(contextProvider.get(), apiConfigManagerProvider.get(), textUtilsProvider.get(), accountHelperProvider.get(), intentFactoryProvider.get(), logProvider.get(), requestFactoryProvider, packageNameHelperProvider.get(), androidSystemInfoProvider.get(), authenticationStorageProvider.get(), threadFactoryProvider.get(), settingsDatabaseWrapperProvider.get());
  }
}
