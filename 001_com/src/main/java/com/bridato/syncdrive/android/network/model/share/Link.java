/*
 * Reads a namespaced Link element whose rel and href are both optional and stay null when absent.
 */
package com.bridato.syncdrive.android.network.model.share;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://cloud.share.bridato.com/ns/1.0")
@Root(name = "Link")
public class Link {
    @Element(name = "rel", required = false)
    public String rel;

    @Element(name = "href", required = false)
    public String href;

    public String getHref() {
        return href;
    }

    public String getRel() {
        return rel;
    }

}
