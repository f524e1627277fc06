package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.util.Log;

import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds one XmlFileParser per stream. The returned parser takes over closing that stream.
 */
public class XmlFileParserFactory {

    public final Provider<Converter> converterProvider;
    public final Provider<Log> logProvider;

    @Inject
    public XmlFileParserFactory(Provider<Converter> converterProvider,
            Provider<Log> logProvider) {
        this.converterProvider = converterProvider;
        this.logProvider = logProvider;
    }

    /**
     * Create a {@link XmlFileParser} for the given input stream.
     *
     * @param stream the input stream to parse
     * @return An {XmlFileParser}
     */
    public XmlFileParser create(InputStream stream) {
        // Converter and Log are resolved on every call, not once per factory.
        return new XmlFileParser(converterProvider.get(), logProvider.get(),
                stream);
    }
}
