package com.mivilin.rescuesdk.internal.app;

import java.io.Serializable;

/**
 * Components having an interface based on this to be used for providing software component
 * versioning information.
 */
public interface ComponentInfo extends Serializable {

    /**
     * Returns the name of the component.
     *
     * @return the name of the component
     */
    String getName();

    /**
     * Returns the version of the component.
     *
     * @return the version of the component
     */
    String getVersion();
}
