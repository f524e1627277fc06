/*
 * Dagger factory that builds a StoriesPreferencesImpl from a Context provider.
 */
package com.bridato.syncdrive.android.model.stories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoriesPreferencesImpl_Factory implements Factory<StoriesPreferencesImpl> {
  public final Provider<Context> contextProvider;

  public StoriesPreferencesImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StoriesPreferencesImpl get() {
    // Constructs a new instance on every call, reading the Context afresh.
    return new StoriesPreferencesImpl(contextProvider.get());
  }
}
