/*
 * Maps a link element in the DV namespace to an optional rel attribute and its required text
 * content, held in value.
 */
package com.bridato.syncdrive.android.network.model.dv.job;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "link")
@Namespace(reference = "http://dv.bridato.com/ns/1.0")
public class LinkType {

    @Attribute(name = "rel", required = false)
    public String rel;

    @Text(required = true)
    public String value;
}
