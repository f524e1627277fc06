/*
 * Dagger Factory for IntentFactory: get() asks the provider for a Context at call time and passes
 * it to a new IntentFactory, so every call yields a distinct object. The Singleton scope in
 * @ScopeMetadata is not enforced here.
 */
package com.minonia.mockable.android.content;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class IntentFactory_Factory implements Factory<IntentFactory> {
  public final Provider<Context> contextProvider;

  public IntentFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final IntentFactory get() {
    Context context = contextProvider.get();
    return new IntentFactory(context);
  }
}
