/*
 * Reads a share element: its visibility, dates, expiry, sharer and owner, the shared Resource
 * entries and links. visibility and resource carry no required=false, so Simple treats both as
 * mandatory; every other field stays null when absent.
 */
package com.bridato.syncdrive.android.network.model.share;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://cloud.share.bridato.com/ns/1.0")
@Root(name = "share")
public class Share {

    @Element(name = "uid", required = false)
    public String uid;

    @Element(name = "visibility")
    public String visibility;

    /**
     * Sharer and owner both reuse User, whose fields are all optional.
     */
    @Element(name = "sharer", required = false)
    public User sharer;

    @Element(name = "lastModifiedDate", required = false)
    public String lastModifiedDate;

    @Element(name = "creationDate", required = false)
    public String creationDate;

    @Element(name = "viewedSinceShareLastModified", required = false)
    public Boolean viewedSinceShareLastModified;

    @Element(name = "expirationDate", required = false)
    public String expirationDate;

    /**
     * Boxed, so getExpiresIn returns null rather than 0 when the element is missing.
     */
    @Element(name = "expiresIn", required = false)
    public Integer expiresIn;

    @Element(name = "publicInviteKey", required = false)
    public String publicInviteKey;

    @Element(name = "inboundLastModifiedDate", required = false)
    public String inboundLastModifiedDate;

    /**
     * Boxed count that stays null when the element is absent.
     */
    @Element(name = "totalResourceCount", required = false)
    public Integer totalResourceCount;

    /**
     * Inline list of resource entries; unlike link and resourceSummaryGroup, it is not marked
     * optional.
     */
    @ElementList(entry = "resource", inline = true, name = "resource")
    public List<Resource> resource;

    @ElementList(entry = "link", inline = true, name = "link", required = false)
    public List<Link> link;

    @Element(name = "owner", required = false)
    public User owner;

    @Element(name = "name", required = false)
    public String name;

    @Element(name = "permissions", required = false)
    public String permissions;

    @Element(name = "notificationMessage", required = false)
    public String notificationMessage;

    /**
     * Typed as Object, so this class gives these entries no specific model.
     */
    @ElementList(entry = "resourceSummaryGroup", inline = true, name = "resourceSummaryGroup", required = false)
    public List<Object> resourceSummaryGroup;

    public Integer getExpiresIn() {
        return expiresIn;
    }

    public List<Resource> getResource() {
        return resource;
    }

    public String getUid() {
        return uid;
    }
}
