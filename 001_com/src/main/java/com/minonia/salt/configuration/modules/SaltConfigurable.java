package com.minonia.salt.configuration.modules;

import com.minonia.android.network.interfaces.ApiConfigurable;
import com.minonia.salt.recipe.Recipe;

/**
 * An api configuration with salt module information.
 */

public interface SaltConfigurable extends ApiConfigurable {

    /**
     * @return the module type
     */
    int getModuleType();

    /**
     * Returns the recipe that belongs to this configurable's module type.
     */
    Recipe getRecipe();
}
