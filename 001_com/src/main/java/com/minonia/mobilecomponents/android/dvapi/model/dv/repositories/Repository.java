/*
 * Jackson XML model for one repository: its uri, type, name, usage, entity tag, last-modified
 * text, links and client attributes, plus three namespace attributes written on the element. The
 * device display name and device type have no XML mapping of their own. Their getters derive them
 * on first call from the client attribute with the matching name and cache the result, unless a
 * setter has already supplied a value.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.repositories;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.ClientAttribute;

import java.util.List;

@SuppressWarnings("unused")
@JacksonXmlRootElement(localName = "repository")
public class Repository {
    /**
     * These three are written as attributes of the repository element and carry the default
     * namespace values unless a setter replaces them.
     */
    @JacksonXmlProperty(isAttribute = true, localName = "xmlns")
    private String xmlns = "http://dv.dataview.example/ns/1.0";

    @JacksonXmlProperty(isAttribute = true, localName = "xmlns:dvi")
    private String xmlnsDvi = "http://internal.dv.dataview.example/ns/1.0";

    @JacksonXmlProperty(isAttribute = true, localName = "xmlns:a")
    private String xmlnsa = "http://alternate.dataview.example/ns/1.0";

    /**
     * The device getters match these names exactly, case included, against each client attribute's
     * name.
     */
    private static final String DEVICE_TYPE_KEY = "deviceType";
    private static final String DEVICE_DISPLAY_NAME_KEY = "deviceDisplayName";

    @JacksonXmlProperty
    private String uri;

    @JacksonXmlProperty
    private String type;

    @JacksonXmlProperty
    private String name;

    /**
     * Set by setDeviceDisplayName or filled lazily by getDeviceDisplayName; once it holds a
     * non-null value, it is never recomputed.
     */
    private String deviceDisplayName;

    private String deviceType;

    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "clientAttribute")
    private List<ClientAttribute> clientAttributes;

    /**
     * The total usage of this repository. The default value (-1) does not indicate the actual usage.
     */
    @JacksonXmlProperty
    private long totalUsage = -1;

    @JacksonXmlProperty
    private String eTag;

    @JacksonXmlProperty
    private String lastModified;

    @JacksonXmlProperty(localName = "link")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<Link> link;


    /**
     * Returns the held list itself, not a copy.
     */
    public List<ClientAttribute> getAttributes() {
        return clientAttributes;
    }

    public String getDeviceDisplayName() {
        // The loop has no break, so the last matching attribute wins: deviceDisplayName=A followed
        // by deviceDisplayName=B gives B. If no attribute matches, or its content is null, the
        // field stays null and the list is scanned again on the next call.
        if (deviceDisplayName == null) {
            if (clientAttributes != null) {
                for (ClientAttribute attribute : clientAttributes) {
                    if (DEVICE_DISPLAY_NAME_KEY.equals(attribute.getName())) {
                        deviceDisplayName = attribute.getContent();
                    }
                }
            }
        }
        return deviceDisplayName;
    }

    /**
     * Uses the same lookup as getDeviceDisplayName, applied to the deviceType attribute, with the
     * same last-match-wins and caching rules.
     */
    public String getDeviceType() {
        if (deviceType == null) {
            if (clientAttributes != null) {
                for (ClientAttribute attribute : clientAttributes) {
                    if (DEVICE_TYPE_KEY.equals(attribute.getName())) {
                        deviceType = attribute.getContent();
                    }
                }
            }
        }
        return deviceType;
    }

    public String getETag() {
        return eTag;
    }

    public String getLastModified() {
        return lastModified;
    }

    public List<Link> getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public long getTotalUsage() {
        return totalUsage;
    }

    public String getType() { return type; }

    public String getUri() {
        return uri;
    }

    public String getXmlns() { return xmlns; }

    public String getXmlnsDvi() { return xmlnsDvi; }

    public String getXmlnsa() { return xmlnsa; }

    /**
     * Replacing the list does not reset a device name or type already cached, so those getters
     * keep returning the earlier values until their setters are called.
     */
    public void setAttributes(List<ClientAttribute> attrs) { clientAttributes = attrs; }

    public void setDeviceDisplayName(String displayName) {
        deviceDisplayName = displayName;
    }

    public void setDeviceType(String type) {
        deviceType = type;
    }

    public void setETag(String eTag) { this.eTag = eTag; }

    public void setLastModified(String lastModified) { this.lastModified = lastModified; }

    public void setLink(List<Link> link) { this.link = link; }

    public void setName(String name) { this.name = name; }

    public void setTotalUsage(long totalUsage) { this.totalUsage = totalUsage; }

    public void setType(String type) { this.type = type; }

    public void setUri(String uri) { this.uri = uri; }

    public void setXmlns(String xmlns) { this.xmlns = xmlns; }

    public void setXmlnsDvi(String xmlnsDvi) { this.xmlnsDvi = xmlnsDvi; }

    public void setXmlnsa(String xmlnsa) { this.xmlnsa = xmlnsa; }
}
