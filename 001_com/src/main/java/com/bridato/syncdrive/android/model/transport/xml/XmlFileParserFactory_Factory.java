/*
 * Dagger provider that builds a new XmlFileParserFactory on each get().
 */
package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class XmlFileParserFactory_Factory implements Provider<XmlFileParserFactory> {
  public final Provider<Converter> converterProvider;

  public final Provider<Log> logProvider;

  public XmlFileParserFactory_Factory(Provider<Converter> converterProvider,
      Provider<Log> logProvider) {
    this.converterProvider = converterProvider;
    this.logProvider = logProvider;
  }

  @Override
  public XmlFileParserFactory get() {
    // The providers are passed unresolved; Converter and Log are fetched later, once per create
    // call of the built factory.
    return new XmlFileParserFactory(converterProvider, logProvider);
  }
}
