/*
 * Provider that builds a new CloudSdkManager on each get() call from twenty-five injected
 * providers. The constructor only stores the providers. get() resolves all but one of them in
 * parameter order and hands the values to the CloudSdkManager constructor. The restore manager
 * provider is passed through unresolved, and the Boolean provider's value is unboxed to a
 * primitive. Nothing is cached here, so each get() call yields a separate CloudSdkManager.
 */
package com.minonia.android.cloud.sdk;

import android.content.Context;

import com.bridato.syncdrive.android.model.auth.AuthenticationHelper;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.authentication.ssoauth.AccountManager;
import com.minonia.android.cloud.sdk.backup.recent.RecentBackUpItemsManager;
import com.minonia.android.cloud.sdk.dataclasses.DataClassManager;
import com.minonia.android.cloud.sdk.scan.ScanningManager;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.core.CloudSdkNetworkSession;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.notification.buildservice.NotificationBuildService;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;
import com.minonia.android.util.listeners.ListenersManager;
import com.minonia.mobilecomponents.android.backup.BackUpManager;
import com.minonia.mobilecomponents.android.restore.CloudRestoreManager;
import com.minonia.nab.sync.NabSyncManager;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkManager_Factory implements Provider
{
    /**
     * All provider fields are public and final: each is set once by the constructor, never
     * reassigned, and readable by any code holding the factory.
     */
    public final Provider<Log> logProvider;
    public final Provider<ListenersManager> listenersManagerProvider;
    public final Provider<PreferencesEndPoint> preferencesEndPointProvider;
    public final Provider<MessageLooperThread> messageLooperThreadProvider;
    public final Provider<BackUpManager> backUpManagerProvider;
    public final Provider<PermissionManager> permissionManagerProvider;
    public final Provider<VaultSyncManager> vaultSyncManagerProvider;
    public final Provider<DataClassManager> dataClassManagerProvider;
    public final Provider<ScanningManager> scanningManagerProvider;
    public final Provider<UsageManager> usageManagerProvider;
    /**
     * Unlike every other field, this provider is passed to CloudSdkManager as it is in get(). No
     * CloudRestoreManager is created when the manager is built; CloudSdkManager decides when, or
     * whether, to call get() on it.
     */
    public final Provider<CloudRestoreManager> cloudRestoreManagerProvider;
    public final Provider<NabSyncManager> nabSyncManagerProvider;
    public final Provider<Context> contextProvider;
    public final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;
    public final Provider<RecentBackUpItemsManager> recentBackUpItemsManagerProvider;
    public final Provider<AccountManager> accountManagerProvider;
    public final Provider<NabUtil> nabUtilProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<SncConfigRequest> sncConfigRequestProvider;
    public final Provider<NotificationManager> notificationManagerProvider;
    public final Provider<NotificationBuildService> notificationBuildServiceProvider;
    public final Provider<NetworkManager> networkManagerProvider;
    public final Provider<CloudSdkNetworkSession> cloudSdkNetworkSessionProvider;
    public final Provider<AuthenticationHelper> authenticationHelperProvider;
    /**
     * Holds the boxed flag passed in as aIsInjectionCheckProvider. It becomes the last, primitive
     * boolean argument of CloudSdkManager.
     */
    public final Provider<Boolean> booleanProvider;

    /**
     * Parameters and fields match one to one and in the same order. Only assignments happen here,
     * so constructing this factory creates none of the dependencies.
     */
    public CloudSdkManager_Factory(
        Provider<Log> logProv,
        Provider<ListenersManager> listenersManagerProv,
        Provider<PreferencesEndPoint> preferencesEndPointProv,
        Provider<MessageLooperThread> messageLooperThreadProv,
        Provider<BackUpManager> backUpManagerProv,
        Provider<PermissionManager> permissionManagerProv,
        Provider<VaultSyncManager> vaultSyncManagerProv,
        Provider<DataClassManager> dataClassManagerProv,
        Provider<ScanningManager> scanningManagerProv,
        Provider<UsageManager> usageManagerProv,
        Provider<CloudRestoreManager> cloudRestoreManagerProv,
        Provider<NabSyncManager> nabSyncManagerProv,
        Provider<Context> contextProv,
        Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProv,
        Provider<RecentBackUpItemsManager> recentBackUpItemsManagerProv,
        Provider<AccountManager> accountManagerProv,
        Provider<NabUtil> nabUtilProv,
        Provider<ApiConfigManager> apiConfigManagerProv,
        Provider<SncConfigRequest> sncConfigRequestProvider,
        Provider<NotificationManager> notificationManagerProv,
        Provider<NotificationBuildService> notificationBuildServiceProv,
        Provider<NetworkManager> aNetworkManagerProvider,
        Provider<CloudSdkNetworkSession> aCloudSdkNetworkSessionProvider,
        Provider<AuthenticationHelper> aAuthenticationHelperProvider, 
        Provider<Boolean> aIsInjectionCheckProvider)
    {
        this.logProvider = logProv;
        this.listenersManagerProvider = listenersManagerProv;
        this.preferencesEndPointProvider = preferencesEndPointProv;
        this.messageLooperThreadProvider = messageLooperThreadProv;
        this.backUpManagerProvider = backUpManagerProv;
        this.permissionManagerProvider = permissionManagerProv;
        this.vaultSyncManagerProvider = vaultSyncManagerProv;
        this.dataClassManagerProvider = dataClassManagerProv;
        this.scanningManagerProvider = scanningManagerProv;
        this.usageManagerProvider = usageManagerProv;
        this.cloudRestoreManagerProvider = cloudRestoreManagerProv;
        this.nabSyncManagerProvider = nabSyncManagerProv;
        this.contextProvider = contextProv;
        this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProv;
        this.recentBackUpItemsManagerProvider = recentBackUpItemsManagerProv;
        this.accountManagerProvider = accountManagerProv;
        this.nabUtilProvider = nabUtilProv;
        this.apiConfigManagerProvider = apiConfigManagerProv;
        // This parameter has the same name as the field, so this. is what makes the assignment
        // reach the final field. Without it the field would stay unassigned and compilation would
        // fail.
        this.sncConfigRequestProvider = sncConfigRequestProvider;
        this.notificationManagerProvider = notificationManagerProv;
        this.notificationBuildServiceProvider = notificationBuildServiceProv;
        // From here on the parameter names differ from the field names, so the unqualified names
        // already refer to the fields.
        networkManagerProvider = aNetworkManagerProvider;
        cloudSdkNetworkSessionProvider = aCloudSdkNetworkSessionProvider;
        authenticationHelperProvider = aAuthenticationHelperProvider;
        booleanProvider = aIsInjectionCheckProvider;
    }

    /**
     * Returns Object because the class implements the raw Provider type, so code that needs a
     * CloudSdkManager must cast the result.
     */
    @Override
    public Object get()
    {
        // Java evaluates these arguments left to right, so each provider's get() runs in this
        // order before the constructor is entered. If one throws, the earlier ones have already
        // been resolved and no CloudSdkManager is built. The last argument is unboxed with
        // booleanValue(): a provider yielding TRUE passes true, while a null throws
        // NullPointerException after all earlier providers have run. The argument order must match
        // the CloudSdkManager constructor's parameters. Adding a dependency therefore means adding
        // a field, a constructor parameter and an argument at the same position.
        return new CloudSdkManager(
            logProvider.get(),
            listenersManagerProvider.get(),
            preferencesEndPointProvider.get(),
            messageLooperThreadProvider.get(),
            backUpManagerProvider.get(),
            permissionManagerProvider.get(),
            vaultSyncManagerProvider.get(),
            dataClassManagerProvider.get(),
            scanningManagerProvider.get(),
            usageManagerProvider.get(),
            cloudRestoreManagerProvider,
            nabSyncManagerProvider.get(),
            contextProvider.get(),
            syncConfigurationPrefHelperProvider.get(),
            recentBackUpItemsManagerProvider.get(),
            accountManagerProvider.get(),
            nabUtilProvider.get(),
            apiConfigManagerProvider.get(),
            sncConfigRequestProvider.get(),
            notificationManagerProvider.get(),
            notificationBuildServiceProvider.get(),
            networkManagerProvider.get(),
            cloudSdkNetworkSessionProvider.get(),
            authenticationHelperProvider.get(),
            booleanProvider.get().booleanValue());
    }
}
