/*
 * Builds HttpRequestData for a URL. Each create call takes a Converter from the injected provider,
 * so every request gets whatever instance the provider returns at that moment.
 */
package com.bridato.syncdrive.android.model.transport.http;

import com.bridato.syncdrive.android.model.util.Converter;

import javax.inject.Inject;
import javax.inject.Provider;

public class HttpRequestDataFactory
{
    public final Provider<Converter> converterProvider;

    @Inject
    public HttpRequestDataFactory( Provider<Converter> converterProvider )
    {
        this.converterProvider = converterProvider;
    }

    public HttpRequestData create( String url )
    {
        return new HttpRequestData( converterProvider.get(), url );
    }

}
