/*
 * Supplies the Context held by AppModule and rejects a null one. ComponentBuilder wraps it in
 * DoubleCheck, so IdentityFactory, ContextDependentFactory and ContextHolderFactory all share one
 * Context instance.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class ApplicationContextFactory implements Factory<Context> {
  public final AppModule module;

  public ApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public final Context get() {
    // get() keeps no copy itself; the shared instance comes from the DoubleCheck wrapper that
    // ComponentBuilder.build puts around this factory.
    Context context = module.provideContext();
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }
}
