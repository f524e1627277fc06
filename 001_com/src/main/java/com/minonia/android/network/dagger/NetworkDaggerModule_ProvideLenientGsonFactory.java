/*
 * Supplies the "LenientGson" binding by calling NetworkDaggerModule.provideLenientGson and
 * returning the Gson after a not-null check.
 */
package com.minonia.android.network.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class NetworkDaggerModule_ProvideLenientGsonFactory implements Factory {
  public final NetworkDaggerModule module;

  public NetworkDaggerModule_ProvideLenientGsonFactory(NetworkDaggerModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // The module builds a fresh lenient Gson on every call, so this get() returns a new instance
    // each time.
    Gson gson = module.provideLenientGson();
    Preconditions.checkNotNullFromProvides(gson);
    return gson;
  }
}
