package com.bridato.syncdrive.android.model.analytics;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.analytics.api.AnalyticsInboxManager;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class MessageCenterCountHandler_Factory implements Factory<MessageCenterCountHandler> {
  public final Provider<AnalyticsInboxManager> analyticsInboxManagerProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public final Provider<NotificationManager> notificationManagerProvider;

  public final Provider<Log> logProvider;

  public MessageCenterCountHandler_Factory(Provider<AnalyticsInboxManager> analyticsInboxManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<NotificationManager> notificationManagerProvider, Provider<Log> logProvider) {
    this.analyticsInboxManagerProvider = analyticsInboxManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public final MessageCenterCountHandler get() {
    return new MessageCenterCountHandler(analyticsInboxManagerProvider.get(),
        preferencesEndPointProvider.get(), notificationManagerProvider.get(), logProvider.get());
  }

  public static MessageCenterCountHandler_Factory create(
      Provider<AnalyticsInboxManager> analyticsInboxManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<NotificationManager> notificationManagerProvider, Provider<Log> logProvider) {
    return new MessageCenterCountHandler_Factory(analyticsInboxManagerProvider, preferencesEndPointProvider,
        notificationManagerProvider, logProvider);
  }
}
