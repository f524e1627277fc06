/*
 * Provides the NotificationHelper binding from a NotificationHelperImpl. The implementation source
 * is held as the concrete NotificationHelperImpl_Factory type rather than a plain Provider, so
 * only that factory can be passed in. get() resolves the implementation through it, lets the
 * module's provideNotificationHelper return it under the interface type and fails on a null
 * result.
 */
package com.minonia.android.clientsync.di;

import com.minonia.android.clientsync.implementation.NotificationHelperImpl;
import com.minonia.android.clientsync.implementation.NotificationHelperImpl_Factory;
import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ClientSyncHelperModule_ProvideNotificationHelperFactory implements Factory {
  public final ClientSyncHelperModule module;

  public final NotificationHelperImpl_Factory notificationHelperImplProvider;

  public ClientSyncHelperModule_ProvideNotificationHelperFactory(ClientSyncHelperModule module,
      NotificationHelperImpl_Factory notificationHelperImplProvider) {
    this.module = module;
    this.notificationHelperImplProvider = notificationHelperImplProvider;
  }

  @Override
  public final Object get() {
    NotificationHelperImpl notificationHelperImpl = (NotificationHelperImpl) notificationHelperImplProvider.get();
    NotificationHelper notificationHelper = module.provideNotificationHelper(notificationHelperImpl);
    // NullPointerException results if the module method returned null.
    Preconditions.checkNotNullFromProvides(notificationHelper);
    return notificationHelper;
  }
}
