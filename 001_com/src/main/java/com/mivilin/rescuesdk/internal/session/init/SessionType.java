/*
 * Supplies a session type code as a single byte value.
 */
package com.mivilin.rescuesdk.internal.session.init;

public interface SessionType {
    byte getSessionType();
}
