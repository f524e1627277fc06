/*
 * Supplies Converter instances: get() pulls a Context and a Log from the stored providers, in that
 * order, and passes both to a new Converter.
 */
package com.minonia.android.util;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class Converter_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public Converter_Factory(Provider<Context> contextProvider, Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public Object get() {
    // Each call builds a new Converter; no instance is kept in this class.
    return new Converter(contextProvider.get(), logProvider.get());
  }
}
