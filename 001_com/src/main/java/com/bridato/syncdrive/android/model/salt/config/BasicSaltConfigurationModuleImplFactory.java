/*
 * Empty injectable factory that Dagger can build with no dependencies.
 */
package com.bridato.syncdrive.android.model.salt.config;

import javax.inject.Inject;

public final class BasicSaltConfigurationModuleImplFactory {

    @Inject
    public BasicSaltConfigurationModuleImplFactory() {
    }
}
