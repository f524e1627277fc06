/*
 * Creates an object that is registered as a subscriber on the internal event bus.
 */
package com.mivilin.rescuesdk.internal.session;

public interface AgreementHandlerFactory {
    Object create();
}
