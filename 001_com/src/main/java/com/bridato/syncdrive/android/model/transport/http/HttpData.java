/*
 * Holds a Converter fixed at construction and two public mutable lists. addElement wraps each
 * key/value in an HttpElement and appends it to httpElements, keeping order and duplicates.
 */
package com.bridato.syncdrive.android.model.transport.http;

import com.bridato.syncdrive.android.model.util.Converter;

import java.util.ArrayList;
import java.util.List;

public abstract class HttpData
{
    public List<HttpElement> httpElements = new ArrayList<HttpElement>();
    public final Converter converter;
    public List<String> strings = new ArrayList<String>();

    public HttpData( Converter converter )
    {
        this.converter = converter;
    }

    public void addElement( String key, String value )
    {
        httpElements.add( new HttpElement( key, value ) );
    }
}
