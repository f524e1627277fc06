/*
 * Dagger Factory with no dependencies, so one shared factory suffices: create() returns the
 * instance kept in InstanceHolder, whose class the JVM initializes on first use. get() still
 * builds a new IntentFilterFactory each time.
 */
package com.minonia.mockable.android.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class IntentFilterFactory_Factory implements Factory<IntentFilterFactory> {
  @Override
  public final IntentFilterFactory get() {
    return new IntentFilterFactory();
  }

  public static IntentFilterFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final IntentFilterFactory_Factory INSTANCE = new IntentFilterFactory_Factory();

    private InstanceHolder() {}
  }
}
