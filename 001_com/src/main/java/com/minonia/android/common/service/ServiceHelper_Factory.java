/*
 * Builds a ServiceHelper for Dagger from a log, an Android Context and a coroutine context
 * provider. The first two come from raw providers and are cast on each get(), while the third is
 * made by SdkHelpers from the coroutine factory.
 */
package com.minonia.android.common.service;

import android.content.Context;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class ServiceHelper_Factory implements Factory {
  public final Provider logProvider;

  public final Provider contextProvider;

  public final CoroutineContextProvider_Factory coroutineContextProvider;

  /**
   * The coroutine factory is the first argument even though its field is listed last. Swapping the
   * two Provider arguments still compiles but fails with ClassCastException in get().
   */
  public ServiceHelper_Factory(CoroutineContextProvider_Factory coroutineContextProvider,
      Provider logProvider, Provider contextProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public final Object get() {
    Log log = (Log) logProvider.get();
    Context context = (Context) contextProvider.get();
    CoroutineContextProvider provider = SdkHelpers.createContextProvider(coroutineContextProvider);
    return new ServiceHelper(log, context, provider);
  }
}
