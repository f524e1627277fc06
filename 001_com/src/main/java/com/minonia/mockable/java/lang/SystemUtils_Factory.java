/*
 * Dagger factory for SystemUtils; every get call constructs a new SystemUtils, and create returns
 * the one factory held in InstanceHolder, initialized by the JVM on its first use.
 */
package com.minonia.mockable.java.lang;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SystemUtils_Factory implements Factory<SystemUtils> {
    @Override
    public SystemUtils get() {
        return new SystemUtils();
    }

    public static SystemUtils_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final SystemUtils_Factory INSTANCE = new SystemUtils_Factory();

        private InstanceHolder() {
        }
    }
}
