/*
 * Models one Resource inside a share, with name, type, identifiers, location, size, checksum and
 * links; the setters let a caller fill the same object in code. Only name and type lack
 * required=false, so Simple rejects a Resource element without them. Every other field stays null
 * when its element is absent.
 */
package com.bridato.syncdrive.android.network.model.share;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://cloud.share.bridato.com/ns/1.0")
@Root(name = "Resource")
public class Resource {
    @Element(name = "name")
    public String name;

    @Element(name = "type")
    public String type;

    @Element(name = "subType", required = false)
    public String subType;

    @Element(name = "contentToken", required = false)
    public String contentToken;

    @Element(name = "resourceId", required = false)
    public String resourceId;

    @Element(name = "location", required = false)
    public String location;

    @Element(name = "uid", required = false)
    public String uid;

    @Element(name = "mimeType", required = false)
    public String mimeType;

    @Element(name = "lastModifiedDate", required = false)
    public String lastModifiedDate;

    /**
     * Boxed Long, so an absent size reads as null rather than 0.
     */
    @Element(name = "size", required = false)
    public Long size;

    @Element(name = "checksum", required = false)
    public String checksum;

    /**
     * Boxed Boolean, so a missing element gives null, which is distinct from false.
     */
    @Element(name = "viewedSinceShareLastViewed", required = false)
    public Boolean viewedSinceShareLastViewed;

    /**
     * Inline list: repeated link elements sit directly under Resource with no wrapper, and the
     * field stays null when none appear.
     */
    @ElementList(entry = "link", inline = true, name = "link", required = false)
    public List<Link> link;

    public String getContentToken() {
        return contentToken;
    }

    /**
     * Returns the link field as it is, so callers must allow for null.
     */
    public List<Link> getLinks() {
        return link;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public String getType() {
        return type;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }
}
