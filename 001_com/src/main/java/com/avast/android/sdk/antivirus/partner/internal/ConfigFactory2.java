/*
 * Dagger factory for the singleton-scoped DefinitionHashProvider: each get builds a new instance,
 * and InstanceHolder keeps one shared factory object for callers.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ConfigFactory2 implements Factory<DefinitionHashProvider> {

  @Override
  public final DefinitionHashProvider get() {
    return new DefinitionHashProvider();
  }

  public abstract static class InstanceHolder {
    public static final ConfigFactory2 INSTANCE = new ConfigFactory2();
  }
}
