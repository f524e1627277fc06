package com.minonia.mobilecomponents.android.dvapi.model.dv_ext;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText;

/**
 * An attribute that the client sets on a file or folder: written as one element whose name
 * attribute is the key and whose text is the value.
 */
public class ClientAttribute {

    @JacksonXmlProperty(isAttribute = true)
    protected String name;

    @JacksonXmlText
    protected String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
