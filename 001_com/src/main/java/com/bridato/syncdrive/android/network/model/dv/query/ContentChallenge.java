/*
 * Attribute-only XML part of a query response that names a token and checksum and a range given by
 * offset and length.
 */
package com.bridato.syncdrive.android.network.model.dv.query;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class ContentChallenge {
    @Attribute
    public String token;
    @Attribute
    public String checksum;
    /**
     * Starts at 0 only for objects built in code. Simple treats attributes as required by default,
     * so a parsed challenge must carry all four.
     */
    @Attribute
    public Integer length = 0;
    @Attribute
    public Integer offset = 0;

    public Integer getLength() {
        return length;
    }

    public Integer getOffset() {
        return offset;
    }

    public String getToken() {
        return token;
    }
}
