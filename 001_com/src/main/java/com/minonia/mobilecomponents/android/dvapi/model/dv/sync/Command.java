package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * One command of a sync response (store a folder, a file or attributes, or delete), addressed by
 * the path attribute of its element.
 */
public class Command {

    @JacksonXmlProperty(isAttribute = true)
    protected String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
