/*
 * Fills in the dependencies of Android components the system creates itself (broadcast receivers,
 * services, foreground intent services and content providers) from one shared
 * DaggerCloudSdkComponent held in a process-wide singleton. initialize must run first: it builds
 * the component once, gives it to two other static holders and fills the wrapper's CloudSdk. Each
 * inject method then matches the concrete class of the object it receives, casts the stored
 * component to DaggerCloudSdkComponent, and calls generated member injectors one field at a time
 * with values pulled from the component's providers. Before initialize, a listed class is left
 * uninjected without error, while an unlisted class always throws IllegalClassException.
 */
package com.minonia.android.cloud.sdk.di

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.UriMatcher

import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.bridato.syncdrive.android.model.actions.UploadFileAction_UploadBroadcastReceiver_MembersInjector
import com.bridato.syncdrive.android.model.application.TimeChange
import com.bridato.syncdrive.android.model.application.TimeChangeReceiver
import com.bridato.syncdrive.android.model.application.TimeChangeReceiver_MembersInjector
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiverDelegate
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver_MembersInjector
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService_MembersInjector
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.util.AlarmReceiver
import com.bridato.syncdrive.android.model.util.AlarmReceiverDelegate
import com.bridato.syncdrive.android.model.util.AlarmReceiver_MembersInjector
import com.bridato.syncdrive.android.model.util.BootReceiver
import com.bridato.syncdrive.android.model.util.BootReceiverListener
import com.bridato.syncdrive.android.model.util.BootReceiver_MembersInjector
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver
import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver_MembersInjector
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver_MembersInjector
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil
import com.bridato.syncdrive.android.model.util.TimerManager
import com.bridato.syncdrive.android.model.util.sync.BackUpHelper
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.bridato.syncdrive.android.model.util.sync.SyncService
import com.bridato.syncdrive.android.model.util.sync.SyncService_MembersInjector
import com.minonia.mobilecomponents.android.clientsync.SyncService as ClientSyncService
import com.minonia.mobilecomponents.android.clientsync.SyncService_MembersInjector as ClientSyncServiceMembersInjector
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService_MembersInjector
import com.garvimex.android.minonia.scheduler.SNCRNotificationConfigurator
import com.minonia.android.accounts.AndroidAccountHelper
import com.minonia.android.appconfigs.AppConfigReceiver
import com.minonia.android.appconfigs.AppConfigReceiver_MembersInjector
import com.minonia.android.cloud.sdk.CloudSdk
import com.minonia.android.common.injection.InjectedBroadcastReceiver
import com.minonia.android.common.injection.InjectedContentProvider
import com.minonia.android.common.injection.InjectedIntentService
import com.minonia.android.common.injection.InjectedService
import com.minonia.android.common.injection.InjectedService_MembersInjector
import com.minonia.android.common.service.ForegroundIntentService
import com.minonia.android.common.service.ForegroundIntentService_MembersInjector
import com.minonia.android.common.service.ForegroundService_MembersInjector
import com.minonia.android.common.service.ServiceHelper
import com.minonia.android.features.backup.CloudBackUpManager
import com.minonia.android.features.logout.LogOutHelper
import com.minonia.android.features.logout.WipeService
import com.minonia.android.features.logout.WipeServiceDelegate
import com.minonia.android.features.logout.WipeService_MembersInjector
import com.minonia.android.features.restore.RestoreForeGroundService
import com.minonia.android.features.restore.RestoreForeGroundService_MembersInjector
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.notification.NotificationManager
import com.minonia.android.settings.provider.dataclasses.DataClassStats
import com.minonia.android.settings.provider.dataclasses.DataclassesProvider
import com.minonia.android.settings.provider.dataclasses.DataclassesProvider_MembersInjector
import com.minonia.android.util.Log
import com.minonia.android.util.PackageNameHelper
import com.minonia.mobilecomponents.android.backup.BackupService
import com.minonia.mobilecomponents.android.backup.BackupService_MembersInjector
import com.minonia.mobilecomponents.android.backup.application.InjectedParcelable
import com.minonia.mobilecomponents.android.clientsync.SyncAdapter
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService_MembersInjector
import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase
import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider
import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider_MembersInjector
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService_MembersInjector
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueState
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler_AlarmReceiver_MembersInjector
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther_MicroSDCardBroadcastReceiver_MembersInjector
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.nab.sync.NabSyncManager
import com.minonia.syncdrive.android.image.network.StreamFetcherUtil

import dagger.internal.Preconditions
import dagger.internal.Providers

import java.util.concurrent.ThreadFactory

import org.apache.commons.lang.IllegalClassException

/**
 * This singleton holds an instance of CloudSdkComponent for injection.
 */
object CloudSdkInjector {

    @JvmField
    var component: CloudSdkComponent? = null

    /**
     * Sets a receiver's fields according to its concrete class. The when tests branches from the
     * top and stops at the first match, so a receiver that extends two listed types gets only the
     * earlier branch's fields. A listed receiver passed in before initialize returns with nothing
     * set. An unlisted one falls to the else and throws IllegalClassException even when no
     * component exists yet.
     */
    @JvmStatic
    fun injectBroadcastReceiver(injectedBroadcastReceiver: InjectedBroadcastReceiver, context: Context) {
        when (injectedBroadcastReceiver) {
            is AlarmReceiver -> {
                // This null check recurs in every branch below. With no component, the branch ends
                // quietly and the object keeps its fields unset, so callers that need the
                // dependencies must make sure initialize has already run.
                if (component != null) {
                    // The provider fields are read from the generated class, so the component is
                    // cast to it. Each provider's value is then cast to the injector's parameter
                    // type, and any mismatch throws ClassCastException at injection time.
                    val impl = component as DaggerCloudSdkComponent
                    // Log goes into the receiver and again into the delegate built below. Both
                    // come from logProvider, so whether they are one instance depends on how that
                    // binding is scoped.
                    AlarmReceiver_MembersInjector.injectLog(injectedBroadcastReceiver, impl.logProvider.get() as Log)
                    // A fresh AlarmReceiverDelegate is constructed on every injection rather than
                    // taken from a provider. Each receiver instance therefore gets its own
                    // delegate, holding eight dependencies drawn from the component at this
                    // moment.
                    AlarmReceiver_MembersInjector.injectAlarmReceiverDelegate(
                        injectedBroadcastReceiver,
                        AlarmReceiverDelegate(
                            impl.logProvider.get() as Log,
                            impl.syncUtilsProvider.get() as SyncUtils,
                            impl.cloudBackUpManagerProvider.get() as CloudBackUpManager,
                            impl.preferenceManagerProvider.get() as PreferenceManager,
                            impl.syncConfigurationPrefHelperProvider.get() as SyncConfigurationPrefHelper,
                            impl.apiConfigManagerProvider.get() as ApiConfigManager,
                            impl.timerManagerProvider.get() as TimerManager,
                            impl.featureManagerProvider.get() as FeatureManager
                        )
                    )
                }
            }
            is ServiceUnavailableHandler.AlarmReceiver -> {
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    // Only two fields are set for this nested receiver: the log and the upload
                    // manager factory. Both are fetched with get() now, so the receiver holds
                    // values, not providers.
                    ServiceUnavailableHandler_AlarmReceiver_MembersInjector.injectMLog(
                        injectedBroadcastReceiver,
                        impl.logProvider.get() as Log
                    )
                    ServiceUnavailableHandler_AlarmReceiver_MembersInjector.injectUploadManagerFactory(
                        injectedBroadcastReceiver,
                        impl.uploadManagerFactoryProvider.get() as UploadManagerFactory
                    )
                }
            }
            is BootReceiver -> {
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    // The boot listener is the only field set for BootReceiver. It is fetched once
                    // here and kept by the receiver.
                    BootReceiver_MembersInjector.injectBootReceiverListener(
                        injectedBroadcastReceiver,
                        impl.bootReceiverListenerProvider.get() as BootReceiverListener
                    )
                }
            }
            is UploadFileAction.UploadBroadcastReceiver -> {
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    // This nested receiver, like the MicroSD card receiver below, receives only a
                    // log.
                    UploadFileAction_UploadBroadcastReceiver_MembersInjector.injectMLog(
                        injectedBroadcastReceiver,
                        impl.logProvider.get() as Log
                    )
                }
            }
            is HandsetStorageOther.MicroSDCardBroadcastReceiver -> {
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    HandsetStorageOther_MicroSDCardBroadcastReceiver_MembersInjector.injectMLog(
                        injectedBroadcastReceiver,
                        impl.logProvider.get() as Log
                    )
                }
            }
            is SdCardBroadcastReceiver -> {
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    SdCardBroadcastReceiver_MembersInjector.injectLog(injectedBroadcastReceiver, impl.logProvider.get() as Log)
                    // Unlike the AlarmReceiver branch, which builds its delegate in place, this
                    // receiver gets its delegate from a component provider.
                    SdCardBroadcastReceiver_MembersInjector.injectSdCardBroadcastReceiverDelegate(
                        injectedBroadcastReceiver,
                        impl.sdCardBroadcastReceiverDelegateProvider.get() as SdCardBroadcastReceiverDelegate
                    )
                }
            }
            is SdCardMountedReadOnlyReceiver -> {
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    // Both storage objects come from the component. This receiver shares them with
                    // other users of those bindings only if the bindings are scoped.
                    SdCardMountedReadOnlyReceiver_MembersInjector.injectDataStorage(
                        injectedBroadcastReceiver,
                        impl.dataStorageProvider.get() as DataStorage
                    )
                    SdCardMountedReadOnlyReceiver_MembersInjector.injectStorage(
                        injectedBroadcastReceiver,
                        impl.storageProvider.get() as Storage
                    )
                }
            }
            is StorageUpgradeAlarmBroadcastReceiver -> {
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    // Three fields are set for this receiver: the log, the upgrade notification
                    // util and NabUtil. Each is a value fetched at this point.
                    StorageUpgradeAlarmBroadcastReceiver_MembersInjector.injectLog(
                        injectedBroadcastReceiver,
                        impl.logProvider.get() as Log
                    )
                    StorageUpgradeAlarmBroadcastReceiver_MembersInjector.injectStorageUpgradeNotificationUtil(
                        injectedBroadcastReceiver,
                        impl.storageUpgradeNotificationUtilProvider.get() as StorageUpgradeNotificationUtil
                    )
                    StorageUpgradeAlarmBroadcastReceiver_MembersInjector.injectNabUtil(
                        injectedBroadcastReceiver,
                        impl.nabUtilProvider.get() as NabUtil
                    )
                }
            }
            is TimeChangeReceiver -> {
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    // TimeChange is the only dependency this receiver gets.
                    TimeChangeReceiver_MembersInjector.injectTimeChange(
                        injectedBroadcastReceiver,
                        impl.timeChangeProvider.get() as TimeChange
                    )
                }
            }
            is AppConfigReceiver -> {
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    // This field is set before the check below, so it is already in place even
                    // when that check throws.
                    AppConfigReceiver_MembersInjector.injectApiConfigManager(
                        injectedBroadcastReceiver,
                        impl.apiConfigManagerProvider.get() as ApiConfigManager
                    )
                    // Only a null value is accepted from this binding
                    if (impl.appConfigHandlerProvider.get() != null) {
                        // The exception propagates out of injectBroadcastReceiver to its caller,
                        // and nothing after this point in the branch runs.
                        throw ClassCastException()
                    }
                    // The log is set last for this receiver, so it is set only when the check
                    // above passed.
                    AppConfigReceiver_MembersInjector.injectLog(injectedBroadcastReceiver, impl.logProvider.get() as Log)
                }
            }
            else -> throw IllegalClassException("The class $injectedBroadcastReceiver is not injected in CloudSdkComponent")
        }
    }

    /**
     * Follows the same pattern as injectBroadcastReceiver, for services. Every branch first sets
     * the base-class log through InjectedService_MembersInjector and then the subclass's own
     * fields. Several subclass injectors take a log again from the same provider. The first
     * matching branch wins, and an unlisted service throws IllegalClassException whether or not a
     * component exists.
     */
    @JvmStatic
    fun injectService(service: InjectedService) {
        when (service) {
            is SyncService -> {
                // With no component, the service starts with none of these fields set.
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    // SyncService receives eight fields in total. Only the feature manager is
                    // passed as a provider; the other seven are values fetched now.
                    InjectedService_MembersInjector.injectLog(service, impl.logProvider.get() as Log)
                    // SyncService and RestoreForeGroundService get the ServiceHelper through
                    // ForegroundService_MembersInjector. UploadQueueService and WipeService set
                    // theirs through their own injectors, and the other services here get none.
                    ForegroundService_MembersInjector.injectServiceHelper(service, impl.serviceHelperProvider.get() as ServiceHelper)
                    SyncService_MembersInjector.injectUploadManagerFactory(
                        service,
                        impl.uploadManagerFactoryProvider.get() as UploadManagerFactory
                    )
                    SyncService_MembersInjector.injectMSyncUtils(service, impl.syncUtilsProvider.get() as SyncUtils)
                    SyncService_MembersInjector.injectMLog(service, impl.logProvider.get() as Log)
                    // The feature manager is passed as a provider, so SyncService reads it through
                    // get() whenever it needs it instead of holding one value fixed at injection.
                    SyncService_MembersInjector.injectFeatureManagerProvider(service, Providers.asDaggerProvider(impl.featureManagerProvider))
                    SyncService_MembersInjector.injectNotificationManager(
                        service,
                        impl.appNotificationManagerProvider.get() as NotificationManager
                    )
                    SyncService_MembersInjector.injectBackUpHelper(service, impl.backUpHelperProvider.get() as BackUpHelper)
                }
            }
            is RestoreForeGroundService -> {
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    // Five fields are set for this service: the base log, the service helper, the
                    // notification manager, its own log and the transfer configuration.
                    InjectedService_MembersInjector.injectLog(service, impl.logProvider.get() as Log)
                    ForegroundService_MembersInjector.injectServiceHelper(service, impl.serviceHelperProvider.get() as ServiceHelper)
                    RestoreForeGroundService_MembersInjector.injectNotificationManager(
                        service,
                        impl.appNotificationManagerProvider.get() as NotificationManager
                    )
                    RestoreForeGroundService_MembersInjector.injectLog(service, impl.logProvider.get() as Log)
                    // RestoreForeGroundService gets the same DvtConfigurable binding that
                    // UploadQueueService receives below.
                    RestoreForeGroundService_MembersInjector.injectDvtConfigurable(
                        service,
                        impl.dvtConfigurable.get() as DvtConfigurable
                    )
                }
            }
            is ClientSyncService -> {
                // This branch is the clientsync SyncService. It is imported under an alias because
                // the plain SyncService import refers to the bridato one matched earlier.
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    // The base-class log and the clientsync injector's log come from the same
                    // provider. The sync adapter is fetched now as a value.
                    InjectedService_MembersInjector.injectLog(service, impl.logProvider.get() as Log)
                    ClientSyncServiceMembersInjector.injectLog(
                        service,
                        impl.logProvider.get() as Log
                    )
                    ClientSyncServiceMembersInjector.injectSyncAdapter(
                        service,
                        impl.syncAdapter.get() as SyncAdapter
                    )
                }
            }
            is UploadQueueService -> {
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    InjectedService_MembersInjector.injectLog(service, impl.logProvider.get() as Log)
                    // The log is set through both the base injector and UploadQueueService's own.
                    // Queue state, transfer configuration, upload factory and helper are all
                    // values fetched at injection time.
                    UploadQueueService_MembersInjector.injectLog(service, impl.logProvider.get() as Log)
                    UploadQueueService_MembersInjector.injectUploadQueueState(
                        service,
                        impl.uploadQueueStateProvider.get() as UploadQueueState
                    )
                    UploadQueueService_MembersInjector.injectDvtConfigurable(
                        service,
                        impl.dvtConfigurable.get() as DvtConfigurable
                    )
                    UploadQueueService_MembersInjector.injectUploadManagerFactory(
                        service,
                        impl.uploadManagerFactoryProvider.get() as UploadManagerFactory
                    )
                    UploadQueueService_MembersInjector.injectServiceHelper(
                        service,
                        impl.serviceHelperProvider.get() as ServiceHelper
                    )
                }
            }
            is WaitForWifiService -> {
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    // WaitForWifiService gets sync utils, the backup manager, preferences and
                    // reachability alongside its two log fields, all fetched now.
                    InjectedService_MembersInjector.injectLog(service, impl.logProvider.get() as Log)
                    WaitForWifiService_MembersInjector.injectMLog(service, impl.logProvider.get() as Log)
                    WaitForWifiService_MembersInjector.injectMSyncUtils(service, impl.syncUtilsProvider.get() as SyncUtils)
                    WaitForWifiService_MembersInjector.injectCloudBackUpManager(
                        service,
                        impl.cloudBackUpManagerProvider.get() as CloudBackUpManager
                    )
                    // This is the PreferencesEndPoint interface from preferencesEndPointProvider.
                    // AccountAuthenticatorService below gets PreferencesEndPointImpl from a
                    // different provider.
                    WaitForWifiService_MembersInjector.injectMPreferencesEndPoint(
                        service,
                        impl.preferencesEndPointProvider.get() as PreferencesEndPoint
                    )
                    WaitForWifiService_MembersInjector.injectReachability(
                        service,
                        impl.reachability.get() as Reachability
                    )
                }
            }
            is AccountAuthenticatorService -> {
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    InjectedService_MembersInjector.injectLog(service, impl.logProvider.get() as Log)
                    // Seven fields are set besides the base log. Every one except the signature
                    // helper is a value fetched at this point.
                    AccountAuthenticatorService_MembersInjector.injectLog(service, impl.logProvider.get() as Log)
                    AccountAuthenticatorService_MembersInjector.injectPackageNameHelper(
                        service,
                        impl.utilPackageNameHelperProvider.get() as PackageNameHelper
                    )
                    // The package signature helper is passed as a provider, so the service decides
                    // when, and how often, one is obtained.
                    AccountAuthenticatorService_MembersInjector.injectPackageSignatureHelperProvider(
                        service,
                        Providers.asDaggerProvider(impl.packageSignatureHelper)
                    )
                    AccountAuthenticatorService_MembersInjector.injectAndroidAccountHelper(
                        service,
                        impl.androidAccountHelperProvider.get() as AndroidAccountHelper
                    )
                    // The NAB sync manager and usage manager go into the authenticator service,
                    // which is also a consumer of the account helper set just above.
                    AccountAuthenticatorService_MembersInjector.injectNabSyncManager(
                        service,
                        impl.nabSyncManagerProvider.get() as NabSyncManager
                    )
                    AccountAuthenticatorService_MembersInjector.injectPreferencesEndPointImpl(
                        service,
                        impl.preferencesEndPointImplProvider.get() as PreferencesEndPointImpl
                    )
                    AccountAuthenticatorService_MembersInjector.injectUsageManager(
                        service,
                        impl.usageManagerProvider.get() as UsageManager
                    )
                }
            }
            is BackupService -> {
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    InjectedService_MembersInjector.injectLog(service, impl.logProvider.get() as Log)
                    // The backup adapter is passed as a provider, so BackupService obtains it
                    // through get() when it needs one, not at injection time.
                    BackupService_MembersInjector.injectBackupAdapterProvider(service, Providers.asDaggerProvider(impl.backupAdapterProvider))
                    BackupService_MembersInjector.injectLog(service, impl.logProvider.get() as Log)
                }
            }
            is WipeService -> {
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    InjectedService_MembersInjector.injectLog(service, impl.logProvider.get() as Log)
                    // WipeService receives seven fields after the base log. The delegate is built
                    // in this branch, and the rest come from providers.
                    WipeService_MembersInjector.injectMLog(service, impl.logProvider.get() as Log)
                    WipeService_MembersInjector.injectNotificationManager(
                        service,
                        impl.appNotificationManagerProvider.get() as NotificationManager
                    )
                    WipeService_MembersInjector.injectLogoutHelper(service, impl.logOutHelper.get() as LogOutHelper)
                    // The ThreadFactory is fetched now from threadFactoryProvider and kept by the
                    // service.
                    WipeService_MembersInjector.injectThreadFactory(service, impl.threadFactoryProvider.get() as ThreadFactory)
                    // The delegate is constructed here, so each WipeService gets its own. The
                    // notification manager passed to it and the one injected above both come from
                    // appNotificationManagerProvider.
                    WipeService_MembersInjector.injectWipeServiceDelegate(
                        service,
                        WipeServiceDelegate(impl.appNotificationManagerProvider.get() as NotificationManager)
                    )
                    WipeService_MembersInjector.injectServiceHelper(service, impl.serviceHelperProvider.get() as ServiceHelper)
                }
            }
            else -> throw IllegalClassException("The class $service is not injected in CloudSdkComponent")
        }
    }

    /**
     * No InjectedIntentService subclass is in this component's graph, so every one is refused.
     */
    @JvmStatic
    fun inject(injectedIntentService: InjectedIntentService) {
        // This throws whether or not initialize has run, unlike listed classes in the other
        // methods, which are skipped quietly when no component exists.
        throw IllegalClassException("The class $injectedIntentService is not injected in CloudSdkComponent")
    }

    /**
     * Handles only SyncAdapterIntentService. Any other foreground intent service throws
     * IllegalClassException, including before initialize.
     */
    @JvmStatic
    fun injectForegroundIntentService(foregroundIntentService: ForegroundIntentService) {
        when (foregroundIntentService) {
            is SyncAdapterIntentService -> {
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    // The base-class log and service helper are set through
                    // ForegroundIntentService_MembersInjector, then the subclass's sync adapter
                    // helper and notification helper through its own injector.
                    ForegroundIntentService_MembersInjector.injectLog(foregroundIntentService, impl.logProvider.get() as Log)
                    ForegroundIntentService_MembersInjector.injectServiceHelper(
                        foregroundIntentService,
                        impl.serviceHelperProvider.get() as ServiceHelper
                    )
                    SyncAdapterIntentService_MembersInjector.injectSyncAdapterHelper(
                        foregroundIntentService,
                        impl.syncAdapterHelperProvider.get() as SyncAdapterHelper
                    )
                    SyncAdapterIntentService_MembersInjector.injectNotificationHelper(
                        foregroundIntentService,
                        impl.notificationHelper.get() as NotificationHelper
                    )
                }
            }
            else -> throw IllegalClassException("The class $foregroundIntentService is not injected in CloudSdkComponent")
        }
    }

    /**
     * Accepts null. A null provider matches no is branch and falls to the else, which throws
     * IllegalClassException with the message "The class null is not injected in
     * CloudSdkComponent".
     */
    @JvmStatic
    fun injectContentProvider(contentProvider: InjectedContentProvider?) {
        when (contentProvider) {
            is VaultProvider -> {
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    // The main vault database is set as a value, while the private and
                    // family-share databases below are passed as providers.
                    VaultProvider_MembersInjector.setVaultDatabase(
                        contentProvider,
                        impl.vaultDatabaseProvider.get() as VaultDatabase
                    )
                    // The selection builder, the private and family-share databases and the
                    // feature manager are injected as providers. VaultProvider can therefore obtain
                    // them later, after onCreate-time injection.
                    VaultProvider_MembersInjector.setSelectionBuilderProvider(contentProvider, Providers.asDaggerProvider(impl.selectionBuilder))
                    VaultProvider_MembersInjector.setPrivateVaultDatabaseProvider(contentProvider, Providers.asDaggerProvider(impl.privateVaultDatabase))
                    VaultProvider_MembersInjector.setFamilyShareDatabaseProvider(contentProvider, Providers.asDaggerProvider(impl.familyShareDatabaseProvider))
                    VaultProvider_MembersInjector.setVaultContract(
                        contentProvider,
                        impl.vaultContractProvider.get() as VaultContract
                    )
                    // The UriMatcher comes straight from the module method, not through a
                    // provider, so VaultProvider keeps whatever provideUriMatcher returns on this
                    // call.
                    val matcher: UriMatcher = impl.modelLibraryModule.provideUriMatcher()
                    // checkNotNullFromProvides throws NullPointerException if the module returned
                    // null, so setUriMatcher never receives null.
                    Preconditions.checkNotNullFromProvides(matcher)
                    VaultProvider_MembersInjector.setUriMatcher(contentProvider, matcher)
                    // The feature manager is passed as a provider, matching how SyncService
                    // receives it.
                    VaultProvider_MembersInjector.setFeatureManagerProvider(contentProvider, Providers.asDaggerProvider(impl.featureManagerProvider))
                    VaultProvider_MembersInjector.setContentResolver(
                        contentProvider,
                        impl.contentResolverProvider.get() as ContentResolver
                    )
                    VaultProvider_MembersInjector.setThumbnailBuilderHelper(
                        contentProvider,
                        impl.thumbnailBuilderHelper.get() as ThumbnailBuilderHelper
                    )
                    // This value and the three that follow (screenshot, scan-path albums, user
                    // details), plus the repository client attributes, are each cast to their
                    // nested VaultContract type. A provider bound to any other type fails here
                    // with ClassCastException.
                    VaultProvider_MembersInjector.setPrintFolder(
                        contentProvider,
                        impl.printFolderProvider.get() as VaultContract.PrintFolder
                    )
                    VaultProvider_MembersInjector.setScreenshot(
                        contentProvider,
                        impl.screenshot.get() as VaultContract.Screenshot
                    )
                    VaultProvider_MembersInjector.setScanPathAlbums(
                        contentProvider,
                        impl.scanPathAlbums.get() as VaultContract.ScanPathAlbums
                    )
                    VaultProvider_MembersInjector.setUserDetails(
                        contentProvider,
                        impl.userDetails.get() as VaultContract.UserDetails
                    )
                    VaultProvider_MembersInjector.setRepositoryClientAttributes(
                        contentProvider,
                        impl.repositoryClientAttributesProvider.get() as VaultContract.RepositoryClientAttributes
                    )
                    // The log is the last of the vault provider's fields. If any cast above
                    // throws, it is left unset.
                    VaultProvider_MembersInjector.setLog(contentProvider, impl.logProvider.get() as Log)
                }
            }
            is DataclassesProvider -> {
                if (component != null) {
                    val impl = component as DaggerCloudSdkComponent
                    // Three fields are set for this provider: the log, the stats and the database
                    // helper. The stats value is cast here; the helper is not.
                    DataclassesProvider_MembersInjector.injectLog(contentProvider, impl.logProvider.get() as Log)
                    DataclassesProvider_MembersInjector.injectDataClassStats(
                        contentProvider,
                        impl.dataClassStats.get() as DataClassStats
                    )
                    // The injector takes the helper as Object and casts it itself.
                    DataclassesProvider_MembersInjector.injectDataclassesDatabaseHelper(
                        contentProvider,
                        impl.dataclassesDatabaseHelper.get()
                    )
                }
            }
            else -> throw IllegalClassException("The class $contentProvider is not injected in CloudSdkComponent")
        }
    }

    /**
     * Must be called once, before any inject method, or listed components stay uninjected. It
     * builds the component from the application and notification configurator with
     * debuggable(false), gives it to two static holders, and then fills the wrapper's CloudSdk.
     */
    @JvmStatic
    fun initialize(
        cloudSdkInjectionWrapper: CloudSdkInjectionWrapper,
        application: Application,
        notificationConfigurator: SNCRNotificationConfigurator
    ) {
        // A second call while a component exists throws IllegalStateException and leaves the first
        // component and its holders unchanged.
        if (component != null) {
            throw IllegalStateException("The $cloudSdkInjectionWrapper is already injected in CloudSdkComponent")
        }
        // The component is assigned before the other holders are wired, and any retry of
        // initialize() fails with IllegalStateException.
        component =
            DaggerCloudSdkComponent.builder().application(application).notificationBuildService(notificationConfigurator)
                .debuggable(false).build()
        // InjectedParcelable.InjectorCreator now reads its injectors from this same graph.
        InjectedParcelable.InjectorCreator.injectors = component
        // StreamFetcherUtil injects its fetchers from this same component from here on.
        StreamFetcherUtil.cloudSdkComponent = component
        // component was just assigned from build(), so this check only narrows the nullable type
        // before the cast.
        if (component != null) {
            // The CloudSdk is fetched last, after both static holders are set, so if its creation
            // reaches either holder, the component is already there.
            cloudSdkInjectionWrapper.cloudSdk =
                (component as DaggerCloudSdkComponent).cloudSdkProvider.get() as CloudSdk
        }
    }
}
