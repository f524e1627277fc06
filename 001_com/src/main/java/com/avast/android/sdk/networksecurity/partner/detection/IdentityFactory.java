/*
 * Turns the shared Context into a Settings2 store via AppModule.provideSettingsStore and refuses a
 * null result. ComponentBuilder wraps it in DoubleCheck, so the store is made once per component
 * and reused by the analytics provider and for scanner injection.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class IdentityFactory implements Factory<Settings2> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public IdentityFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Settings2 get() {
    // In ComponentBuilder this provider is the single memoized Context.
    Context context = contextProvider.get();
    Settings2 settings = module.provideSettingsStore(context);
    Preconditions.checkNotNullFromProvides(settings);
    return settings;
  }
}
