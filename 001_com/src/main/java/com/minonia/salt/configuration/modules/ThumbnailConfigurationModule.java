/*
 * Base configuration module preset to module type 2, with a null recipe.
 */
package com.minonia.salt.configuration.modules;

public class ThumbnailConfigurationModule extends BaseConfigurationModule {

    public ThumbnailConfigurationModule(final BasicSaltConfigurationModule identifier) {
        // module type 2, no recipe
        super(identifier, 2, null);
    }

}
