/*
 * Unscoped Dagger factory that builds an OnboardingAuthPreference from a PreferenceManager
 * provider; AuthenticationHelperImpl_Factory holds it directly and calls get() once per helper it
 * builds.
 */
package com.bridato.syncdrive.android.model.auth;

import com.bridato.syncdrive.android.model.util.PreferenceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnboardingAuthPreference_Factory implements Factory<OnboardingAuthPreference> {
  public final Provider<PreferenceManager> preferenceManagerProvider;

  public OnboardingAuthPreference_Factory(Provider<PreferenceManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public OnboardingAuthPreference get() {
    // Resolves the PreferenceManager on each call, so every returned preference is a new object.
    return new OnboardingAuthPreference(preferenceManagerProvider.get());
  }
}
