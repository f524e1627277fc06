/*
 * Creates a new RcsThreadUtil from the context and log providers on every get call, so sharing a
 * single instance depends on the caller.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RcsThreadUtil_Factory implements Factory<RcsThreadUtil> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public RcsThreadUtil_Factory(Provider<Context> contextProvider, Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public RcsThreadUtil get() {
    return new RcsThreadUtil(contextProvider.get(), logProvider.get());
  }
}
