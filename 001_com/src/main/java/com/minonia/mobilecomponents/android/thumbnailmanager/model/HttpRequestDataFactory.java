/*
 * Creates HttpRequestData objects for a given URL, taking a Converter from an injected provider on
 * each call. Both the provider and every argument are checked for null, and each result starts
 * with an empty elements2 list, ready for toQueryString.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.model;

import app.dispatch.ComposeUtilsKt;

import com.minonia.android.util.Converter;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Provider;

public class HttpRequestDataFactory {
    public final Provider<Converter> converter;

    @Inject
    public HttpRequestDataFactory(
            Provider<Converter> converter) {
        checkNotNull(1, converter);
        this.converter = converter;
    }

    /**
     * Throws NullPointerException with a message built from the argument index and fixed text;
     * index is the argument's position.
     */
    public static void checkNotNull(int index, Object reference) {
        if (reference == null) {
            throw new NullPointerException(ComposeUtilsKt.concatIntString(index,
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "));
        }
    }

    /**
     * Gets a new Converter from the provider on every call, so each request data gets whatever the
     * binding supplies at that time.
     */
    public final HttpRequestData createRequestData(String url) {
        Converter converterInstance = converter.get();
        checkNotNull(1, converterInstance);
        checkNotNull(2, url);
        HttpRequestData data = new HttpRequestData(converterInstance);
        data.elements2 = new ArrayList<>();
        data.url = url;
        return data;
    }
}
