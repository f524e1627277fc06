/*
 * Single-method contract letting callers ask an implementer to disconnect.
 */
package com.garvimex.android.reactnativerescuelens;

public interface Disconnectable {

    void disconnect();
}
