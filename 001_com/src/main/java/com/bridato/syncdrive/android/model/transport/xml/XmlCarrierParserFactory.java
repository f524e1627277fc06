/*
 * Builds XmlCarrierParser instances for given input streams: the converter and log are resolved
 * anew for each parser, while the PinStoreManager provider is passed on unresolved so the parser
 * obtains a manager only when it loads pins.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager;
import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.util.Log;

import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Provider;

public class XmlCarrierParserFactory {

    /**
     * Resolved once per createParser call, so each parser gets whatever Converter the provider
     * supplies at that time.
     */
    public final Provider<Converter> converterProvider;

    public final Provider<Log> logProvider;

    public final Provider<PinStoreManager> pinStoreManagerProvider;

    @Inject
    public XmlCarrierParserFactory(Provider<Converter> converterProvider, Provider<Log> logProvider,
            Provider<PinStoreManager> pinStoreManagerProvider) {
        this.converterProvider = converterProvider;
        this.logProvider = logProvider;
        this.pinStoreManagerProvider = pinStoreManagerProvider;
    }

    /**
     * Each call wraps the given stream in a new parser; the parser reads that stream in
     * parseConfig, so a stream should back one parser.
     */
    public XmlCarrierParser createParser(InputStream inputStream) {
       return new XmlCarrierParser(converterProvider.get(), logProvider.get(), pinStoreManagerProvider, inputStream);
    }
}
