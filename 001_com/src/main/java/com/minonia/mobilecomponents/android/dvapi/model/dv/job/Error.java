package com.minonia.mobilecomponents.android.dvapi.model.dv.job;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * One error of the DV server: its numeric code, as text, and its message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Error {

    @JacksonXmlProperty(isAttribute = true)
    public String code;

    @JacksonXmlProperty
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
