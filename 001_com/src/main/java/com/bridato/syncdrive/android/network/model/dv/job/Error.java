/*
 * Maps an error element in the DV namespace to an optional code attribute and an optional message
 * child; either stays null when absent.
 */
package com.bridato.syncdrive.android.network.model.dv.job;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "error")
@Namespace(reference = "http://dv.bridato.com/ns/1.0")
public class Error{

    @Element(name = "message", required=false)
    public Message message;

    @Attribute(name = "code", required = false)
    public String code;

    public String getCode() {
        return code;
    }
}
