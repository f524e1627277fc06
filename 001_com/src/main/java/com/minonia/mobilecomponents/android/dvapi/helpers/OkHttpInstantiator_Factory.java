package com.minonia.mobilecomponents.android.dvapi.helpers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The instantiator has no dependencies: one shared factory, and each get() makes a new instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OkHttpInstantiator_Factory implements Factory<OkHttpInstantiator> {
  @Override
  public OkHttpInstantiator get() {
    return newInstance();
  }

  public static OkHttpInstantiator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpInstantiator newInstance() {
    return new OkHttpInstantiator();
  }

  public static final class InstanceHolder {
    public static final OkHttpInstantiator_Factory INSTANCE = new OkHttpInstantiator_Factory();

    private InstanceHolder() {}
  }
}
