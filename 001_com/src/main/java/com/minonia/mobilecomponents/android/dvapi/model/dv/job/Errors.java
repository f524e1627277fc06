package com.minonia.mobilecomponents.android.dvapi.model.dv.job;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

/**
 * The errors body that the DV server sends with a failed request. Its code and message are those
 * of the error it holds, null when it holds none.
 */
@JacksonXmlRootElement(localName = "errors")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Errors {

    @JacksonXmlProperty
    public Error error;

    public Error getError() {
        return error;
    }

    public String getCode() {
        return error != null ? error.getCode() : null;
    }

    public String getMessage() {
        return error != null ? error.getMessage() : null;
    }
}
