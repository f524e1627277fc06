/*
 * Dagger factory that builds a Converter from a context, a log and an SncConverter, asking each
 * provider again on every get().
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class Converter_Factory implements Factory<Converter> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  /**
   * Typed as dagger.internal.Provider, unlike the javax.inject providers beside it; the
   * constructor takes it first, but Converter receives it last.
   */
  public final dagger.internal.Provider<SncConverter> sncConverterProvider;

  public Converter_Factory(dagger.internal.Provider<SncConverter> sncConverterProvider,
      Provider<Context> contextProvider, Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.sncConverterProvider = sncConverterProvider;
  }

  @Override
  public final Converter get() {
    return new Converter(contextProvider.get(), logProvider.get(), sncConverterProvider.get());
  }
}
