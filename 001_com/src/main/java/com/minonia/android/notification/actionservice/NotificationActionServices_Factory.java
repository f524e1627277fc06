/*
 * Dagger factory for the action service map: create returns one shared factory from a holder
 * class, while each get call builds a new, empty map.
 */
package com.minonia.android.notification.actionservice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NotificationActionServices_Factory implements Factory<NotificationActionServices>
{
    @Override
    public final NotificationActionServices get()
    {
        return new NotificationActionServices();
    }

    public static NotificationActionServices_Factory create()
    {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initialises INSTANCE when create first touches this class, and class initialisation
     * runs only once.
     */
    public static final class InstanceHolder
    {
        public static final NotificationActionServices_Factory INSTANCE = new NotificationActionServices_Factory();

        private InstanceHolder()
        {
        }
    }
}
