/*
 * Extends the shared logout wipe with cloud SDK steps. Construction forwards its dependencies to
 * LogOutHelper, except the account helper, which it keeps itself. clearApplicationData runs the
 * base wipe first, then empties the stored context token, removes the Android account and clears
 * the preferences behind DataClassCache. These extra steps run on every call, whatever
 * clearAccount and clearCache are.
 */
package com.minonia.android.cloud.sdk.feature.logout

import android.accounts.Account
import android.content.Context
import android.content.SharedPreferences
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.LogImpl
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper
import com.minonia.android.accounts.AndroidAccountHelper
import com.minonia.android.cloud.sdk.dataclasses.DataClassCache
import com.minonia.android.features.logout.LogOutHelper
import com.minonia.android.features.logout.WipeCompletionTask
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class CloudSdkLogOutHelper @Inject constructor(
    log: Log,
    context: Context,
    apiConfigManager: ApiConfigManager,
    syncConfigurationPrefHelper: SyncConfigurationPrefHelper,
    preferencesEndPoint: PreferencesEndPoint,
    preferenceManager: PreferenceManager,
    dataStorageProvider: Provider<DataStorage>,
    localFileDao: LocalFileDao,
    searchQueryResultHelper: SearchQueryResultHelper,
    rcsFeatureVerifier: RcsFeatureVerifier,
    @Named("call") callMessageSyncStateStoreProvider: Provider<MessageStateStore>,
    @Named("sms") smsMessageSyncStateStoreProvider: Provider<MessageStateStore>,
    @Named("mms") mmsMessageSyncStateStoreProvider: Provider<MessageStateStore>,
    @Named("mm") messageManagerSharedPreferences: SharedPreferences,
    @Named("rcs") rcsMessageSyncStateStoreProvider: Provider<MessageStateStore>,
    nabSyncServiceHandlerFactoryProvider: Provider<NabSyncServiceHandlerFactory>,
    localBroadcastManager: LocalBroadcastManager,
    usageManager: UsageManager,
    androidAccountHelper: AndroidAccountHelper,
    thumbnailService: ThumbnailService,
    logOutClearables: @JvmSuppressWildcards Set<Any>
) : LogOutHelper(
    log,
    context,
    apiConfigManager,
    syncConfigurationPrefHelper,
    preferencesEndPoint,
    preferenceManager,
    dataStorageProvider,
    localFileDao,
    searchQueryResultHelper,
    rcsFeatureVerifier,
    callMessageSyncStateStoreProvider,
    smsMessageSyncStateStoreProvider,
    mmsMessageSyncStateStoreProvider,
    messageManagerSharedPreferences,
    rcsMessageSyncStateStoreProvider,
    nabSyncServiceHandlerFactoryProvider,
    localBroadcastManager,
    usageManager,
    thumbnailService,
    logOutClearables
) {

    // Kept as a property because the base constructor does not receive androidAccountHelper, and
    // clearApplicationData needs it for account removal.
    val accountHelper: AndroidAccountHelper = androidAccountHelper

    override fun clearApplicationData(clearAccount: Boolean, clearCache: Boolean, completionTask: WipeCompletionTask?) {
        // The three arguments pass through unchanged; completionTask goes only to the base call,
        // and nothing below waits for or signals it.
        super.clearApplicationData(clearAccount, clearCache, completionTask)
        with(context) {
            // commit writes the replaced ContextTokenEnc entry synchronously before the account is
            // removed; its boolean result is ignored.
            getSharedPreferences("ContextTokenPref", Context.MODE_PRIVATE).edit()
                .putString("ContextTokenEnc", "")
                .commit()
            // Remove the cloud account from the Android account manager
            val account: Account = accountHelper.getAccount()
            // removeAccount gets no callback or handler, so its result future is dropped and
            // removal finishes asynchronously; a SecurityException, thrown when the caller may not
            // manage this account type, is logged and the wipe goes on.
            try {
                accountHelper.accountManager.removeAccount(account, null, null)
            } catch (exception: SecurityException) {
                (accountHelper.log as LogImpl).e("AndroidAccountHelper", "Error in removeCloudAccount()", exception)
            }
            // DataClassCache is built on the same context only to reach its preferences; clear
            // then apply empties every entry in that file, with apply writing to disk in the
            // background.
            val tokenCache = DataClassCache(this)
            val editor = tokenCache.preferences.edit()
            editor.clear()
            editor.apply()
        }
    }

}
