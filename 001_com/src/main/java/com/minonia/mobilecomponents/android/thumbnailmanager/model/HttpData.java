/*
 * Abstract base that holds a Converter and two initially empty lists of HttpElement; the lists are
 * final, so they are filled, never replaced.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.model;

import com.minonia.android.util.Converter;

import java.util.ArrayList;

public abstract class HttpData {
    public final ArrayList<HttpElement> elements = new ArrayList<>();
    public final ArrayList<HttpElement> extraElements = new ArrayList<>();

    public final Converter converter;

    public HttpData(Converter converter) {
        this.converter = converter;
    }

}
