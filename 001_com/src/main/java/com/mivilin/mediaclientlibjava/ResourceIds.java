/*
 * Declares an empty final class that cannot be instantiated.
 */
package com.mivilin.mediaclientlibjava;

public final class ResourceIds {
    private ResourceIds() {
    }
}
