/*
 * Dagger factory for the argument-free TextUtils; get makes a new instance on each call, while
 * create hands out one shared factory kept in a nested holder class that the JVM initializes only
 * on first access.
 */
package com.minonia.mockable.android.text;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TextUtils_Factory implements Factory<TextUtils> {
    @Override
    public TextUtils get() {
        return new TextUtils();
    }

    public static TextUtils_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final TextUtils_Factory INSTANCE = new TextUtils_Factory();

        private InstanceHolder() {
        }
    }
}
