/*
 * Static setters, one per injected field of a SyncService, that let injection code fill an
 * instance that already exists, such as one the Android framework constructed.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated 
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
@QualifierMetadata
public abstract class SyncService_MembersInjector {
    public static void injectBackUpHelper(SyncService instance, BackUpHelper backUpHelper) {
        instance.backUpHelper = backUpHelper;
    }

    public static void injectFeatureManagerProvider(SyncService instance,
            Provider<FeatureManager> featureManagerProvider) {
        instance.featureManagerProvider = featureManagerProvider;
    }

    public static void injectMSyncUtils(SyncService instance, SyncUtils mSyncUtils) {
        instance.mSyncUtils = mSyncUtils;
    }

    public static void injectMLog(SyncService instance, Log mLog) {
        instance.mLog = mLog;
    }

    public static void injectNotificationManager(SyncService instance,
            NotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }

    public static void injectUploadManagerFactory(SyncService instance,
            UploadManagerFactory uploadManagerFactory) {
        instance.uploadManagerFactory = uploadManagerFactory;
    }
}
