/*
 * Folder entry of a sync batch. It adds a uri, creation version, author details and two
 * name-to-value attribute maps to the inherited path.
 */
package com.bridato.syncdrive.android.network.model.dv.sync;

import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementMap;

public class StoreFolder extends Command {
    
    @Element(required = false)
    public String uri;
    @Element(required = false)
    public String versionCreated;

    /**
     * Each inline clientAttribute element supplies its key from the name attribute and its value
     * from the element text. For example, a clientAttribute with name x and text y becomes the
     * entry x to y. systemAttribute elements fill storeSysAttrMap the same way.
     */
    @ElementMap(entry = "clientAttribute", key = "name", attribute = true, inline = true,
            required = false)
    public Map<String, String> storeClientAttrMap;

    @ElementMap(entry = "systemAttribute", key = "name", attribute = true, required = false,
            inline = true)
    public Map<String, String> storeSysAttrMap;

    @Element(required = false)
    public UserDetails author;

    public String getVersionCreated() {
        return versionCreated;
    }

    /**
     * Both map getters create an empty HashMap when the field is null and return the live field,
     * so puts made through them stay on this object.
     */
    public Map<String, String> getStoreClientAttrMap() {
        if (null == storeClientAttrMap) {
            this.storeClientAttrMap = new HashMap<String, String>();
        }
        return storeClientAttrMap;
    }

    public Map<String, String> getStoreSysAttrMap() {
        if (null == storeSysAttrMap) {
            this.storeSysAttrMap = new HashMap<String, String>();
        }
        return storeSysAttrMap;
    }

    public void setAuthor(UserDetails author) {
        this.author = author;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setVersionCreated(String versionCreated) {
        this.versionCreated = versionCreated;
    }

}
