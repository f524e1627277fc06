/*
 * Dagger factory for JSONObjectFactory with no dependencies; get yields a fresh JSONObjectFactory
 * on every call, and create returns one shared factory that the JVM builds when InstanceHolder is
 * first accessed.
 */
package com.minonia.mockable.org.json;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JSONObjectFactory_Factory implements Factory<JSONObjectFactory> {
    @Override
    public JSONObjectFactory get() {
        return new JSONObjectFactory();
    }

    public static JSONObjectFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final JSONObjectFactory_Factory INSTANCE = new JSONObjectFactory_Factory();

        private InstanceHolder() {
        }
    }
}
