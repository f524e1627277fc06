/*
 * Dagger factory whose get() builds a new ConfigHolder on every call; any single-instance reuse
 * named by the Singleton scope metadata has to happen in the code that calls it, not here.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SingletonFactory implements Factory<ConfigHolder> {
  @Override
  public final ConfigHolder get() {
    return new ConfigHolder();
  }

  public abstract static class InstanceHolder {
    /**
     * Created on first access to InstanceHolder, through class initialization, which the JVM runs
     * once.
     */
    public static final SingletonFactory INSTANCE = new SingletonFactory();
  }
}
