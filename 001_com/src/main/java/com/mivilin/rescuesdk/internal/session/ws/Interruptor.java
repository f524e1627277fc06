/*
 * Single-action callback that AckerImpl calls when a type 25 message does not match the oldest
 * pending sequence id.
 */
package com.mivilin.rescuesdk.internal.session.ws;

public interface Interruptor {
    void interrupt();
}
