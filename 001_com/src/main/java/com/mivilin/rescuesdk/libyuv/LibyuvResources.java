/*
 * Has no members, and its private constructor blocks instantiation.
 */
package com.mivilin.rescuesdk.libyuv;

public final class LibyuvResources {
    private LibyuvResources() {

    }
}
