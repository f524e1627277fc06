/*
 * Supplies two Guice module variants: a connected one and a bare one.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.Module;

public interface ExtensionModule {
    Module getConnectedModule();

    Module getBareModule();
}
