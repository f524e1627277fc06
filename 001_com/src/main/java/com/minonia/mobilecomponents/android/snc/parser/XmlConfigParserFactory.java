/*
 * Creates an XmlConfigParser for a given stream, taking a fresh converter and log from the
 * providers on each call. Null providers are rejected at construction and null provided values at
 * creation, each reported with its argument index: 1 for the converter and 2 for the log. The
 * stream itself is passed through unchecked.
 */
package com.minonia.mobilecomponents.android.snc.parser;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter;

import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates {@link XmlConfigParser} instances for a given input stream.
 */
public class XmlConfigParserFactory {

    public final Provider converterProvider;
    public final Provider logProvider;

    @Inject
    public XmlConfigParserFactory(Provider<SncConverter> converterProvider, Provider<Log> logProvider) {
        checkNotNull(1, converterProvider);
        this.converterProvider = converterProvider;
        checkNotNull(2, logProvider);
        this.logProvider = logProvider;
    }

    public final XmlConfigParser createParser(InputStream inputStream) {
        SncConverter converter = (SncConverter) this.converterProvider.get();
        checkNotNull(1, converter);
        Log log = (Log) this.logProvider.get();
        checkNotNull(2, log);
        return new XmlConfigParser(converter, log, inputStream);
    }

    /**
     * Throws a NullPointerException naming the argument index when the reference is null.
     * Otherwise it does nothing.
     */
    public static void checkNotNull(int argumentIndex, Object reference) {
        if (reference == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
    }
}
