package com.avast.android.sdk.networksecurity.partner.detection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Every get() creates a new Settings2 from the current Context, so instances are not
 * shared.
 */
@DaggerGenerated
public final class ContextProviderFactory implements Factory<Settings2> {
  public final Provider<Context> contextProvider;

  public ContextProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Settings2 get() {
    Context context = contextProvider.get();
    return new Settings2(context);
  }
}
