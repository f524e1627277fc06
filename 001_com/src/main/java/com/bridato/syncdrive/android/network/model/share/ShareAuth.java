/*
 * Reads a shareAuth element holding a share token, the share's uid and an expiration date; all
 * three are optional, and only the token has a getter.
 */
package com.bridato.syncdrive.android.network.model.share;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://cloud.share.bridato.com/ns/1.0")
@Root(name = "shareAuth")
public class ShareAuth {

    @Element(name = "shareToken", required = false)
    public String shareToken;

    @Element(name = "shareUid", required = false)
    public String shareUid;

    @Element(name = "expirationDate", required = false)
    public String expirationDate;

    public String getShareToken() {
        return shareToken;
    }
}
