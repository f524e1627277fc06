package com.minonia.mobilecomponents.android.dvapi.model.dv.job;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;

/**
 * What a finished job produced: the files it created.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Result {

    @JacksonXmlProperty
    public Files files;

    public Files getFiles() {
        return files;
    }
}
