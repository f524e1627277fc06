/*
 * Builds a SyncServiceChecker for Dagger from eleven providers held by the factory. The
 * constructor only stores the providers. get() resolves ten of them and hands the SyncUtils
 * provider over unresolved, matching the checker's Provider<SyncUtils> parameter. Providers
 * declared with raw types return Object, so get() casts their results to the types the checker
 * expects.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.util.Log;
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager;
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService_Factory;
import com.minonia.nab.sync.NabSyncManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded in the metadata, so every get() returns a new checker, and each checker
 * keeps its own syncList.
 */
@DaggerGenerated 
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
@QualifierMetadata
@ScopeMetadata
public final class SyncServiceChecker_Factory implements Factory<SyncServiceChecker> {
    public final Provider<Context> contextProvider;

    public final Provider<Log> logProvider;

    // Held as a Provider rather than a resolved instance, which lets Dagger wire a
    // dependency cycle by setting the delegate after construction.
    public final Provider syncUtilsProvider;

    public final Provider<MessageMinderSDKManager> messageMinderSDKManagerProvider;

    // Raw provider whose result get() casts to DigitalVaultBackUpService, so a delegate of another
    // type fails there with a ClassCastException rather than when the graph is wired.
    public final Provider digitalVaultBackUpServiceProvider;

    public final Provider syncConfigurationPrefHelperProvider;

    public final Provider<NabSyncManager> nabSyncManagerProvider;

    public final Provider<NabUtil> nabUtilProvider;

    public final Provider permissionManagerProvider;

    public final Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider;

    public final Provider assetScannerSdkManagerProvider;

    // Parameters follow the checker's constructor order. Several are raw Provider, so the compiler
    // cannot catch two of them being swapped.
    public SyncServiceChecker_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
            Provider syncUtilsProvider,
            Provider<MessageMinderSDKManager> messageMinderSDKManagerProvider,
            Provider digitalVaultBackUpServiceProvider,
            Provider syncConfigurationPrefHelperProvider,
            Provider<NabSyncManager> nabSyncManagerProvider, Provider<NabUtil> nabUtilProvider,
            Provider permissionManagerProvider,
            Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider,
            Provider assetScannerSdkManagerProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
        this.syncUtilsProvider = syncUtilsProvider;
        this.messageMinderSDKManagerProvider = messageMinderSDKManagerProvider;
        this.digitalVaultBackUpServiceProvider = digitalVaultBackUpServiceProvider;
        this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
        this.nabSyncManagerProvider = nabSyncManagerProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.localFileDaoWrapperProvider = localFileDaoWrapperProvider;
        this.assetScannerSdkManagerProvider = assetScannerSdkManagerProvider;
    }

    @Override 
    public SyncServiceChecker get() {
        // Resolution happens here rather than in the constructor, so the factory can exist before
        // its dependencies do. Any exception thrown while a dependency is built surfaces from this
        // call, and no checker is returned.
        return new SyncServiceChecker(contextProvider.get(), logProvider.get(), syncUtilsProvider,
                (MessageMinderSDKManager) messageMinderSDKManagerProvider.get(),
                (DigitalVaultBackUpService) digitalVaultBackUpServiceProvider.get(),
                (SyncConfigurationPrefHelper) syncConfigurationPrefHelperProvider.get(),
                nabSyncManagerProvider.get(), nabUtilProvider.get(),
                (PermissionManager) permissionManagerProvider.get(), localFileDaoWrapperProvider.get(),
                (AssetScannerSdkManager) assetScannerSdkManagerProvider.get());
    }
}
