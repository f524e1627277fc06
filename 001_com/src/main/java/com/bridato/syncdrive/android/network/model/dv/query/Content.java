/*
 * XML element with a stored item's checksum, content token, size and chunk flag, read by Simple.
 * Each @Element here is required by default, so a missing child makes parsing fail.
 */
package com.bridato.syncdrive.android.network.model.dv.query;

import org.simpleframework.xml.Element;

public class Content {
    @Element
    public String checksum;
    @Element
    public String contentToken;
    @Element
    public Long size;
    @Element
    public Boolean chunk;

    public String getChecksum() {
        return checksum;
    }

    public String getContentToken() {
        return contentToken;
    }

    public Long getSize() {
        return size;
    }
}
