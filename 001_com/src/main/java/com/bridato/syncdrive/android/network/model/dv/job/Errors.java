/*
 * Maps an errors element in the DV namespace that holds one optional error child. getErrorCode
 * returns that error's code, or null when no error element was read.
 */
package com.bridato.syncdrive.android.network.model.dv.job;

import com.minonia.android.nabretrofit.annotations.Xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "errors")
@Namespace(reference = "http://dv.bridato.com/ns/1.0")
@Xml
public class Errors extends DVobject{

    @Element(name = "error", required=false)
    public Error error;

    public String getErrorCode() {
        if(error != null) {
            return error.getCode();
        }
        return null;
    }

}
