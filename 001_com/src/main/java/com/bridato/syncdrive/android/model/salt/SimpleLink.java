/*
 * A Link that carries only a path: getPath returns the url given at construction, and getNwb and
 * getParameters always return null.
 */
package com.bridato.syncdrive.android.model.salt;

import com.minonia.salt.Link;

import java.util.Map;

public class SimpleLink implements Link {

    public final String url;

    public SimpleLink(String url) {
        this.url = url;
    }

    @Override
    public final String getPath() {
        return url;
    }

    @Override
    public final String getNwb() {
        return null;
    }

    @Override
    public final Map getParameters() {
        return null;
    }
}
