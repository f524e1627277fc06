/*
 * Dagger factory that builds an RcsThreadUtil from a Context, a Log and a TextUtils, reading each
 * one from its provider only when get() is called.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({})
@DaggerGenerated
public final class RcsThreadUtil_Factory implements Factory<RcsThreadUtil> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<TextUtils> textUtilsProvider;

  public RcsThreadUtil_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<TextUtils> textUtilsProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public RcsThreadUtil get() {
    // Each call makes a new instance, because the factory caches nothing; the singleton scope
    // declared above is kept by the component that wraps this factory.
    return new RcsThreadUtil(contextProvider.get(), logProvider.get(), textUtilsProvider.get());
  }
}
