/*
 * A javax.inject Provider that builds a new Utilities on each get. The Context is resolved at that
 * moment, but the Log provider is passed on unresolved.
 */
package com.bridato.syncdrive.android.model.appfeedback.utils;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class Utilities_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public Utilities_Factory(Provider<Context> contextProvider, Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public Object get() {
    return new Utilities(contextProvider.get(), logProvider);
  }
}
