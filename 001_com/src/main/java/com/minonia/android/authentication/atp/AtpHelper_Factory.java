package com.minonia.android.authentication.atp;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Each get() call builds a new AtpHelper; the component wraps it in DoubleCheck for the Singleton
 * scope. The feature manager goes on as the provider itself.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AtpHelper_Factory implements Factory<AtpHelper> {
  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<Log> logProvider;

  public final Provider<AuthenticationStorage> authenticationStorageProvider;

  public final Provider<TextUtils> textUtilsProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<SncConfigRequest> sncConfigRequestProvider;

  public final Provider<FeatureManager> featureManagerProvider;

  public AtpHelper_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Log> logProvider, Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<TextUtils> textUtilsProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Context> contextProvider, Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.logProvider = logProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.contextProvider = contextProvider;
    this.sncConfigRequestProvider = sncConfigRequestProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public AtpHelper get() {
    return new AtpHelper(apiConfigManagerProvider.get(), logProvider.get(), authenticationStorageProvider.get(), textUtilsProvider.get(), preferenceManagerProvider.get(), contextProvider.get(), sncConfigRequestProvider.get(), featureManagerProvider);
  }
}
