/*
 * Wires the cloud SDK's Dagger graph: the module pulls in four library modules and then supplies
 * the interface bindings that they and the SDK need. Most methods take an implementation Dagger
 * can build and hand it back as an interface, so consumers ask only for the interface. The rest
 * return fixed values, resource strings, null, or objects assembled by hand. Named qualifiers keep
 * several bindings of one type apart, such as the two remote file managers, the Booleans and the
 * Strings. A few methods take a Provider and choose or build their result when first asked, so
 * only the chosen implementation is resolved; scoped methods run once per component, while
 * unscoped ones run again for each injection.
 */
package com.minonia.android.cloud.sdk.di

import android.content.Context
import com.minonia.mobilecomponents.android.authentication.ssoapi.api.SilentSignOnApi
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import android.content.res.Resources
import com.bridato.syncdrive.android.model.actions.DownloadFileAction
import com.bridato.syncdrive.android.model.application.ErrorListener
import com.bridato.syncdrive.android.model.application.NopErrorListener
import com.bridato.syncdrive.android.model.auth.AuthenticationCallback
import com.bridato.syncdrive.android.model.auth.AuthenticationHelper
import com.bridato.syncdrive.android.model.auth.AuthenticationHelperImpl
import com.bridato.syncdrive.android.model.auth.NopSncConfigFetcher
import com.bridato.syncdrive.android.model.auth.SncConfigFetcher
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.DeviceProperties
import com.bridato.syncdrive.android.model.configuration.DevicePropertiesImpl
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManagerImpl
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.RemoteDataEndPoint
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.RemoteDataEndPointImpl
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.UserEndPointImpl
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.CachedDescriptionTaskFactory
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.ModelCachedDescriptionTaskFactory
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreFileManagerImpl
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl
import com.bridato.syncdrive.android.model.gui.description.dto.SncConfigThumbnailRecipe
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionChecker
import com.bridato.syncdrive.android.model.mappers.QueryMapper
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl
import com.bridato.syncdrive.android.model.nab.AuthFallback
import com.bridato.syncdrive.android.model.nab.AuthFallbackImpl
import com.bridato.syncdrive.android.model.salt.config.BasicSaltModuleWrapper
import com.bridato.syncdrive.android.model.tasks.ModelUserEndPointTaskFactory
import com.bridato.syncdrive.android.model.tasks.UserEndPointTaskFactory
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImplFactory
import com.bridato.syncdrive.android.model.util.sync.SyncUtilsListener
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFileManagerSyncImpl
import com.bridato.syncdrive.android.model.util.sync.dv.SearchManagerSyncImpl
import com.bridato.syncdrive.android.model.workers.FileController
import com.bridato.syncdrive.android.model.workers.FileControllerImpl
import com.bridato.syncdrive.android.model.workers.FileDownloadController
import com.bridato.syncdrive.android.model.workers.FileDownloadControllerImpl
import com.minonia.android.analytics.SipAnalytics
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.analytics.service.nop.NopAnalyticsService
import com.minonia.android.appconfigs.api.AppConfigHandler
import com.minonia.android.authentication.AppTokenStore
import com.minonia.android.authentication.CloudAppTokenStore
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.authentication.atp.AtpCondition
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.authentication.atp.NopAtpCondition
import com.minonia.android.authentication.ssoauth.LogoutCallback
import com.minonia.android.cloud.sdk.R
import com.minonia.android.cloud.sdk.actions.CloudSdkDownloadHelper
import com.minonia.android.cloud.sdk.actions.factories.CloudSdkUploadFileActionFactoryWrapperImpl
import com.minonia.android.cloud.sdk.auth.CloudSdkAuthenticationCallbackImpl
import com.minonia.android.cloud.sdk.auth.LogoutCallbackImpl
import com.minonia.android.cloud.sdk.feature.CloudSdkFeatureFlag
import com.minonia.android.cloud.sdk.feature.logout.CloudSdkLogOutHelper
import com.minonia.android.cloud.sdk.nop.NopDataClassStats
import com.minonia.android.cloud.sdk.nop.NopOnDataBaseUpgrade
import com.minonia.android.cloud.sdk.nop.NopSettingsDatabaseListener
import com.minonia.android.cloud.sdk.nop.NopSipAnalytics
import com.minonia.android.cloud.sdk.nop.NopUploadListener
import com.minonia.android.cloud.sdk.restore.download.CloudSdkDownloadFileAction
import com.minonia.android.cloud.sdk.scan.NonMediaScanningResult
import com.minonia.android.di.ModelLibraryModule
import com.minonia.android.encryption.Encryption
import com.minonia.android.encryption.KeyStoreEncryption
import com.minonia.android.encryption.featureflag.EncryptionConfigurable
import com.minonia.android.features.logout.LogOutHelper
import com.minonia.android.features.logout.LogOutTaskFactory
import com.minonia.android.features.logout.ModelLogOutTaskFactory
import com.minonia.android.features.restore.ContentRestoreScanResultsFactory
import com.minonia.android.features.restore.ModelContentRestoreScanResultsFactory
import com.minonia.android.features.workmanager.BackgroundTaskFactoryImpl
import com.minonia.android.network.dagger.CloudSdkNabVoxModule
import com.minonia.android.notification.SyncNotificationListener
import com.minonia.android.settings.SettingsDatabaseListener
import com.minonia.android.settings.provider.dataclasses.DataClassStats
import com.minonia.android.util.Log
import com.minonia.android.util.PackageNameHelper
import com.minonia.android.util.listeners.ListenersManager
import com.minonia.android.util.listeners.ListenersManagerImpl
import com.minonia.android.workmanager.factory.BackgroundTaskFactory
import com.minonia.mobilecomponents.android.backup.BackUpListener
import com.minonia.mobilecomponents.android.backup.CloudSdkMessageBackUpObserving
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import com.minonia.mobilecomponents.android.dvtransfer.download.RestoreFolderItemTransferObserver
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory.UploadFileActionFactoryWrapper
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener
import com.minonia.mobilecomponents.android.restore.ModelRestoreTaskFactory
import com.minonia.mobilecomponents.android.restore.RestoreTask
import com.minonia.mobilecomponents.android.restore.RestoreTaskFactory
import com.minonia.mobilecomponents.android.restore.RestoreTaskListenerImpl
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import com.minonia.mobilecomponents.android.storage.util.MediaStoreUtils
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable
import com.minonia.nab.vox.sdk.di.NabSdkVoxLibraryModule
import com.minonia.salt.LinkBuilder
import com.minonia.salt.configuration.modules.BasicSaltConfiguration
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import com.bridato.syncdrive.android.model.application.LcidChangeListener
import com.bridato.syncdrive.android.model.configuration.storage.SdCardListener
import com.bridato.syncdrive.android.model.gui.nativeintegration.IntentActivityManager
import com.bridato.syncdrive.android.model.nab.SyncManagerServiceUtils
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager
import com.bridato.syncdrive.android.model.util.BootReceiverListener
import com.minonia.android.analytics.api.AnalyticsEventHandler
import com.minonia.android.analytics.api.AnalyticsInboxManager
import com.minonia.android.cloud.sdk.nop.NopAccountPropertiesManager
import com.minonia.android.cloud.sdk.nop.NopActivityStateCleaner
import com.minonia.android.cloud.sdk.nop.NopAnalyticsEventHandler
import com.minonia.android.cloud.sdk.nop.NopAnalyticsInboxManager
import com.minonia.android.cloud.sdk.nop.NopBootReceiverListener
import com.minonia.android.cloud.sdk.nop.NopFamilyShareByContentOwnerFilterable
import com.minonia.android.cloud.sdk.nop.NopFamilyShareCacheManageable
import com.minonia.android.cloud.sdk.nop.NopFamilyShareConfiguration
import com.minonia.android.cloud.sdk.nop.NopIntentActivityManager
import com.minonia.android.cloud.sdk.nop.NopLcidChangeListener
import com.minonia.android.cloud.sdk.nop.NopLibsPreferencesCleaner
import com.minonia.android.cloud.sdk.nop.NopMediaNotificationListener
import com.minonia.android.cloud.sdk.nop.NopMessagingComponentHelper
import com.minonia.android.cloud.sdk.nop.NopSdCardListener
import com.minonia.android.cloud.sdk.nop.NopStoriesIntentFactory
import com.minonia.android.cloud.sdk.nop.NopStoriesNotificationHandler
import com.minonia.android.cloud.sdk.nop.NopSyncManagerServiceUtils
import com.minonia.android.cloud.sdk.restore.download.CloudSdkDownloadFileActionFactoryWrapperImpl
import com.minonia.android.familyshare.api.FamilyShareByContentOwnerFilterable
import com.minonia.android.familyshare.api.FamilyShareCacheManageable
import com.minonia.android.familyshare.api.FamilyShareConfigurable
import com.minonia.android.features.logout.ActivityStateCleaner
import com.minonia.android.features.logout.LibsPreferencesCleaner
import com.minonia.android.features.restore.MessagingComponentHelper
import com.minonia.android.features.stories.StoriesIntentFactory
import com.minonia.android.features.stories.notification.StoriesNotificationHandler
import com.minonia.android.notification.MediaNotificationListener
import com.minonia.android.userpreferences.EmptyUserPreferencesConfiguration
import com.minonia.android.userpreferences.UserPreferencesConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.download.action.factory.DownloadFileActionFactoryWrapper
import com.minonia.android.cloud.sdk.nop.NopTokenProvider
import com.minonia.android.network.interfaces.TokenProvider
import com.minonia.android.features.privatefolder.PrivateFolderFeatureConfigurationEmpty
import com.minonia.android.features.privatefolder.PrivateFolderFeatureConfiguration

/**
 * Bindings from the four included modules join this graph, so a type bound both there and here
 * would make Dagger report a duplicate binding when it generates the component.
 */
@Module(
    includes = [
        ModelLibraryModule::class,
        CloudSdkNabVoxModule::class,
        DvApiModule::class,
        NabSdkVoxLibraryModule::class
    ]
)
/**
 * Holds no state. Dagger calls these methods on a module instance it can create itself, since the
 * class has a no-argument constructor. The return type plus any qualifier tells Dagger which
 * binding each method fills.
 */
class CloudSdkModule {

    /**
     * Scoped at the interface: the first DeviceProperties request builds a DevicePropertiesImpl,
     * and every later request in the component gets that same object.
     */
    @Provides
    @Singleton
    fun provideDeviceProperties(deviceProperties: DevicePropertiesImpl): DeviceProperties = deviceProperties

    /**
     * Callers of AuthFallback receive AuthFallbackImpl. Internal visibility keeps this method out
     * of code beyond its Kotlin module.
     */
    @Provides
    @Singleton
    @JvmName("provideAuthFallback\$cloud_sdk_release")
    internal fun provideAuthFallback(authFallback: AuthFallbackImpl): AuthFallback = authFallback

    /**
     * UserEndPoint consumers get UserEndPointImpl, kept as one instance per component.
     */
    @Provides
    @Singleton
    open fun provideUserEndPoint(userEndPoint: UserEndPointImpl): UserEndPoint = userEndPoint

    /**
     * The logout task factory and the content-restore scan results factory below both map to their
     * model implementations, each held once per component.
     */
    @Provides
    @Singleton
    fun provideLogOutTaskFactory(logOutTaskFactory: ModelLogOutTaskFactory): LogOutTaskFactory = logOutTaskFactory

    @Provides
    @Singleton
    fun provideContentRestoreScanResultsFactory(contentRestoreScanResultsFactory: ModelContentRestoreScanResultsFactory):
            ContentRestoreScanResultsFactory = contentRestoreScanResultsFactory

    /**
     * Hands the NonMediaScanningResult binding to anything that needs a
     * LocalDescriptionChecker.LocalContentsInfoUpdater, so both roles share whatever instance that
     * binding yields.
     */
    @Provides
    @Singleton
    @JvmName("provideLocalContentsInfoUpdater\$cloud_sdk_release")
    internal fun provideLocalContentsInfoUpdater(
        nonMediaScanningResult: NonMediaScanningResult
    ): LocalDescriptionChecker.LocalContentsInfoUpdater = nonMediaScanningResult

    /**
     * Two fixed client attributes, a device display name and a device type, kept as one map per
     * component. mapOf keeps their insertion order on iteration.
     */
    @Provides
    @Named("repository-client-attributes")
    @Singleton
    fun repositoryClientAttributes(): Map<String, String> = mapOf(
        "devicedisplayname" to "SyncDrive",
        "devicetype" to "SYNC"
    )

    /**
     * Takes the unqualified Boolean from provideAttributeBuildType and republishes it under a
     * name, so consumers can ask for this flag without confusing it with another Boolean.
     */
    @Provides
    @Named("build-debuggable")
    @JvmName("provideAttributeDebuggable\$cloud_sdk_release")
    internal fun provideAttributeDebuggable(debuggable: Boolean): Boolean = debuggable

    /**
     * Also fed by the unqualified build flag, so developer options count as enabled in exactly the
     * debug builds and off in all others.
     */
    @Provides
    @Named("developer-options-enabled")
    @JvmName("provideAttributeDevOptionsEnabled\$cloud_sdk_release")
    internal fun provideAttributeDevOptionsEnabled(
        debuggable: Boolean
    ): Boolean = debuggable

    /**
     * The unqualified Boolean that the debuggable attribute is made from: whether this is a debug
     * build.
     */
    @Provides
    @JvmName("provideAttributeBuildType\$cloud_sdk_release")
    internal fun provideAttributeBuildType(): Boolean = com.garvimex.android.BuildConfig.DEBUG

    /**
     * Binds SyncUtilsListener to null. The binding is nullable, so injection points must take a
     * nullable type, and from this graph they always receive null.
     */
    @Provides
    @Singleton
    fun provideSyncUtilsListener(): SyncUtilsListener? = null

    /**
     * This is the unqualified ErrorListener. The named "backup-error-listener" binding below is a
     * separate one, so asking without that name gets this NopErrorListener.
     */
    @Provides
    @Singleton
    @JvmName("provideErrorListener\$cloud_sdk_release")
    internal fun provideErrorListener(errorListener: NopErrorListener): ErrorListener = errorListener

    /**
     * Builds KeyStoreEncryption by hand from the log, the context and the encryption
     * configuration. As a singleton it is created once, on the first request.
     */
    @Provides
    @Singleton
    @JvmName("providesEncryption\$cloud_sdk_release")
    internal fun providesEncryption(
        log: Log,
        context: Context,
        encryptionConfigurable: EncryptionConfigurable
    ): Encryption {
        return KeyStoreEncryption(
            log, context, encryptionConfigurable
        )
    }

    /**
     * Supplies an empty, unqualified Set<Any>, so a consumer iterating it finds no items. The
     * method has no scope, so it runs again on each injection.
     */
    @Provides
    fun provideLogOutClearable(): Set<Any> = emptySet()

    /**
     * Puts the Nop analytics service behind the "analytics-service" name. A request for an
     * unqualified AnalyticsService does not match this binding.
     */
    @Provides
    @Singleton
    @Named("analytics-service")
    @JvmName("provideAnalyticsProvider\$cloud_sdk_release")
    internal fun provideAnalyticsProvider(analyticsService: NopAnalyticsService): AnalyticsService = analyticsService

    /**
     * AtpCondition is bound to NopAtpCondition, one instance per component.
     */
    @Provides
    @Singleton
    fun provideATPCondition(nopAtpCondition: NopAtpCondition): AtpCondition = nopAtpCondition

    /**
     * AppConfigHandler is nullable and always null here, so code that injects it has to handle its
     * absence.
     */
    @Provides
    @Singleton
    fun provideAppConfigHandler(): AppConfigHandler? = null

    /**
     * AppTokenStore consumers share one CloudAppTokenStore across the component.
     */
    @Provides
    @Singleton
    fun provideAppTokenStore(cloudAppTokenStore: CloudAppTokenStore): AppTokenStore = cloudAppTokenStore

    @Provides
    @Singleton
    @JvmName("provideAuthenticationCallback\$cloud_sdk_release")
    internal fun provideAuthenticationCallback(authenticationCallback: CloudSdkAuthenticationCallbackImpl): AuthenticationCallback =
        authenticationCallback

    /**
     * Fixed default recipe name, handed over as a plain string. It is unscoped, so each injection
     * calls this method, which returns the same literal every time.
     */
    @Provides
    @Named("cloud-thumbnail-default-recipe")
    fun provideDefaultThumbnailRecipe(): String = "j320"

    /**
     * DownloadHelper users get the SDK's own CloudSdkDownloadHelper as one shared instance.
     */
    @Provides
    @Singleton
    @JvmName("provideDownloadHelper\$cloud_sdk_release")
    internal fun provideDownloadHelper(
        downloadHelper: CloudSdkDownloadHelper
    ): DownloadHelper = downloadHelper

    /**
     * No scope here, so each DownloadFileAction injection draws its own CloudSdkDownloadFileAction
     * binding instead of sharing one.
     */
    @Provides
    @JvmName("provideDownloadFileAction\$cloud_sdk_release")
    internal fun provideDownloadFileAction(
        downloadFileAction: CloudSdkDownloadFileAction
    ): DownloadFileAction = downloadFileAction

    @Provides
    fun provideFileDownloadController(
        fileDownloadController: FileDownloadControllerImpl
    ): FileDownloadController = fileDownloadController

    /**
     * Read from the string resources through the given Context on each injection, because the
     * method has no scope. The value follows whatever locale the resources resolve for that
     * Context at that moment.
     */
    @Provides
    @Named("localized-language-region")
    fun provideLanguageRegion(context: Context): String = context.getString(R.string.current_locale_region)

    /**
     * Fixed prefix for log tags, one String per component under its name.
     */
    @Provides
    @Named("log_cat_prefix_tag")
    @Singleton
    @JvmName("provideLogCatPrefixTag\$cloud_sdk_release")
    internal fun provideLogCatPrefixTag(): String = "SDK"

    /**
     * Four data-type codes given as Longs. hashSetOf keeps no order, so consumers must test
     * membership rather than rely on iteration order.
     */
    @Provides
    @Named("recentsAndFavoritesIncludedDataTypes")
    @Singleton
    fun provideRecentsAndFavoritesClassTypes(): Set<Long> = hashSetOf(
        32L,
        64L,
        4L,
        16L
    )

    /**
     * Fixed repository name for restore. It is the same literal as the device display name in the
     * client attributes above.
     */
    @Provides
    @Named("repository_name_for_restore")
    @Singleton
    @JvmName("provideRepositoryNameForRestore\$cloud_sdk_release")
    internal fun provideRepositoryNameForRestore(): String = "SyncDrive"

    @Provides
    @Singleton
    fun provideAuthenticationHelper(
        authenticationHelper: AuthenticationHelperImpl
    ): AuthenticationHelper = authenticationHelper

    /**
     * SipAnalytics is bound to NopSipAnalytics, one instance per component.
     */
    @Provides
    @Singleton
    fun provideNopSipAnalytics(nopSipAnalytics: NopSipAnalytics): SipAnalytics = nopSipAnalytics

    /**
     * The listener manager and the file controller below each map to their Impl classes, shared
     * once per component.
     */
    @Provides
    @Singleton
    fun provideListenerManager(listenersManager: ListenersManagerImpl): ListenersManager = listenersManager

    @Provides
    @Singleton
    fun provideFileController(fileController: FileControllerImpl): FileController = fileController

    /**
     * The BackUpListener doubles as the sync notification listener. This binding is cached once,
     * while BackUpListener itself is resolved through its own binding.
     */
    @Provides
    @Singleton
    @JvmName("provideSyncNotificationListener\$cloud_sdk_release")
    internal fun provideSyncNotificationListener(backUpListener: BackUpListener): SyncNotificationListener = backUpListener

    /**
     * The same BackUpListener also serves as the named backup error listener, unscoped here.
     * Whether both roles share one object depends on the scope of the BackUpListener binding.
     */
    @Provides
    @Named("backup-error-listener")
    @JvmName("provideBackUpErrorListener\$cloud_sdk_release")
    internal fun provideBackUpErrorListener(backUpListener: BackUpListener): ErrorListener = backUpListener

    /**
     * Message backup observing is exposed only under its name, backed by
     * CloudSdkMessageBackUpObserving and resolved again on each injection.
     */
    @Provides
    @Named("message-backup-observing")
    fun provideMessageBackupObserving(
        cloudSdkMessageBackUpObserving: CloudSdkMessageBackUpObserving
    ): BackUpObserving = cloudSdkMessageBackUpObserving

    /**
     * The settings database listener, data class stats and upload listener below are all bound to
     * Nop classes and held once per component.
     */
    @Provides
    @Singleton
    @JvmName("provideSettingsDatabaseListener\$cloud_sdk_release")
    internal fun provideSettingsDatabaseListener(settingsDatabaseListener: NopSettingsDatabaseListener): SettingsDatabaseListener =
        settingsDatabaseListener

    @Provides
    @Singleton
    fun provideQueryMapper(queryMapper: QueryMapperImpl): QueryMapper = queryMapper

    @Provides
    @Singleton
    @JvmName("provideDataClassStats\$cloud_sdk_release")
    internal fun provideDataClassStats(dataClassStats: NopDataClassStats): DataClassStats = dataClassStats

    @Provides
    @Singleton
    @JvmName("provideUploadListener\$cloud_sdk_release")
    internal fun provideUploadListener(uploadListener: NopUploadListener): UploadListener = uploadListener

    /**
     * Resource text for local asset dates, read once through Resources and then kept for the
     * component's life. Unlike the language-region string, a later locale change does not refresh
     * it.
     */
    @Provides
    @Named("local_assets_date_text")
    @Singleton
    @JvmName("provideLocalAssetsDate\$cloud_sdk_release")
    internal fun provideLocalAssetsDate(resources: Resources): String = resources.getString(R.string.local_assets_date_text)

    /**
     * Same pattern for the unknown-timeline date text: read on the first request and cached.
     */
    @Provides
    @Named("unknown_timeline_date")
    @Singleton
    @JvmName("provideUnknownTimelineDate\$cloud_sdk_release")
    internal fun provideUnknownTimelineDate(resources: Resources): String = resources.getString(R.string.unknown_timeline_date_text)

    /**
     * FeatureFlag consumers get CloudSdkFeatureFlag, one instance per component.
     */
    @Provides
    @Singleton
    @JvmName("provideFeatureFlag\$cloud_sdk_release")
    internal fun provideFeatureFlag(featureFlag: CloudSdkFeatureFlag): FeatureFlag = featureFlag

    /**
     * AuthenticationManager is the ATP implementation, shared across the component.
     */
    @Provides
    @Singleton
    fun provideAuthenticationManager(atpAuthenticationManager: ATPAuthenticationManagerImpl): AuthenticationManager =
        atpAuthenticationManager

    @Provides
    @Singleton
    fun provideBackgroundTaskFactory(backgroundTaskFactory: BackgroundTaskFactoryImpl): BackgroundTaskFactory =
        backgroundTaskFactory

    /**
     * SncConfigFetcher is bound to NopSncConfigFetcher, once per component.
     */
    @Provides
    @Singleton
    fun provideSncConfigFetcher(
        nopSncConfigFetcher: NopSncConfigFetcher
    ): SncConfigFetcher = nopSncConfigFetcher

    /**
     * Builds the component's one LinkBuilder in three steps. It settles a thumbnail recipe name,
     * wraps the salt configuration and that recipe in BasicSaltModuleWrapper, and passes that
     * transformer with the salt Log, not the Android Log, to LinkBuilder.
     */
    @Provides
    @Singleton
    @JvmName("provideLinkBuilder\$cloud_sdk_release")
    internal fun provideLinkBuilder(
        log: com.minonia.salt.util.Log,
        configuration: BasicSaltConfiguration,
        sncConfigRecipe: SncConfigThumbnailRecipe
    ): LinkBuilder {
        // Uses the recipe name already on the recipe object when it is set; only when it is null
        // does the block run a lookup. Example: a recipeName of "x" returns "x" at once, and
        // findThumbnailRecipe is never called.
        val recipe = sncConfigRecipe.recipeName ?: run {
            // If recipeName is still null after this lookup and the lookup also returns null, the
            // !! throws a NullPointerException and the LinkBuilder request fails.
            val foundRecipe = sncConfigRecipe.findThumbnailRecipe()
            // A recipe name set in the meantime takes precedence over the looked-up one
            sncConfigRecipe.recipeName ?: foundRecipe!!
        }
        // The recipe string is read only here, so a later change on sncConfigRecipe does not reach
        // this singleton's wrapper.
        val saltTransformer = BasicSaltModuleWrapper(configuration, recipe)
        return LinkBuilder(log, saltTransformer)
    }

    /** Family-share items build their links with the same salt link builder. */
    @Provides
    @Named("FamilyShareLinkBuilder")
    fun provideFamilyShareLinkBuilder(linkBuilder: LinkBuilder): LinkBuilder = linkBuilder

    /** Family-share items make their thumbnails with the generic media image factory. */
    @Provides
    @Named("FamilyShareMediaImageFactory")
    fun provideFamilyShareMediaImageFactory(
        genericMediaImageFactory: com.bridato.syncdrive.android.model.thumbnails.GenericMediaImageFactory
    ): com.bridato.syncdrive.android.model.thumbnails.MediaImageFactory = genericMediaImageFactory

    /**
     * VaultDatabase's upgrade hook is bound to NopOnDataBaseUpgrade, once per component.
     */
    @Provides
    @Singleton
    @JvmName("provideVaultDatabaseOnDataBaseUpgrade\$cloud_sdk_release")
    internal fun provideVaultDatabaseOnDataBaseUpgrade(
        onDataBaseUpgrade: NopOnDataBaseUpgrade
    ): VaultDatabase.OnDataBaseUpgrade = onDataBaseUpgrade

    @Provides
    @Singleton
    fun provideRestoreTaskFactory(modelRestoreTaskFactory: ModelRestoreTaskFactory): RestoreTaskFactory =
        modelRestoreTaskFactory

    @Provides
    @Singleton
    fun provideRemoteDataEndPoint(
        remoteDataEndPoint: RemoteDataEndPointImpl
    ): RemoteDataEndPoint = remoteDataEndPoint

    /**
     * The plain remote file manager is requested under "non-sync". The "sync" binding below is a
     * different implementation of the same interface, so the name decides which one a consumer
     * receives.
     */
    @Provides
    @Named("non-sync")
    fun provideRemoteFileManager(remoteFileManager: RemoteFileManagerImpl): DvtRemoteFileManager = remoteFileManager

    /**
     * Sync variant: RemoteFileManagerSyncImpl, unscoped like its counterpart.
     */
    @Provides
    @Named("sync")
    fun provideSyncRemoteFileManager(remoteFileManagerSync: RemoteFileManagerSyncImpl): DvtRemoteFileManager =
        remoteFileManagerSync

    /**
     * The SearchManager bound by this module is only the "sync" one, backed by
     * SearchManagerSyncImpl.
     */
    @Provides
    @Named("sync")
    fun provideSyncSearchManager(searchManager: SearchManagerSyncImpl): SearchManager = searchManager

    /**
     * Builds ThumbnailConfigurableImpl directly from the factory's providers. Because the method
     * is a singleton, this runs once and each provider is resolved only at that point.
     */
    @Provides
    @Singleton
    fun provideThumbnailConfigurable(
        thumbnailConfigurableImplFactory: ThumbnailConfigurableImplFactory
    ): ThumbnailConfigurable {
        // Inside apply, "this" is the factory. Because apply's lambda is inline, the return below
        // leaves provideThumbnailConfigurable itself.
        thumbnailConfigurableImplFactory.apply {
            // Each dependency is checked against null with its argument position
            val apiConfigManager = this.apiConfigManagerProvider.get()
            // Position 2 is skipped: the feature manager goes to the impl as its provider, still
            // unresolved and cast to Provider<Any>, so it is fetched only when the impl asks for
            // it.
            ThumbnailConfigurableImplFactory.requireNonNullArgument(1, apiConfigManager)
            val deviceVProperties = this.deviceVPropertiesProvider.get()
            ThumbnailConfigurableImplFactory.requireNonNullArgument(3, deviceVProperties)
            // The providers are resolved one after another in this order, so an exception while
            // building one stops the later ones from being built.
            val dataStorage = this.dataStorageProvider.get()
            ThumbnailConfigurableImplFactory.requireNonNullArgument(4, dataStorage)
            val debugProperties = this.debugPropertiesProvider.get()
            ThumbnailConfigurableImplFactory.requireNonNullArgument(5, debugProperties)
            val client = this.clientProvider.get()
            ThumbnailConfigurableImplFactory.requireNonNullArgument(6, client)
            val userAccount = this.userAccountProvider.get()
            ThumbnailConfigurableImplFactory.requireNonNullArgument(7, userAccount)
            val authenticationStorage = this.authenticationStorageProvider.get()
            ThumbnailConfigurableImplFactory.requireNonNullArgument(8, authenticationStorage)
            // Named arguments set each parameter, so the order of the steps above need not match
            // the constructor's parameter order.
            return ThumbnailConfigurableImpl(
                apiConfigManager = apiConfigManager,
                featureManagerProvider = this.featureManagerProvider as Provider<Any>,
                deviceProperties = deviceVProperties,
                dataStorage = dataStorage,
                debugProperties = debugProperties,
                client = client,
                userAccount = userAccount,
                authenticationStorage = authenticationStorage
            )
        }
    }

    /**
     * UploadFileActionFactoryWrapper users get the SDK's wrapper implementation, shared as one
     * instance.
     */
    @Provides
    @Singleton
    @JvmName("provideUploadFileActionFactoryWrapper\$cloud_sdk_release")
    internal fun provideUploadFileActionFactoryWrapper(
        wrapperImpl: CloudSdkUploadFileActionFactoryWrapperImpl
    ): UploadFileActionFactoryWrapper = wrapperImpl

    /**
     * Constructs DvtMediaStoreHelper by hand from the log, context, file provider handler and
     * package name helper. As a singleton it is made once.
     */
    @Provides
    @Singleton
    fun provideDvtMediaStoreHelper(
        log: Log,
        context: Context,
        fileProviderHandler: FileProviderHandler,
        packageNameHelper: PackageNameHelper
    ): DvtMediaStoreHelper {
        return DvtMediaStoreHelper(
            log,
            context,
            fileProviderHandler,
            packageNameHelper
        )
    }

    /**
     * MediaStoreHelper requests take the DvtMediaStoreHelper singleton above, so both types point
     * at the same object.
     */
    @Provides
    @Singleton
    fun provideMediaStoreHelper(
        mediaStoreHelper: DvtMediaStoreHelper
    ): MediaStoreHelper = mediaStoreHelper

    @Provides
    @Singleton
    fun provideCachedDescriptionTaskFactory(
        modelCachedDescriptionTaskFactory: ModelCachedDescriptionTaskFactory
    ): CachedDescriptionTaskFactory {
        return modelCachedDescriptionTaskFactory
    }

    /**
     * Wherever LogOutHelper is injected, logout goes through CloudSdkLogOutHelper, one per
     * component.
     */
    @Provides
    @Singleton
    @JvmName("provideLogOutHelper\$cloud_sdk_release")
    internal fun provideLogOutHelper(logOutHelper: CloudSdkLogOutHelper): LogOutHelper = logOutHelper

    @Provides
    @Singleton
    fun providePreferencesEndPoint(
        preferencesEndPoint: PreferencesEndPointImpl
    ): PreferencesEndPoint = preferencesEndPoint

    /**
     * Restore task callbacks go to RestoreTaskListenerImpl, held once per component.
     */
    @Provides
    @Singleton
    @JvmName("provideRestoreTaskListener\$cloud_sdk_release")
    internal fun provideRestoreTaskListener(
        restoreTaskListener: RestoreTaskListenerImpl
    ): RestoreTask.RestoreTaskListener = restoreTaskListener

    /**
     * Chooses the LocalFileDao once, on the first request, from a boolean resource. Only the
     * chosen provider's get() runs, so this method never builds the other DAO.
     */
    @Provides
    @Singleton
    fun provideLocalFileDao(
        apiConfigManager: ApiConfigManager,
        nativeMediaDaoProvider: Provider<NativeMediaDao>,
        localFileCacheHashDbProvider: Provider<LocalFileCacheHashDb>
    ): LocalFileDao {
        return when {
            // When enable_backup_content resolves to true, LocalFileCacheHashDb is returned; false
            // gives NativeMediaDao. The resources are read from ApiConfigManager, not from the
            // injected Context.
            apiConfigManager.resources.getBoolean(com.bridato.syncdrive.android.model.R.bool.enable_backup_content) ->
                localFileCacheHashDbProvider.get()
            else -> nativeMediaDaoProvider.get()
        }
    }

    /**
     * Registers the restore folder-item observer under its name, one per component.
     */
    @Provides
    @Named("restore-folder-item-observer")
    @Singleton
    @JvmName("provideRestoreFolderItemTransferObserver")
    internal fun provideRestoreFolderItemTransferObserver(
        restoreFolderItemTransferObserver: RestoreFolderItemTransferObserver
    ): FolderItemTransferObservable = restoreFolderItemTransferObserver

    /**
     * Unscoped: each injection checks scoped storage again and resolves only the provider that
     * matches.
     */
    @Provides
    fun provideLocalFileManager(
        localFileManagerProvider: Provider<LocalFileManagerImpl>,
        mediaStoreFileManagerProvider: Provider<MediaStoreFileManagerImpl>
    ): LocalFileManager {
        // Scoped external storage picks the MediaStore-based manager, otherwise the direct file
        // manager. Example: if isExternalStorageScoped() returns true, the result is
        // MediaStoreFileManagerImpl.
        val localFileManager = if (MediaStoreUtils.isExternalStorageScoped()) {
            mediaStoreFileManagerProvider
        } else {
            localFileManagerProvider
        }
        // The chosen Provider is resolved only here, so this call never requests the other
        // implementation.
        return localFileManager.get()
    }

    /**
     * UserAccount is WlUserAccount, one per component.
     */
    @Provides
    @Singleton
    @JvmName("provideUserAccount\$cloud_sdk_release")
    internal fun provideUserAccount(userAccount: WlUserAccount): UserAccount = userAccount

    /**
     * RepositoryManager has no scope, so each injection gets whatever the RepositoryManagerImpl
     * binding yields.
     */
    @Provides
    fun provideRepositoryManager(
        repositoryManager: RepositoryManagerImpl
    ): RepositoryManager = repositoryManager

    /**
     * LogoutCallback is served by LogoutCallbackImpl, once per component.
     */
    @Provides
    @Singleton
    @JvmName("providesLogoutCallbackImpl\$cloud_sdk_release")
    internal fun providesLogoutCallbackImpl(logoutCallbackimpl: LogoutCallbackImpl): LogoutCallback = logoutCallbackimpl

    /**
     * UserEndPointTaskFactory maps to the model task factory, shared once per component.
     */
    @Provides
    @Singleton
    fun provideUserEndPointTaskFactory(
        modelUserEndPointTaskFactory: ModelUserEndPointTaskFactory
    ): UserEndPointTaskFactory = modelUserEndPointTaskFactory

    /**
     * From here on every binding is unscoped and maps an interface to a Nop, Empty or SDK class.
     * Each injection therefore resolves the implementing class's own binding again.
     */
    @Provides
    @JvmName("provideAccountPropertiesManager\$cloud_sdk_release")
    internal fun provideAccountPropertiesManager(nopAccountPropertiesManager: NopAccountPropertiesManager): AccountPropertiesManager = nopAccountPropertiesManager

    @Provides
    @JvmName("provideActivityStateCleaner\$cloud_sdk_release")
    internal fun provideActivityStateCleaner(nopActivityStateCleaner: NopActivityStateCleaner): ActivityStateCleaner = nopActivityStateCleaner

    @Provides
    fun provideAnalyticsEventHandler(nopAnalyticsEventHandler: NopAnalyticsEventHandler): AnalyticsEventHandler = nopAnalyticsEventHandler

    @Provides
    @JvmName("provideAnalyticsInboxManager\$cloud_sdk_release")
    internal fun provideAnalyticsInboxManager(nopAnalyticsInboxManager: NopAnalyticsInboxManager): AnalyticsInboxManager = nopAnalyticsInboxManager

    @Provides
    fun provideBootReceiverListener(nopBootReceiverListener: NopBootReceiverListener): BootReceiverListener = nopBootReceiverListener

    /**
     * Unlike its neighbours, download file action factories come from the SDK's own wrapper
     * implementation, not a Nop class.
     */
    @Provides
    @JvmName("provideDownloadFileActionFactoryWrapper\$cloud_sdk_release")
    internal fun provideDownloadFileActionFactoryWrapper(cloudSdkDownloadFileActionFactoryWrapperImpl: CloudSdkDownloadFileActionFactoryWrapperImpl): DownloadFileActionFactoryWrapper = cloudSdkDownloadFileActionFactoryWrapperImpl

    @Provides
    @JvmName("provideFamilyShareCacheManageable\$cloud_sdk_release")
    internal fun provideFamilyShareCacheManageable(nopFamilyShareCacheManageable: NopFamilyShareCacheManageable): FamilyShareCacheManageable = nopFamilyShareCacheManageable

    /**
     * The family-share configuration, the cache manager above and the content-owner filter below
     * are all served by Nop classes.
     */
    @Provides
    @JvmName("provideFamilyShareConfigurable\$cloud_sdk_release")
    internal fun provideFamilyShareConfigurable(nopFamilyShareConfiguration: NopFamilyShareConfiguration): FamilyShareConfigurable = nopFamilyShareConfiguration

    @Provides
    fun provideFamilyShareFilterByContentOwner(nopFamilyShareByContentOwnerFilterable: NopFamilyShareByContentOwnerFilterable): FamilyShareByContentOwnerFilterable = nopFamilyShareByContentOwnerFilterable

    @Provides
    @JvmName("provideIntentActivityManager\$cloud_sdk_release")
    internal fun provideIntentActivityManager(nopIntentActivityManager: NopIntentActivityManager): IntentActivityManager = nopIntentActivityManager

    @Provides
    @JvmName("provideLcidChangeListener\$cloud_sdk_release")
    internal fun provideLcidChangeListener(nopLcidChangeListener: NopLcidChangeListener): LcidChangeListener = nopLcidChangeListener

    @Provides
    fun provideLibsPreferencesCleaner(nopLibsPreferencesCleaner: NopLibsPreferencesCleaner): LibsPreferencesCleaner = nopLibsPreferencesCleaner

    @Provides
    @JvmName("provideMediaNotificationListener\$cloud_sdk_release")
    internal fun provideMediaNotificationListener(nopMediaNotificationListener: NopMediaNotificationListener): MediaNotificationListener = nopMediaNotificationListener

    @Provides
    @JvmName("provideMessagingComponentHelper\$cloud_sdk_release")
    internal fun provideMessagingComponentHelper(nopMessagingComponentHelper: NopMessagingComponentHelper): MessagingComponentHelper = nopMessagingComponentHelper

    @Provides
    @JvmName("provideSdCardListener\$cloud_sdk_release")
    internal fun provideSdCardListener(nopSdCardListener: NopSdCardListener): SdCardListener = nopSdCardListener

    @Provides
    fun provideStoriesIntentFactory(nopStoriesIntentFactory: NopStoriesIntentFactory): StoriesIntentFactory = nopStoriesIntentFactory

    @Provides
    fun provideStoriesNotificationHandler(nopStoriesNotificationHandler: NopStoriesNotificationHandler): StoriesNotificationHandler = nopStoriesNotificationHandler

    @Provides
    @JvmName("provideSyncManagerServiceUtils\$cloud_sdk_release")
    internal fun provideSyncManagerServiceUtils(nopSyncManagerServiceUtils: NopSyncManagerServiceUtils): SyncManagerServiceUtils = nopSyncManagerServiceUtils

    /**
     * User preferences take EmptyUserPreferencesConfiguration.
     */
    @Provides
    fun provideUserPreferencesConfigurable(emptyUserPreferencesConfiguration: EmptyUserPreferencesConfiguration): UserPreferencesConfigurable = emptyUserPreferencesConfiguration

    /**
     * This is the unqualified TokenProvider binding, served by NopTokenProvider.
     */
    @Provides
    @JvmName("provideTokenProvider\$cloud_sdk_release")
    internal fun provideTokenProvider(nopTokenProvider: NopTokenProvider): TokenProvider = nopTokenProvider

    /**
     * The private-folder feature configuration comes from PrivateFolderFeatureConfigurationEmpty.
     */
    @Provides
    @JvmName("providePrivateFolderFeatureConfiguration\$cloud_sdk_release")
    internal fun providePrivateFolderFeatureConfiguration(
        privateFolderFeatureConfigurationEmpty: PrivateFolderFeatureConfigurationEmpty
    ): PrivateFolderFeatureConfiguration = privateFolderFeatureConfigurationEmpty

    /**
     * The given Retrofit with ATP's Gson converter, its calls made by the ATP OkHttp client taken
     * from its provider when a call is made.
     */
    @Provides
    @Named("atp-retrofit")
    @JvmName("provideAtpRetrofit\$cloud_sdk_release")
    internal fun provideAtpRetrofit(
        okHttpClient: Provider<OkHttpClient>,
        retrofit: Retrofit,
        gsonConverterFactory: GsonConverterFactory
    ): Retrofit = retrofit.newBuilder()
        .callFactory { request -> okHttpClient.get().newCall(request) }
        .addConverterFactory(gsonConverterFactory)
        .build()

    /**
     * The NAB responses are cached in the app's cache folder, in "nabvox", up to 1 MB; none when
     * the app has no cache folder.
     */
    @Provides
    @JvmName("provideNabVoxCache\$cloud_sdk_release")
    internal fun provideNabVoxCache(context: Context, log: Log): Cache? {
        // A null cacheDir makes the whole binding null, so consumers of Cache? run without an HTTP
        // cache.
        val cacheDir = context.cacheDir ?: return null
        // Responses go into a nabvox subfolder, keeping them apart from other files in the cache
        // directory.
        val directory = File(cacheDir, "nabvox")
        log.d("CloudSdkModule", "NAB cache in %s", directory)
        // The limit is 1024 × 1024 = 1,048,576 bytes, and OkHttp evicts the least recently used
        // entries once stored responses exceed it. The method is unscoped, so each injection
        // constructs a new Cache object over the same folder.
        return Cache(directory, 1024L * 1024L)
    }

    /**
     * Creates the sign-on API from the ATP Retrofit on each injection. Provider.get() builds that
     * unscoped Retrofit at that moment, so the API's calls use ATP's OkHttp client and Gson
     * converter.
     */
    @Provides
    @JvmName("provideSilentSignOnApi\$cloud_sdk_release")
    internal fun provideSilentSignOnApi(@Named("atp-retrofit") retrofit: Provider<Retrofit>): SilentSignOnApi? =
        retrofit.get().create(SilentSignOnApi::class.java)
}
