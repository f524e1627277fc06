/*
 * Supplies SncRequestHeaderBuilder instances. The factory itself is one shared instance, but get()
 * builds a new builder on every call.
 */
package com.minonia.mobilecomponents.android.snc.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SncRequestHeaderBuilder_Factory implements Factory {

    /**
     * The holder class is initialised on the first call, which creates the single shared factory
     * lazily.
     */
    public static SncRequestHeaderBuilder_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new SncRequestHeaderBuilder();
    }

    public static final class InstanceHolder {
        public static final SncRequestHeaderBuilder_Factory INSTANCE = new SncRequestHeaderBuilder_Factory();

        private InstanceHolder() {}
    }
}
