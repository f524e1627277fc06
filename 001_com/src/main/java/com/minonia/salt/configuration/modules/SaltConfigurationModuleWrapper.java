package com.minonia.salt.configuration.modules;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Provides the primary and the secondary salt configurables of a module.
 */
public interface SaltConfigurationModuleWrapper extends Serializable {

    /**
     * @return the primary configurable
     */
    @NotNull
    SaltConfigurable getPrimaryConfigurable();

    /**
     * @return the secondary configurable
     */
    @NotNull
    SaltConfigurable getSecondaryConfigurable();

}
