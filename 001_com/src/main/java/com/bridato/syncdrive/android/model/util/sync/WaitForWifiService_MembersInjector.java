/*
 * Static setters that each write one dependency straight into the matching package-visible field
 * of a WaitForWifiService, so those fields must not become private. Each method assigns its
 * argument with no null check, so passing null leaves that field null.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Abstract and made only of static methods, so no instance is ever needed.
 */
@DaggerGenerated
@QualifierMetadata
public abstract class WaitForWifiService_MembersInjector {

    public static void injectMLog(WaitForWifiService instance, Log mLog) {
        instance.mLog = mLog;
    }

    public static void injectMSyncUtils(WaitForWifiService instance, SyncUtils syncUtils) {
        instance.mSyncUtils = syncUtils;
    }

    public static void injectMPreferencesEndPoint(WaitForWifiService instance, PreferencesEndPoint preferencesEndPoint) {
        instance.mPreferencesEndPoint = preferencesEndPoint;
    }

    public static void injectCloudBackUpManager(WaitForWifiService instance, CloudBackUpManager cloudBackUpManager) {
        instance.cloudBackUpManager = cloudBackUpManager;
    }

    public static void injectReachability(WaitForWifiService instance,  Reachability reachability) {
        instance.reachability = reachability;
    }

}
