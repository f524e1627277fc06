/*
 * Supplies the unqualified Gson by calling NetworkDaggerModule.provideGson and returning the
 * result after a not-null check.
 */
package com.minonia.android.network.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkDaggerModule_ProvideGsonFactory implements Factory {
  public final NetworkDaggerModule module;

  public NetworkDaggerModule_ProvideGsonFactory(NetworkDaggerModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // provideGson builds a new Gson on every call, so this get() returns a distinct instance each
    // time.
    Gson gson = module.provideGson();
    Preconditions.checkNotNullFromProvides(gson);
    return gson;
  }
}
