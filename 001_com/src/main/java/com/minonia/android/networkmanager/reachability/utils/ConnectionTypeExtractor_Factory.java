/*
 * Dagger factory with no dependencies. get() returns a new ConnectionTypeExtractor on each call,
 * and create() hands out one shared factory held in a nested class, which the JVM initializes on
 * first use.
 */
package com.minonia.android.networkmanager.reachability.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ConnectionTypeExtractor_Factory implements Factory<ConnectionTypeExtractor> {
    @Override
    public final ConnectionTypeExtractor get() {
        return new ConnectionTypeExtractor();
    }

    public static ConnectionTypeExtractor_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final ConnectionTypeExtractor_Factory INSTANCE = new ConnectionTypeExtractor_Factory();

        private InstanceHolder() {}
    }
}
