/*
 * Dependency-free provider that builds a new UserDetailsVaultCacheExtraRetriever on each get();
 * InstanceHolder keeps one shared factory instance, created by the JVM when the holder class is
 * first initialized.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.familyshare;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class UserDetailsVaultCacheExtraRetriever_Factory implements Provider {
    @Override
    public Object get() {
        return new UserDetailsVaultCacheExtraRetriever();
    }

    public static final class InstanceHolder {
        public static final UserDetailsVaultCacheExtraRetriever_Factory INSTANCE = new UserDetailsVaultCacheExtraRetriever_Factory();

        private InstanceHolder() {
        }
    }
}
