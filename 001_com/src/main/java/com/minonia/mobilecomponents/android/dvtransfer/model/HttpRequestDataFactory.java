/*
 * Creates HttpRequestData objects, taking the Converter from an injected provider on each create
 * call and passing the caller's url through unchanged. checkNotNull throws NullPointerException
 * for a null provider at construction and for a null Converter at creation; the message includes
 * the argument index.
 */
package com.minonia.mobilecomponents.android.dvtransfer.model;

import app.dispatch.ComposeUtilsKt;

import androidx.annotation.Nullable;

import com.minonia.android.util.Converter;

import javax.inject.Inject;
import javax.inject.Provider;

public class HttpRequestDataFactory {
    private final Provider<Converter> converterProvider;

    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(ComposeUtilsKt.concatIntString(argumentIndex, "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "));
        } else {
            return reference;
        }
    }

    @Inject
    public HttpRequestDataFactory(Provider<Converter> converterProvider) {
        this.converterProvider = checkNotNull(converterProvider, 1);
    }

    public HttpRequestData create(@Nullable String url) {
        return new HttpRequestData((Converter)checkNotNull((Converter)this.converterProvider.get(), 1), url);
    }
}
