/*
 * Dagger provider with a shared holder instance; get() constructs a fresh HttpDateTime each call.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class HttpDateTime_Factory implements Provider {

    public static final class InstanceHolder {
        public static final HttpDateTime_Factory INSTANCE = new HttpDateTime_Factory();

        private InstanceHolder() {
        }
    }

    @Override
    public Object get() {
        return new HttpDateTime();
    }
}
