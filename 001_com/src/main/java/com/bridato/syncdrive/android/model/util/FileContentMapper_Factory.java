/*
 * Dagger factory with a shared stateless INSTANCE; each get call builds a new FileContentMapper.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;

public final class FileContentMapper_Factory implements Factory<FileContentMapper> {
    public static final FileContentMapper_Factory INSTANCE = new FileContentMapper_Factory();

    @Override
    public FileContentMapper get() {
        return new FileContentMapper();
    }
}
