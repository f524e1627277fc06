/*
 * Dagger factory that builds a NopErrorListener with no dependencies, handing out one lazily
 * created factory instance.
 */
package com.bridato.syncdrive.android.model.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NopErrorListener_Factory implements Factory<NopErrorListener> {
  @Override
  public NopErrorListener get() {
    return new NopErrorListener();
  }

  // Returns the same holder instance on every call; the holder class is initialized only on first
  // use, so the factory is created lazily and once.
  public static NopErrorListener_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final NopErrorListener_Factory INSTANCE = new NopErrorListener_Factory();

    private InstanceHolder() {}
  }
}
