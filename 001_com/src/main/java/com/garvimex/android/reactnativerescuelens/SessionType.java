/*
 * Session kinds chosen in startSession; the constructor discards its label.
 */
package com.garvimex.android.reactnativerescuelens;

public enum SessionType {
    CAMERA("camera"),
    SCREEN("screen"),
    UNKNOWN("unknown");

    SessionType(String ignoredLabel) {
    }
}
