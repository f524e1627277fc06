/*
 * Dagger factory that builds AuthenticationHelperImpl from twenty injected dependencies. The
 * constructor only stores each input, and nothing is resolved until get() is called. At that point
 * each input is asked for its value in turn, and the results are passed by position to the
 * helper's constructor. Nineteen of the inputs arrive as javax Provider instances. The onboarding
 * preference instead arrives as the concrete OnboardingAuthPreference_Factory, whose get() is
 * called the same way.
 */
package com.bridato.syncdrive.android.model.auth;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.util.AppVersionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.atp.AtpHelper;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.nab.sync.NabSyncManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * ScopeMetadata records the Singleton scope for the generated graph, and QualifierMetadata lists
 * no qualifiers, so each dependency is matched by its type alone.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthenticationHelperImpl_Factory implements Factory<AuthenticationHelperImpl> {
  // Each provider field is final and set once by the constructor; the fields are public, so other
  // code can read them but cannot replace them.
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AtpHelper> atpHelperProvider;

  public final Provider<AuthenticationStorage> authenticationStorageProvider;

  public final Provider<TextUtils> textUtilsProvider;

  public final Provider<AnalyticsService> analyticsServiceProvider;

  public final Provider<NabSyncManager> nabSyncManagerProvider;

  public final Provider<PackageNameHelper> packageNameHelperProvider;

  public final Provider<UserEndPoint> userEndPointProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<Reachability> reachabilityProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<DataStorage> dataStorageProvider;

  public final Provider<FileFactory> fileFactoryProvider;

  public final Provider<UsageHelper> usageHelperProvider;

  public final Provider<VaultSyncManager> vaultSyncManagerProvider;

  public final Provider<AuthenticationCallback> authenticationCallbackProvider;

  public final Provider<AppVersionManager> appVersionManagerProvider;

  // Typed as the concrete factory rather than Provider; its get() builds a new
  // OnboardingAuthPreference from a PreferenceManager provider each time, so every helper built
  // here gets its own preference object.
  public final OnboardingAuthPreference_Factory onboardingAuthPreferenceProvider;

  public final Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider;

  // Only stores references and invokes no provider, so a dependency that is not yet ready at
  // wiring time causes no failure until get() runs.
  public AuthenticationHelperImpl_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<AtpHelper> atpHelperProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<TextUtils> textUtilsProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NabSyncManager> nabSyncManagerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider,
      Provider<UserEndPoint> userEndPointProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<DataStorage> dataStorageProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<UsageHelper> usageHelperProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<AuthenticationCallback> authenticationCallbackProvider,
      Provider<AppVersionManager> appVersionManagerProvider,
      OnboardingAuthPreference_Factory onboardingAuthPreferenceProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.atpHelperProvider = atpHelperProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.nabSyncManagerProvider = nabSyncManagerProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
    this.userEndPointProvider = userEndPointProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.usageHelperProvider = usageHelperProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.authenticationCallbackProvider = authenticationCallbackProvider;
    this.appVersionManagerProvider = appVersionManagerProvider;
    this.onboardingAuthPreferenceProvider = onboardingAuthPreferenceProvider;
    this.settingsDatabaseWrapperProvider = settingsDatabaseWrapperProvider;
  }

  @Override
  public AuthenticationHelperImpl get() {
    // Resolves all twenty dependencies on every call and builds a new helper; the argument order
    // must match the AuthenticationHelperImpl constructor exactly. If any provider throws, the
    // exception propagates and no helper is returned. The Singleton scope recorded on the class is
    // not applied here, so this method never caches an instance.
    return new AuthenticationHelperImpl(logProvider.get(), contextProvider.get(), atpHelperProvider.get(), authenticationStorageProvider.get(), textUtilsProvider.get(), analyticsServiceProvider.get(), nabSyncManagerProvider.get(), packageNameHelperProvider.get(), userEndPointProvider.get(), apiConfigManagerProvider.get(), reachabilityProvider.get(), preferenceManagerProvider.get(), dataStorageProvider.get(), fileFactoryProvider.get(), usageHelperProvider.get(), vaultSyncManagerProvider.get(), authenticationCallbackProvider.get(), appVersionManagerProvider.get(), onboardingAuthPreferenceProvider.get(), settingsDatabaseWrapperProvider.get());
  }
}
