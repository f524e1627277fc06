package com.minonia.salt.configuration.modules;

/**
 * Simple implementation of a module that can be configured with salt
 */
public class SimpleBasicSaltConfigurationModule extends BasicSaltConfigurationModule {

    /**
     * Final and public: it is set once in the constructor, and null is stored as given.
     */
    public final String identifier;

    public SimpleBasicSaltConfigurationModule(final String identifier) {
        this.identifier = identifier;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }
}
