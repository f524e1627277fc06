/*
 * Dagger factory for GZIPStreamFactory with no dependencies; each get call creates a new
 * GZIPStreamFactory, and create returns a single shared factory built lazily through the nested
 * holder class.
 */
package com.minonia.mockable.java.util.zip;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GZIPStreamFactory_Factory implements Factory<GZIPStreamFactory> {
    @Override
    public GZIPStreamFactory get() {
        return new GZIPStreamFactory();
    }

    public static GZIPStreamFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final GZIPStreamFactory_Factory INSTANCE = new GZIPStreamFactory_Factory();

        private InstanceHolder() {
        }
    }
}
