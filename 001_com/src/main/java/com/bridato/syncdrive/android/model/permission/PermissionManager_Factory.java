/*
 * Dagger factory that builds a PermissionManager from ten providers. Each get() call resolves
 * every provider in constructor order and passes the results straight to a new PermissionManager.
 * Any dependency is therefore created or fetched at that moment, not when the factory is made. The
 * factory holds no manager itself: the Singleton scope is only recorded in @ScopeMetadata, and
 * get() on its own returns a fresh manager each time.
 */
package com.bridato.syncdrive.android.model.permission;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.support.v4.content.ContextCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PermissionManager_Factory implements Factory {
    public final Provider<SyncConfigurationPrefHelper> syncConfigPrefHelperProvider;

    public final Provider<ContextCompat> contextCompatProvider;

    public final javax.inject.Provider<HandlerFactory> handlerFactoryProvider;

    public final Provider<Context> contextProvider;

    public final Provider<LooperUtils> looperUtilsProvider;

    public final Provider<Log> logProvider;

    public final Provider<NotificationManager> notificationManagerProvider;

    public final Provider<FeatureManager> featureManagerProvider;

    public final Provider<Build> buildProvider;

    public final Provider<MediaStoreHelper> mediaStoreHelperProvider;

    /**
     * Parameters come in the same order as PermissionManager's constructor and are stored one to
     * one, so adding a dependency means changing both lists together.
     */
    public PermissionManager_Factory(
            Provider<SyncConfigurationPrefHelper> syncConfigPrefHelperProvider,
            Provider<ContextCompat> contextCompatProvider,
            javax.inject.Provider<HandlerFactory> handlerFactoryProvider,
            Provider<Context> contextProvider,
            Provider<LooperUtils> looperUtilsProvider, Provider<Log> logProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<FeatureManager> featureManagerProvider,
            Provider<Build> buildProvider,
            Provider<MediaStoreHelper> mediaStoreHelperProvider) {
        this.syncConfigPrefHelperProvider = syncConfigPrefHelperProvider;
        this.contextCompatProvider = contextCompatProvider;
        this.handlerFactoryProvider = handlerFactoryProvider;
        this.contextProvider = contextProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.logProvider = logProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.buildProvider = buildProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    }

    @Override
    public final Object get() {
        // Results are passed positionally in this order: prefs helper, ContextCompat,
        // HandlerFactory, Context, LooperUtils, Log, NotificationManager, FeatureManager, Build,
        // MediaStoreHelper. Keep the list in step with the constructor. If any provider throws, no
        // manager is built.
        return new PermissionManager((SyncConfigurationPrefHelper) syncConfigPrefHelperProvider
                .get(), (ContextCompat) contextCompatProvider.get(), (HandlerFactory) handlerFactoryProvider
                .get(), (Context) contextProvider.get(), (LooperUtils) looperUtilsProvider
                .get(), (Log) logProvider.get(), (NotificationManager) notificationManagerProvider
                .get(), (FeatureManager) featureManagerProvider.get(),
                (Build) buildProvider.get(),
                (MediaStoreHelper) mediaStoreHelperProvider.get());
    }
}
