/*
 * Implements Dagger's Factory for XmlConfigParserFactory from three providers fixed at
 * construction. Each get call builds a new XmlConfigParserFactory and passes the providers through
 * unchanged, so Converter, Log and JsonStore are resolved only later, when createParser runs or
 * the parser asks for a JsonStore.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XmlConfigParserFactory_Factory implements Factory<XmlConfigParserFactory> {
  public final Provider<Converter> converterProvider;

  public final Provider<Log> logProvider;

  public final Provider<JsonStore> jsonStoreProvider;

  public XmlConfigParserFactory_Factory(
      Provider<Converter> converterProvider,
      Provider<Log> logProvider,
      Provider<JsonStore> jsonStoreProvider) {
    this.converterProvider = converterProvider;
    this.logProvider = logProvider;
    this.jsonStoreProvider = jsonStoreProvider;
  }

  @Override
  public XmlConfigParserFactory get() {
    // Every call returns a distinct XmlConfigParserFactory, though all of them share the same
    // three providers.
    return new XmlConfigParserFactory(converterProvider, logProvider, jsonStoreProvider);
  }
}
