/*
 * Builds an AppConfigUtils on each get call from four providers, two of them raw-typed providers
 * for the Named debuggable and developer-options flags. Their values are cast to Boolean and
 * unboxed into the constructor's boolean parameters.
 */
package com.minonia.android.appconfigs.utils;

import android.content.Context;

import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideAttributeDebuggable$cloud_sdk_releaseFactory;
import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideAttributeDevOptionsEnabled$cloud_sdk_releaseFactory;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata({"javax.inject.Named"})
public final class AppConfigUtils_Factory implements Factory<AppConfigUtils> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  // Raw Provider: the value's type is only checked by the Boolean cast in get.
  public final Provider buildDebuggableProvider;

  public final Provider developerOptionsEnabledProvider;

  public AppConfigUtils_Factory(
      Provider<Context> contextProvider,
      Provider<Log> logProvider,
      Provider buildDebuggableProvider,
      Provider developerOptionsEnabledProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.buildDebuggableProvider = buildDebuggableProvider;
    this.developerOptionsEnabledProvider = developerOptionsEnabledProvider;
  }

  @Override
  public final AppConfigUtils get() {
    // A flag provider yielding null makes unboxing throw a NullPointerException, and a non-Boolean
    // value makes the cast throw a ClassCastException; both flags are passed in constructor order,
    // debuggable before developer options.
    return new AppConfigUtils(
        contextProvider.get(),
        logProvider.get(),
        (Boolean) buildDebuggableProvider.get(),
        (Boolean) developerOptionsEnabledProvider.get());
  }
}
