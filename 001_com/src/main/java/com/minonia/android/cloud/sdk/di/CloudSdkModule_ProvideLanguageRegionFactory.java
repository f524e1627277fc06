/*
 * Provides a String, qualified with Named, by asking CloudSdkModule.provideLanguageRegion to
 * derive it from an Android Context.
 */
package com.minonia.android.cloud.sdk.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudSdkModule_ProvideLanguageRegionFactory implements Factory<String> {
  public final CloudSdkModule cloudSdkModule;

  public final Provider<Context> contextProvider;

  public CloudSdkModule_ProvideLanguageRegionFactory(CloudSdkModule cloudSdkModule,
      Provider<Context> contextProvider) {
    this.cloudSdkModule = cloudSdkModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public final String get() {
    // The Context is resolved on each call, and a null string from the module makes the next check
    // throw NullPointerException.
    String languageRegion = cloudSdkModule.provideLanguageRegion(contextProvider.get());
    Preconditions.checkNotNullFromProvides(languageRegion);
    return languageRegion;
  }
}
