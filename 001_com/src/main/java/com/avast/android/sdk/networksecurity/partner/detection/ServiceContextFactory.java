/*
 * Returns SecurityModule.provideContext() on each get() and rejects null with
 * NullPointerException; it mirrors ApplicationContextFactory but draws on a different module.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a Context from SecurityModule.provideContext(). Unlike
 * ApplicationContextFactory, it carries no singleton scope metadata.
 */
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ServiceContextFactory implements Factory<Context> {
  public final SecurityModule module;

  public ServiceContextFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public final Context get() {
    // Not cached here; each get() asks the module again.
    Context context = module.provideContext();
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }
}
