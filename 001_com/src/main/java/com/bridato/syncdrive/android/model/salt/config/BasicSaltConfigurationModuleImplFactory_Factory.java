/*
 * Dagger provider that creates a new BasicSaltConfigurationModuleImplFactory on every get call,
 * with no inputs.
 */
package com.bridato.syncdrive.android.model.salt.config;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BasicSaltConfigurationModuleImplFactory_Factory implements Provider<BasicSaltConfigurationModuleImplFactory> {
    @Override
    public BasicSaltConfigurationModuleImplFactory get() {
        return new BasicSaltConfigurationModuleImplFactory();
    }

    public static final class InstanceHolder {
        /**
         * Built lazily the first time InstanceHolder is touched, giving one shared provider.
         */
        public static final BasicSaltConfigurationModuleImplFactory_Factory INSTANCE = new BasicSaltConfigurationModuleImplFactory_Factory();

        private InstanceHolder() {
        }
    }
}
