/*
 * Mutable name-value pair; getKey returns the name field, and the no-argument constructor leaves
 * both fields null.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.model;

public class HttpElement {
    public String name;
    public String value;

    public HttpElement() {
    }

    public HttpElement(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getKey() {
        return name;
    }

    public String getValue() {
        return value;
    }

}
