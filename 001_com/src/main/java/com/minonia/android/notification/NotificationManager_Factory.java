/*
 * Dagger factory that assembles a NotificationManager from seven dependency sources held in final
 * fields. Each get call asks every source for its value at that moment, in constructor order, and
 * passes the results to a new NotificationManager. Five sources are providers; two are concrete
 * factories, and DefaultNotificationBuildService_Factory builds a new build service on each get.
 */
package com.minonia.android.notification;

import com.minonia.android.notification.actionservice.NotificationActionServices;
import com.minonia.android.notification.buildservice.DefaultNotificationBuildService;
import com.minonia.android.notification.buildservice.DefaultNotificationBuildService_Factory;
import com.minonia.android.notification.buildservice.NotificationBuildServices;
import com.minonia.android.notification.utils.NotificationUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.service.CapabilityManager;
import com.minonia.mobilecomponents.android.common.service.CapabilityManager_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only recorded as metadata here; get itself builds a new
 * NotificationManager on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NotificationManager_Factory implements Factory<NotificationManager>
{
    public final Provider<Log> logProvider;
    
    public final Provider<android.app.NotificationManager> notificationManagerProvider;
    
    public final Provider<NotificationUtils> notificationUtilsProvider;
    
    public final Provider<NotificationBuildServices> buildServicesProvider;
    
    /**
     * This field uses Dagger's own Provider type rather than the javax one used above; it is read
     * through get in the same way.
     */
    public final dagger.internal.Provider<NotificationActionServices> actionServicesProvider;
    
    /**
     * Held as a concrete factory type rather than a provider; its get creates a new
     * DefaultNotificationBuildService each time.
     */
    public final DefaultNotificationBuildService_Factory defaultBuildServiceProvider;

    public final CapabilityManager_Factory capabilityManagerProvider;
    
    public NotificationManager_Factory(Provider<Log> logProvider,
            Provider<android.app.NotificationManager> notificationManagerProvider,
            Provider<NotificationUtils> notificationUtilsProvider, Provider<NotificationBuildServices> buildServicesProvider,
            dagger.internal.Provider<NotificationActionServices> actionServicesProvider,
            DefaultNotificationBuildService_Factory defaultBuildServiceProvider, CapabilityManager_Factory capabilityManagerProvider)
    {
        this.logProvider = logProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.notificationUtilsProvider = notificationUtilsProvider;
        this.buildServicesProvider = buildServicesProvider;
        this.actionServicesProvider = actionServicesProvider;
        this.defaultBuildServiceProvider = defaultBuildServiceProvider;
        this.capabilityManagerProvider = capabilityManagerProvider;
    }

    @Override
    public final NotificationManager get()
    {
        // Arguments follow the NotificationManager constructor's parameter order, so any change to
        // that constructor must be mirrored here and in this factory's own constructor.
        return new NotificationManager((Log) logProvider.get(), (android.app.NotificationManager) notificationManagerProvider.get(),
                (NotificationUtils) notificationUtilsProvider.get(), (NotificationBuildServices) buildServicesProvider.get(),
                (NotificationActionServices) actionServicesProvider.get(),
                (DefaultNotificationBuildService) defaultBuildServiceProvider.get(), (CapabilityManager) capabilityManagerProvider.get());
    }
}
