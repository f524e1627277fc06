/*
 * Dagger factory for IOUtil with no dependencies; get builds a new IOUtil per call, and create
 * always returns the same factory, created when InstanceHolder is first touched.
 */
package com.minonia.mockable.android.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class IOUtil_Factory implements Factory<IOUtil> {
    @Override
    public IOUtil get() {
        return new IOUtil();
    }

    public static IOUtil_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final IOUtil_Factory INSTANCE = new IOUtil_Factory();

        private InstanceHolder() {
        }
    }
}
