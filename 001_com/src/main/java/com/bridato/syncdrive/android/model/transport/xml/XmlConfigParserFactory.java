/*
 * Builds XmlConfigParser instances for given input streams. Each call resolves the converter and
 * log at once, while the JsonStore provider is handed over unresolved, leaving the parser to
 * decide when, or whether, to obtain a JsonStore.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.util.Log;

import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Provider;

public class XmlConfigParserFactory {

    public final Provider<Converter> converterProvider;

    public final Provider<Log> logProvider;

    /**
     * Kept as a Provider and never resolved in this class; createParser passes it on as the last
     * constructor argument.
     */
    public final Provider<JsonStore> jsonStoreProvider;

    @Inject
    public XmlConfigParserFactory(Provider<Converter> converterProvider, Provider<Log> logProvider,
            Provider<JsonStore> jsonStoreProvider) {
        this.converterProvider = converterProvider;
        this.logProvider = logProvider;
        this.jsonStoreProvider = jsonStoreProvider;
    }

    public XmlConfigParser createParser(InputStream inputStream) {
       // The argument order differs from XmlCarrierParser's constructor: here the stream comes
       // before the provider.
       return new XmlConfigParser(converterProvider.get(), logProvider.get(), inputStream, jsonStoreProvider);
    }

}
