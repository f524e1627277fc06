/*
 * Dagger factory for Base64Util; each get call returns a fresh Base64Util, and create returns a
 * single factory object built lazily when the holder class is first loaded.
 */
package com.minonia.mockable.android.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class Base64Util_Factory implements Factory<Base64Util> {
    @Override
    public Base64Util get() {
        return new Base64Util();
    }

    public static Base64Util_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final Base64Util_Factory INSTANCE = new Base64Util_Factory();

        private InstanceHolder() {
        }
    }
}
