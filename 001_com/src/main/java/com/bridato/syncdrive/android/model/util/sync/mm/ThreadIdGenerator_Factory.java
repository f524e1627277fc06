/*
 * Dagger factory that creates a new ThreadIdGenerator on each get(), using the Context obtained
 * from its provider at call time.
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThreadIdGenerator_Factory
    implements Factory {
  public final Provider<Context> contextProvider;

  public ThreadIdGenerator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new ThreadIdGenerator(contextProvider.get());
  }
}
