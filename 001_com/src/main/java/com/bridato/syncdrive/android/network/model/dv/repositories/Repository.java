/*
 * One repository entry in the listing. Every element is optional, and lastModified, eTag and
 * totalUsage are kept as the raw strings received. Any link elements are gathered inline into a
 * list.
 */
package com.bridato.syncdrive.android.network.model.dv.repositories;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Repository {

    @Element(required = false)
    public String name;
    @Element(required = false)
    public String type;
    @Element(required = false)
    public String uri;
    @Element(required = false)
    public String lastModified;
    @Element(required = false)
    public String eTag;
    @Element(required = false)
    public String totalUsage;
    /**
     * Null when the repository has no link elements, since this list is optional and no getter
     * creates it on demand.
     */
    @ElementList(inline = true, required = false)
    public List<Object> link;

    public String getETag() {
        return eTag;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
