package com.minonia.salt.configuration.modules;

import com.bridato.syncdrive.android.model.salt.config.BasicSaltModuleWrapper;
import com.minonia.salt.recipe.Recipe;

/**
 * A salt module: the configurable identifier, the module type (1 alternate, 2 thumbnail) and the
 * recipe. The base URL is the one the shared BasicSaltConfiguration holds at the time of the call.
 * A module only builds link URLs and sends no request, so it carries no header values.
 */
public abstract class BaseConfigurationModule implements SaltConfigurable {

    public final BasicSaltConfigurationModule identifier;

    public final int moduleType;

    public final Recipe recipe;

    public BaseConfigurationModule(BasicSaltConfigurationModule identifier, int moduleType, Recipe recipe) {
        this.identifier = identifier;
        this.moduleType = moduleType;
        this.recipe = recipe;
    }

    @Override
    public int getModuleType() {
        return moduleType;
    }

    @Override
    public Recipe getRecipe() {
        return recipe;
    }

    @Override
    public String getBaseUrl() {
        return BasicSaltModuleWrapper.Companion.getBasicConfigModule().getBaseUrl();
    }

    @Override
    public String getClientIdentifier() {
        return identifier != null ? identifier.getIdentifier() : null;
    }

    @Override
    public String getApplicationIdentifier() {
        return null;
    }

    @Override
    public String getUserAgent() {
        return null;
    }

    @Override
    public String getAccept() {
        return null;
    }

    @Override
    public String getClientPlatform() {
        return null;
    }
}
