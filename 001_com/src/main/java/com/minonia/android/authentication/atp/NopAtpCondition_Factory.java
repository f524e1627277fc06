/*
 * Dagger factory for NopAtpCondition; get() builds a new one on each call, while create() returns
 * one shared factory.
 */
package com.minonia.android.authentication.atp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NopAtpCondition_Factory implements Factory<NopAtpCondition> {
  @Override
  public NopAtpCondition get() {
    return new NopAtpCondition();
  }

  public static NopAtpCondition_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The nested holder delays creating that factory until create() first uses it.
   */
  public static final class InstanceHolder {
    public static final NopAtpCondition_Factory INSTANCE = new NopAtpCondition_Factory();

    private InstanceHolder() {}
  }
}
