/*
 * Chooses, per Retrofit call, between a Gson converter and a Jackson XML converter by scanning the
 * call's annotations for the Json or Xml marker. Both directions scan in array order and hand the
 * full annotation arrays to the chosen delegate. When neither marker is present null is returned,
 * which Retrofit takes as "not handled" and moves on to the next registered factory.
 */
package com.minonia.android.network.utils;

import com.minonia.android.network.annotations.Json;
import com.minonia.android.network.annotations.Xml;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class JsonXmlConverterFactory
        extends Converter.Factory {

    public final GsonConverterFactory gsonFactory;

    public final JacksonConverterFactory jacksonFactory;

    public JsonXmlConverterFactory(final GsonConverterFactory gsonFactory, final JacksonConverterFactory jacksonFactory) {
        this.gsonFactory = gsonFactory;
        this.jacksonFactory = jacksonFactory;
    }

    @Override
    public final Converter requestBodyConverter(final Type type, final Annotation[] stream, final Annotation[] stream1,
                                                final Retrofit retrofit) {
        Converter converter = null;
        // Retrofit passes the method annotations as the third argument, so the marker is looked
        // for on the service method, not on the body parameter. The first marker found wins, so a
        // method carrying both uses whichever is listed first.
        for (Annotation annotation : stream1) {
            if (annotation instanceof Json) {
                converter = gsonFactory.requestBodyConverter(type, stream, stream1, retrofit);
                break;
            } else if (annotation instanceof Xml) {
                converter = jacksonFactory.requestBodyConverter(type, stream, stream1, retrofit);
                break;
            }
        }
        return converter;
    }

    @Override
    public final Converter responseBodyConverter(final Type type, final Annotation[] stream, final Retrofit retrofit) {
        Converter converter = null;
        for (Annotation annotation : stream) {
            if (annotation instanceof Json) {
                converter = gsonFactory.responseBodyConverter(type, stream, retrofit);
                break;
            } else if (annotation instanceof Xml) {
                converter = jacksonFactory.responseBodyConverter(type, stream, retrofit);
                break;
            }
        }
        return converter;
    }
}
