/*
 * Jackson XML model of a folder store command. It holds the folder's uri, version text, author and
 * node id, plus two attribute lists that serialize as repeated systemAttribute and clientAttribute
 * elements. Static helpers convert between name/value pairs and attribute objects: the map getters
 * build a fresh HashMap from a list on each call, and the map setters replace a list with newly
 * built entries, dropping any with an empty key or value. The public static wrappers expose the
 * same helpers so AttrListConsumer and AttrMapConsumer can drive them from forEach callbacks.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import android.text.TextUtils;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.ClientAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sync command describing a folder to store, with its client and system attributes.
 */

public class StoreFolder extends Command {

    @JacksonXmlProperty
    protected String uri;

    @JacksonXmlProperty
    protected String versionCreated;

    @JacksonXmlProperty
    protected UserDetails author;

    /**
     * Without wrapping, each systemAttribute element sits directly inside the command element.
     */
    @JacksonXmlProperty(localName = "systemAttribute")
    @JacksonXmlElementWrapper(useWrapping = false)
    protected List<StoreSystemAttribute> systemAttributes;

    @JacksonXmlProperty(localName = "clientAttribute")
    @JacksonXmlElementWrapper(useWrapping = false)
    protected List<ClientAttribute> clientAttributes;

    /**
     * Starts as an empty string, and setNodeId turns null into an empty string too.
     */
    @JacksonXmlProperty
    private String nodeId = "";

    /**
     * The public static methods only forward to the private helpers, so both routes follow the
     * same skip and overwrite rules.
     */
    public static void appendClientAttribute(final String key, final String value, final ArrayList<ClientAttribute> toList) {
        appendClientAttributeEntry(toList, key, value);
    }

    public static void putClientAttribute(final HashMap<String, String> toMap, final ClientAttribute attribute) {
        putClientAttributeEntry(toMap, attribute);
    }

    public static void appendSystemAttribute(final String key, final String value, final ArrayList<StoreSystemAttribute> toList) {
        appendSystemAttributeEntry(toList, key, value);
    }

    public static void putSystemAttribute(final HashMap<String, String> toMap, final StoreSystemAttribute attribute) {
        putSystemAttributeEntry(toMap, attribute);
    }

    /**
     * A later attribute with the same name overwrites the earlier value in the map.
     */
    private static void putSystemAttributeEntry(final Map<String, String> toMap, final StoreSystemAttribute attribute) {
        toMap.put(attribute.getName(), attribute.getContent());
    }

    private static void putClientAttributeEntry(final Map<String, String> toMap, final ClientAttribute attribute) {
        toMap.put(attribute.getName(), attribute.getContent());
    }

    // Entries with an empty key or value are skipped
    private static void appendClientAttributeEntry(final List<ClientAttribute> toList, final String key, final String value) {
        // TextUtils.isEmpty is true for null as well as zero length, so key "a" with value null or
        // "" adds nothing.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            final ClientAttribute attribute = new ClientAttribute();
            attribute.setName(key);
            attribute.setContent(value);
            toList.add(attribute);
        }
    }

    private static void appendSystemAttributeEntry(final List<StoreSystemAttribute> toList, final String key, final String value) {
        // Applies the same null-or-empty filter as the client attribute helper before building the
        // system attribute.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            final StoreSystemAttribute attribute = new StoreSystemAttribute(key, value);
            toList.add(attribute);
        }
    }

    /**
     * Creates the list on first use. A list given to setClientAttributes is appended to in place,
     * so an unmodifiable list there makes this add throw UnsupportedOperationException.
     */
    public void addClientAttribute(ClientAttribute clientAttribute) {
        if (this.clientAttributes == null) {
            this.clientAttributes = new ArrayList<>();
        }

        this.clientAttributes.add(clientAttribute);
    }

    public void addSystemAttribute(StoreSystemAttribute systemAttribute) {
        if (this.systemAttributes == null) {
            this.systemAttributes = new ArrayList<>();
        }

        this.systemAttributes.add(systemAttribute);
    }

    public UserDetails getAuthor() {
        return author;
    }

    public List<ClientAttribute> getClientAttributes() {
        return clientAttributes;
    }

    public String getNodeId() {
        return nodeId;
    }

    /**
     * Builds a new map on every call, so edits to it never reach the attribute list. Two
     * attributes named x with contents 1 and 2 give {x=2}, and a null list gives an empty map.
     */
    public Map<String, String> getStoreClientAttrMap() {
        final Map<String, String> map = new HashMap<>();
        if (clientAttributes != null) {
            clientAttributes.forEach(attribute -> putClientAttributeEntry(map, attribute));
        }
        return map;
    }

    public Map<String, String> getStoreSysAttrMap() {
        final Map<String, String> map = new HashMap<>();
        if (systemAttributes != null) {
            systemAttributes.forEach(attribute -> putSystemAttributeEntry(map, attribute));
        }
        return map;
    }

    public List<StoreSystemAttribute> getSystemAttributes() {
        return systemAttributes;
    }

    public String getUri() {
        return uri;
    }

    public String getVersionCreatedString() {
        return versionCreated;
    }

    public void setAuthor(UserDetails author) {
        this.author = author;
    }

    public void setClientAttributes(List<ClientAttribute> clientAttributes) {
        this.clientAttributes = clientAttributes;
    }

    public void setNodeId(final String id) {
        if (id != null) {
            this.nodeId = id;
        }else {
            this.nodeId = "";
        }
    }

    /**
     * Always leaves a non-null list, which is empty for a null or all-empty map. It replaces any
     * earlier list rather than merging, and entries follow the map's iteration order.
     */
    public void setStoreClientAttrMap(final Map<String, String> map) {
        final List<ClientAttribute> clientAttributes = new ArrayList<>();
        if (map != null) {
            map.forEach((key, value) -> appendClientAttributeEntry(clientAttributes, key, value));
        }
        this.clientAttributes = clientAttributes;
    }

    /**
     * Works like setStoreClientAttrMap but for system attributes; an entry with key "k" and value
     * "" is dropped.
     */
    public void setStoreSysAttrMap(final Map<String, String> map) {
        final List<StoreSystemAttribute> systemAttributes = new ArrayList<>();
        if (map != null) {
            map.forEach((key, value) -> appendSystemAttributeEntry(systemAttributes, key, value));
        }
        this.systemAttributes = systemAttributes;
    }

    /**
     * Stores the given list as is, with none of the empty-entry filtering that setStoreSysAttrMap
     * applies.
     */
    public void setSystemAttributes(List<StoreSystemAttribute> systemAttributes) {
        this.systemAttributes = systemAttributes;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setVersionCreatedString(String versionCreated) {
        this.versionCreated = versionCreated;
    }

}
