/*
 * Stateless Dagger provider: create() returns one shared factory instance, and get() builds a new
 * FileInputStreamFactoryImpl on each call.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class FileInputStreamFactoryImpl_Factory implements Provider {

    /**
     * The JVM initializes this holder on first access, so the single instance is created lazily
     * and thread-safely.
     */
    public static final class InstanceHolder {
        public static final FileInputStreamFactoryImpl_Factory INSTANCE = new FileInputStreamFactoryImpl_Factory();

        private InstanceHolder() {
        }
    }

    public static FileInputStreamFactoryImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new FileInputStreamFactoryImpl();
    }
}
