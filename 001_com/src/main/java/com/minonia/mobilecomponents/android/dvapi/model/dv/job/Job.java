package com.minonia.mobilecomponents.android.dvapi.model.dv.job;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.minonia.android.network.annotations.Xml;

/**
 * A job of the DV server, such as a file creation that did not finish within the request: its
 * uid, its status ("success", "error", "cancelled" or still running), and its error or result.
 */
@JacksonXmlRootElement(localName = "job")
@Xml
@JsonIgnoreProperties(ignoreUnknown = true)
public class Job {

    @JacksonXmlProperty
    public String uid;

    @JacksonXmlProperty
    public String status;

    @JacksonXmlProperty
    public Error error;

    @JacksonXmlProperty
    public Result result;

    public String getUid() {
        return uid;
    }

    public String getStatus() {
        return status;
    }

    public Error getError() {
        return error;
    }

    public Result getResult() {
        return result;
    }
}
