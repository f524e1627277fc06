/*
 * Dagger factory for ThreadUtils; get creates a new ThreadUtils per call, and create returns a
 * shared factory that exists once InstanceHolder has been loaded for the first time.
 */
package com.minonia.mockable.java.lang;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ThreadUtils_Factory implements Factory<ThreadUtils> {
    @Override
    public ThreadUtils get() {
        return new ThreadUtils();
    }

    public static ThreadUtils_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final ThreadUtils_Factory INSTANCE = new ThreadUtils_Factory();

        private InstanceHolder() {
        }
    }
}
