package com.minonia.salt.configuration.modules;

/**
 * Base class describing a module that can be configured with salt
 */
public abstract class BasicSaltConfigurationModule {
    /**
     * Subclasses choose the value; SimpleBasicSaltConfigurationModule returns its constructor
     * argument unchanged.
     */
    public abstract String getIdentifier();
}
