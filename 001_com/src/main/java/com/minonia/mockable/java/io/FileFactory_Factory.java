/*
 * Dagger factory for FileFactory; get returns a new FileFactory on each call, and create shares
 * one factory instance that is built the first time InstanceHolder is initialized.
 */
package com.minonia.mockable.java.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FileFactory_Factory implements Factory<FileFactory> {
    @Override
    public FileFactory get() {
        return new FileFactory();
    }

    public static FileFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final FileFactory_Factory INSTANCE = new FileFactory_Factory();

        private InstanceHolder() {
        }
    }
}
