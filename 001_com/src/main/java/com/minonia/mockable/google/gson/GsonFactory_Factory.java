/*
 * Dagger factory for GsonFactory; get constructs a new GsonFactory every time, and create returns
 * one factory that the JVM builds lazily through the nested holder class.
 */
package com.minonia.mockable.google.gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GsonFactory_Factory implements Factory<GsonFactory> {
    @Override
    public GsonFactory get() {
        return new GsonFactory();
    }

    public static GsonFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final GsonFactory_Factory INSTANCE = new GsonFactory_Factory();

        private InstanceHolder() {
        }
    }
}
