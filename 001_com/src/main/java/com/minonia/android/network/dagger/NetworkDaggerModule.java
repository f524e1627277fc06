/*
 * Declares the shared serialization bindings for network code. It provides a plain Gson and a
 * default GsonConverterFactory, a lenient Gson under the name "LenientGson", a converter factory
 * built from that lenient Gson, and a non-strict SimpleXml converter factory. Every binding except
 * the XML one is Singleton-scoped.
 */
package com.minonia.android.network.dagger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

@dagger.Module
public class NetworkDaggerModule {

    @Provides
    @Singleton
    public Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    public GsonConverterFactory provideGsonConverterFactory() {
        // create() without arguments makes its own Gson, so this factory does not use the Gson
        // from provideGson.
        return GsonConverterFactory.create();
    }

    @Provides
    @Named("LenientGson")
    @Singleton
    public Gson provideLenientGson() {
        // setLenient makes Gson accept JSON that strict parsing would reject.
        return new GsonBuilder().setLenient().create();
    }

    @Provides
    @Named("LenientGsonConverterFactory")
    @Singleton
    public GsonConverterFactory provideLenientGsonConverterFactory(@Named("LenientGson") Gson lenientGson) {
        return GsonConverterFactory.create(lenientGson);
    }

    /**
     * Not Singleton-scoped, so each injection site can receive a new converter factory.
     */
    @Provides
    public SimpleXmlConverterFactory provideNonStrictSimpleXmlConverterFactory() {
        return SimpleXmlConverterFactory.createNonStrict();
    }
}
