/*
 * Dagger factory for the build service map: create returns one shared factory from a holder class,
 * while each get call builds a new, empty map.
 */
package com.minonia.android.notification.buildservice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NotificationBuildServices_Factory implements Factory<NotificationBuildServices>
{
    @Override
    public final NotificationBuildServices get()
    {
        return new NotificationBuildServices();
    }

    public static NotificationBuildServices_Factory create()
    {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM creates INSTANCE when create first touches this class, and class initialisation runs
     * only once.
     */
    public static final class InstanceHolder
    {
        public static final NotificationBuildServices_Factory INSTANCE = new NotificationBuildServices_Factory();

        private InstanceHolder()
        {
        }
    }
}
