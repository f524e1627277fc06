/*
 * A mutable name/value pair whose value is typed Object, so it may hold any object.
 */
package com.bridato.syncdrive.android.model.transport.http;

public class HttpElement {
    public String name;
    public Object value;

    public HttpElement(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
