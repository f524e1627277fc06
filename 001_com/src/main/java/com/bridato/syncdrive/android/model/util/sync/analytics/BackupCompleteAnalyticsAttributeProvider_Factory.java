/*
 * Supplies BackupCompleteAnalyticsAttributeProvider objects through Dagger's Factory interface;
 * the provider takes no constructor arguments, so one stateless factory can be shared by every
 * caller.
 */
package com.bridato.syncdrive.android.model.util.sync.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BackupCompleteAnalyticsAttributeProvider_Factory implements  Factory<BackupCompleteAnalyticsAttributeProvider> {
    @Override
    public BackupCompleteAnalyticsAttributeProvider get() {
        // Builds a new object on every call; no caching happens in this method.
        return new BackupCompleteAnalyticsAttributeProvider();
    }

    public static BackupCompleteAnalyticsAttributeProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder on first access, so INSTANCE is created lazily and exactly
     * once.
     */
    public static final class InstanceHolder {
        public static final BackupCompleteAnalyticsAttributeProvider_Factory INSTANCE = new BackupCompleteAnalyticsAttributeProvider_Factory();

        private InstanceHolder() {}
    }
}
