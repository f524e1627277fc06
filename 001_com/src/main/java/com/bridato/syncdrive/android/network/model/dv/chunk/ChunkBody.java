/*
 * Maps a content element's token, size, checksum and chunk flag through Simple XML. Each @Element
 * is required by default, so a missing one fails deserialization.
 */
package com.bridato.syncdrive.android.network.model.dv.chunk;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class ChunkBody {

    @Element(name = "contentToken")
    public String contentToken;

    @Element(name = "size")
    public long size;

    @Element(name = "checksum")
    public String checksum;

    @Element(name = "chunk")
    public boolean chunk;


    public String getContentToken() {
        return contentToken;
    }
}
