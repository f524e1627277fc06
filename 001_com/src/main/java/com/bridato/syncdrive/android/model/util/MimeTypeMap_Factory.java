/*
 * Dagger factory with a shared INSTANCE whose get builds a new MimeTypeMap on each call.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;

public final class MimeTypeMap_Factory implements Factory<MimeTypeMap> {
    public static final MimeTypeMap_Factory INSTANCE = new MimeTypeMap_Factory();

    @Override
    public MimeTypeMap get() {
        return new MimeTypeMap();
    }
}
