/*
 * Implements Dagger's Factory for XmlCarrierParserFactory, holding the three providers it was
 * built with. Each get call constructs a new XmlCarrierParserFactory and hands it the providers
 * themselves rather than resolved values, so Converter, Log and PinStoreManager are fetched later,
 * by createParser or by the parser.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager;
import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XmlCarrierParserFactory_Factory implements Factory<XmlCarrierParserFactory> {
  public final Provider<Converter> converterProvider;

  public final Provider<Log> logProvider;

  public final Provider<PinStoreManager> pinStoreManagerProvider;

  public XmlCarrierParserFactory_Factory(
      Provider<Converter> converterProvider,
      Provider<Log> logProvider,
      Provider<PinStoreManager> pinStoreManagerProvider) {
    this.converterProvider = converterProvider;
    this.logProvider = logProvider;
    this.pinStoreManagerProvider = pinStoreManagerProvider;
  }

  @Override
  public XmlCarrierParserFactory get() {
    // No caching here: every call returns a distinct XmlCarrierParserFactory sharing the same
    // three providers.
    return new XmlCarrierParserFactory(converterProvider, logProvider, pinStoreManagerProvider);
  }
}
