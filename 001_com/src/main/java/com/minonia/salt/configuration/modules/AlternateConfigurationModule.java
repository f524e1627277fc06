/*
 * Base configuration module preset to module type 1, forwarding the given identifier and recipe
 * unchanged.
 */
package com.minonia.salt.configuration.modules;

import com.minonia.salt.recipe.Recipe;

public class AlternateConfigurationModule extends BaseConfigurationModule {
    public AlternateConfigurationModule(final BasicSaltConfigurationModule identifier, final Recipe recipe) {
        // module type 1
        super(identifier, 1, recipe);
    }
}
