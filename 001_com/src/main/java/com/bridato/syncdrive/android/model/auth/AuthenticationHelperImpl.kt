/*
 * Runs sign-in once a token arrives. onAuthSuccess2 stores the user id and refresh token, adjusts
 * data-class settings depending on whether the same user signed in last, then calls
 * checkAndAuthenticate under this object's monitor. checkAndAuthenticate sets authProcessing,
 * picks an AuthResponseStage and either calls authenticateUser2 at once or waits for reachability
 * or a short delayed retry. authenticateUser2 posts one user endpoint request per attempt with a
 * fresh AuthenticationHelperCallback. On success that callback starts an initial vault sync, waits
 * on syncLock until onSyncCompleted or onSyncFailed signals, and then reports success or an error;
 * its normal success and error paths end in releaseResources, which clears both flags for the next
 * attempt.
 */
package com.bridato.syncdrive.android.model.auth

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.bridato.syncdrive.android.model.Constants.AuthResponseStage
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.R
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractGuiCallback
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.UserEndPointImpl
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl
import com.bridato.syncdrive.android.model.util.AppVersionManager
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.authentication.atp.AtpHelper
import com.minonia.android.cloud.sdk.auth.CloudSdkAuthenticationCallbackImpl
import com.minonia.android.model.usage.UsageHelper
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.reachability.ReachabilityObserving
import com.minonia.android.networkmanager.reachability.impl.BaseReachability
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper
import com.minonia.android.util.Log
import com.minonia.android.util.PackageNameHelper
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType
import com.minonia.mockable.android.text.TextUtils
import com.minonia.mockable.java.io.FileFactory
import com.minonia.nab.sync.NabSyncManager
import com.minonia.nab.vox.service.NabVoxSyncManager
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthenticationHelperImpl @Inject constructor(
    val log: Log,
    context: Context,
    val atpHelper: AtpHelper,
    val authenticationStorage: AuthenticationStorage,
    val textUtils: TextUtils,
    val analyticsService: AnalyticsService,
    val nabSyncManager: NabSyncManager,
    val packageNameHelper: PackageNameHelper,
    val userEndPoint: UserEndPoint,
    val apiConfigManager: ApiConfigManager,
    val reachability: Reachability,
    val preferenceManager: PreferenceManager,
    val dataStorage: DataStorage,
    val fileFactory: FileFactory,
    val usageHelper: UsageHelper,
    val vaultSyncManager: VaultSyncManager,
    val authenticationCallback: AuthenticationCallback,
    val appVersionManager: AppVersionManager,
    val onboardingAuthPreference: OnboardingAuthPreference,
    val settingsDatabaseWrapper: SettingsDatabaseWrapper
) : AuthenticationHelper, VaultSyncManager.OnVaultSyncListener, ReachabilityObserving {

    /**
     * Replaced with a new instance on each checkAndAuthenticate, and the replacement is what
     * authenticateUser2 hands to the endpoint task.
     */
    var authCallback: AuthenticationHelperCallback? = null
    /**
     * Records whether this object is registered with reachability, so authenticateUser2 removes
     * the observer only once.
     */
    var observingReachability = false
    /**
     * True from checkAndAuthenticate until releaseResources; authenticateUser2 and onReachable
     * only act while it is set. Volatile so a write on one thread is seen by readers on others.
     */
    @Volatile
    var authProcessing = false
    /**
     * Stays null until the first checkAndAuthenticate, which defaults it to ALL_BLOCKED; only
     * onSuccess sets ALL_PASS.
     */
    @Volatile
    var authResponseStage: AuthResponseStage? = null
    /**
     * Monitor that onSuccess waits on and that the sync listener methods notify.
     */
    val syncLock = Object()
    /**
     * This is read and written only inside blocks synchronized on syncLock.
     */
    private var syncSignalled = false
    /**
     * Set when an endpoint request is started; a second authenticateUser2 call, from either the
     * delayed retry or onReachable, then returns early until releaseResources clears it.
     */
    var authRequestPosted = false
    val reachabilityRetryTask = Runnable { authenticateUser2() }
    /**
     * Bound to the main looper, so the delayed retry runs on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    override val connectionType: String
        get() = "Any"

    /**
     * Only logged; an attempt waiting for a connection keeps waiting for onReachable or the
     * delayed retry.
     */
    override fun onUnreachable() {
        log.info(TAG, "no data connection")
    }

    override fun onSyncStarted() {
    }

    /**
     * Failure and completion signal alike, so a waiting onSuccess resumes either way and then
     * decides from the stored initial-sync status.
     */
    override fun onSyncFailed() {
        log.info(TAG, "sync failed!, notify")
        synchronized(syncLock) {
            syncSignalled = true
            syncLock.notifyAll()
        }
    }

    override fun onSyncCompleted() {
        log.info(TAG, "onSyncSucceed.called")
        synchronized(syncLock) {
            syncSignalled = true
            syncLock.notifyAll()
        }
    }

    /**
     * Returns whether an authentication request was started or deferred, as decided by
     * checkAndAuthenticate.
     */
    fun onAuthSuccess2(lcid: String?, refreshToken: String?) : Boolean {
        // Only whether each value is null or empty is logged, never the values themselves.
        log.info(TAG, FORMAT_AUTH_SUCCEEDED, lcid.isNullOrEmpty(), refreshToken.isNullOrEmpty())
        apiConfigManager.setLoggedOut(false)
        atpHelper.isLcidChanged(lcid)
        authenticationStorage.dvUserUid = lcid
        analyticsService.trackScreen(lcid.orEmpty())
        authenticationStorage.contextToken = refreshToken
        // dvUserUid is read back after the write above, so analytics resume only when the flag is
        // on and the stored id is not null.
        if (apiConfigManager.featureFlag.getFlag("analyticsPauseResumeEnabled") &&
            authenticationStorage.dvUserUid != null) {
            apiConfigManager.analyticsServiceProvider.get().resume()
            apiConfigManager.log.info("ApiConfigManager", "Resumed analytics data upload")
        }
        // An existing location URI is kept; the SNC URL is used only when none is set.
        if (textUtils.isEmpty(apiConfigManager.locationUri)) {
            apiConfigManager.locationUri = apiConfigManager.getSncUrl()
        }
        preferenceManager.putString(NAB_AUTH_STATUS_KEY, true.toString())
        if (!textUtils.isEmpty(null)) {
            authenticationStorage.sncOverlay = null
            authenticationStorage.preferenceManager.putString("snc_overlay", null)
        }
        val userId = authenticationStorage.dvUserUid
        // The stored id defaults to "", so a null userId never matches; for example "u1" stored
        // and "u1" signed in gives isSameSession true, while "u2" gives false.
        val lastLogged = preferenceManager.context.getSharedPreferences(BACK_UP_PREFS, Context.MODE_PRIVATE)
            .getString("last_logged_in_user_id", "")
        val isSameSession = userId == lastLogged
        // With backup content disabled, the app state data class is marked selected and the
        // clean-launch flag is persisted, regardless of isSameSession, though isSameSession is
        // still passed on below.
        if (!apiConfigManager.resources.getBoolean(R.bool.enable_backup_content)) {
            log.info(TAG, "updateProvisionedSettings()")
            settingsDatabaseWrapper.setUserSelectedDataclass("app.state")
            apiConfigManager.log.info("ApiConfigManager", FORMAT_DEBUG_CLEAN_LAUCH_SETTINGS_PERSISTED,
                (apiConfigManager.preferencesEndPoint as PreferencesEndPointImpl).getBoolean2(LAUCH_CLEAN_STATE),
                apiConfigManager.preferencesEndPoint)
            (apiConfigManager.preferencesEndPoint as PreferencesEndPointImpl).putBoolean(LAUCH_CLEAN_STATE, true)
            apiConfigManager.log.info("ApiConfigManager", "initLaunchForCleanState, , isLaunchStatePersisted(): %b",
                (apiConfigManager.preferencesEndPoint as PreferencesEndPointImpl).getBoolean2(LAUCH_CLEAN_STATE))
        } else {
            // The same user as last time gets its saved data-class choices restored; app state is
            // marked too unless the onboarding authentication flow flag is set.
            if (isSameSession) {
                setSelectedDataclasses()
                log.info(TAG, "onSettingsUpdated for old user (%s)", lastLogged)
                if (!onboardingAuthPreference.preferenceStore.preferences.getBoolean(
                        "onboarding_authentication_flow", false)) {
                    log.info(TAG, "updateProvisionedSettings()")
                    settingsDatabaseWrapper.setUserSelectedDataclass("app.state")
                }
                preferenceManager.putBoolean(DATACLASS_SETTING_IS_ACTIONED, true)
            } else {
                // A different user resets NAB sync unless the data-class settings were already
                // actioned.
                if (!preferenceManager.preferences.getBoolean(
                        DATACLASS_SETTING_IS_ACTIONED, false)) {
                    (nabSyncManager as NabVoxSyncManager).resetSync()
                }
            }
        }
        // Holds this object's monitor so the request setup does not race releaseResources or
        // another authenticateUser2 call.
        synchronized(this) {
            return checkAndAuthenticate(isSameSession)
        }
    }

    /**
     * Restores a comma-separated list of data classes from the backup preferences and then clears
     * it, so the restore happens only once per saved list.
     */
    private fun setSelectedDataclasses() {
        val dataClasses = preferenceManager.context.getSharedPreferences(BACK_UP_PREFS, Context.MODE_PRIVATE)
            .getString(SELECTED_DATACLASSES, null)
        if (!textUtils.isEmpty(dataClasses)) {
            // Trailing empty pieces are dropped: "contacts,photos," splits into three pieces and
            // leaves two names; the non-empty check above precedes the !! dereference.
            val dcs = dataClasses!!.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            for (dc in dcs) {
                settingsDatabaseWrapper.setUserSelectedDataclass(dc)
            }
        }
        val editor: SharedPreferences.Editor =
            preferenceManager.context.getSharedPreferences(BACK_UP_PREFS, Context.MODE_PRIVATE).edit()
        // Putting null for a key removes it from SharedPreferences; apply writes asynchronously.
        editor.putString(SELECTED_DATACLASSES, null)
        editor.apply()
    }

    @Synchronized
    fun authenticateUser2() {
        log.info(TAG, "authenticateUser start")
        // Guards against duplicate requests when both the delayed retry and onReachable fire for
        // one attempt.
        if (authRequestPosted) {
            log.info(
                TAG,
                "authentication request already posted, just return"
            )
            return
        }
        // Outside an attempt, meaning before checkAndAuthenticate or after releaseResources, the
        // call only logs and posts nothing.
        if (authProcessing) {
            if (observingReachability) {
                try {
                    (reachability as BaseReachability).removeObserver(this)
                } catch (exception: Exception) {
                    log.error(TAG, "authenticateUser()", exception)
                }
                observingReachability = false
            }
            authRequestPosted = true
            log.info(TAG, "authenticateUser set mAuthRequestPosted true")
            (userEndPoint as UserEndPointImpl).startUserEndPointTask(authCallback, false)
        } else {
            log.info(TAG, "authenticateUser, auth still in progressing")
        }
    }

    /**
     * Returns true when authentication should run, whether started now or deferred until
     * reachability or the delayed retry. With a null stage it becomes ALL_BLOCKED, so checkAuth is
     * true; with ALL_PASS and no offline fallback it is true only when isAuthSucceededEarlier.
     */
    fun checkAndAuthenticate(isAuthSucceededEarlier: Boolean): Boolean {
        val appPackageNameHelper = appVersionManager.packageNameHelper
        val versionCode = appPackageNameHelper.getVersionCode()
        val versionName: String? = try {
            appPackageNameHelper.getPackageInfo().versionName
        } catch (exception: PackageManager.NameNotFoundException) {
            appPackageNameHelper.log.error("PackageNameHelper", "ERROR in getAppVersionName()", exception)
            null
        }
        // These saved version values are what isOfflineModeAvailable compares against on a later
        // attempt.
        appVersionManager.preferenceManager.putString("previous_app_version_name", versionName)
        appVersionManager.preferenceManager.putString(CLIENT_CONFIG_APP_VERSION, versionCode.toString())
        authProcessing = true
        if (authResponseStage == null) {
            authResponseStage = AuthResponseStage.ALL_BLOCKED
        }
        log.info(TAG, "initCallback()")
        authCallback = AuthenticationHelperCallback()
        var checkAuth = false
        authResponseStage?.let {
            // Any stage short of ALL_PASS is lowered to OFFLINE_MODE_ONLY when the cached
            // configuration allows offline use.
            if (AuthResponseStage.ALL_PASS != it && isOfflineModeAvailable()) {
                authResponseStage = AuthResponseStage.OFFLINE_MODE_ONLY
            }
            if (isAuthSucceededEarlier || AuthResponseStage.ALL_PASS != authResponseStage) {
                checkAuth = true
            }
            if (checkAuth) {
                // WiFi or cellular authenticate right away; with neither, the attempt waits for
                // onReachable or the retry, and whichever comes first posts the request.
                if ((reachability as BaseReachability).matchesConnectionType("WiFi")) {
                    authenticateUser2()
                } else if (!reachability.matchesConnectionType("Cellular")) {
                    reachability.addObserver(this)
                    observingReachability = true
                    handler.postDelayed(reachabilityRetryTask, REACHABILITY_RETRY_TIMEOUT.toLong())
                } else {
                    authenticateUser2()
                }
            } else {
                log.info(
                    TAG,
                    "no need for auth, mAuthResponseStage: %s, flag isAuthSucceededEarlier: %b",
                    authResponseStage, isAuthSucceededEarlier
                )
            }
        }
        return checkAuth
    }

    /**
     * Offline mode needs the saved config version to equal the current version code, a carrier and
     * a client config each present as a file or as a key in config_prefs, and an SNC config file,
     * which has no preference fallback.
     */
    fun isOfflineModeAvailable(): Boolean {
        // With nothing saved the default "0" is parsed, which differs from any nonzero current
        // version code and so reports offline mode unavailable.
        var versionCode = preferenceManager.getString(CLIENT_CONFIG_APP_VERSION, "0").toLong()
        val currentAppVersionCode = packageNameHelper.getVersionCode()
        if (versionCode != currentAppVersionCode) {
            log.info(
                TAG, "not equal, savedConfigAppVersion: %d, currentAppVersion: %d",
                versionCode, currentAppVersionCode
            )
            return false
        }
        var path = dataStorage.mCarrierConfigFilePath
        val isGlobalFileExist = File(path).exists()
        if (!isGlobalFileExist) {
            if (!apiConfigManager.context.getSharedPreferences(SEC_PREFS, Context.MODE_PRIVATE).
                    contains(GLOBAL_CONFIG_STORE)) {
                log.info(TAG, "no global exist")
                return false
            }
        }
        path = dataStorage.mClientConfigFilePath
        val isFilePresent = File(path).exists()
        if (!isFilePresent) {
            if (!apiConfigManager.context.getSharedPreferences(SEC_PREFS, Context.MODE_PRIVATE).
                    contains(LOCAL_CONFIG_STORE)) {
                log.info(TAG, "no local config exist ")
                return false
            }
        }
        path = dataStorage.mSncConfigFilePath
        val isSncFileExist = File(path).exists()
        if (!isSncFileExist) {
            log.info(TAG, "no snc config")
            return false
        }
        log.info(TAG, "all good, offline mode!")
        return true
    }

    /**
     * Refreshes usage with an empty completion block, marks app state as a selected data class,
     * then notifies the auth listener of success.
     */
    fun onAuthSucceeded() {
        usageHelper.updateUsage(null) { }
        val callback = authenticationCallback as CloudSdkAuthenticationCallbackImpl
        callback.log.info(CloudSdkAuthenticationCallbackImpl.TAG, "onAuthSucceed.called")
        callback.log.info(CloudSdkAuthenticationCallbackImpl.TAG, "updateProvisionedSettings()")
        callback.settingsDatabaseWrapper.setUserSelectedDataclass("app.state")
        callback.authListener.onAuthSucceeded()
    }

    /**
     * Ends an attempt: authenticateUser2 posts nothing more until checkAndAuthenticate sets
     * authProcessing again.
     */
    @Synchronized
    fun releaseResources() {
        log.info(TAG, "releaseResources.called")
        authRequestPosted = false
        authProcessing = false
    }

    /**
     * Ignored once the attempt has ended, so a late reachability event cannot start a request.
     */
    override fun onReachable(reachability: BaseReachability) {
        log.info(TAG, "networkIsReachable")
        if (!authProcessing) {
            log.info(
                TAG,
                "onReceive, auth is not under processing, may get canceled or finished already."
            )
        } else {
            log.info(TAG, " data connection established, do auth")
            authenticateUser2()
        }
    }

    inner class AuthenticationHelperCallback : AbstractGuiCallback<SnsAuthToken>() {
        /**
         * Falls back to OFFLINE_MODE_ONLY when cached config allows, forwards a non-null error to
         * the auth listener and returns true only then; resources are released even if the
         * listener throws.
         */
        override fun onError(err: Exception?): Boolean {
            log.info(TAG, "onError()")
            if (isOfflineModeAvailable()) {
                authResponseStage = AuthResponseStage.OFFLINE_MODE_ONLY
            } else {
                log.warn(
                    TAG,
                    "config file might not be valid!"
                )
            }
            var handled = false
            try {
                err?.let {
                    val callback = authenticationCallback as CloudSdkAuthenticationCallbackImpl
                    callback.log.info(CloudSdkAuthenticationCallbackImpl.TAG, "onAuthFailed.called", it)
                    callback.authListener.onAuthFailed(it)
                    handled = true
                }
            } finally {
                releaseResources()
            }
            return handled
        }

        /**
         * Blocks the thread delivering the token until the first vault sync reports, unless
         * initial sync already succeeded earlier or in this session.
         */
        override fun onSuccess(token: SnsAuthToken) {
            log.info(TAG, "onSuccess()")
            log.info(TAG, "sync enabled")
            // Cleared before registering and triggering so a signal from an earlier sync cannot
            // release this wait, while one arriving before the wait below still does.
            synchronized(syncLock) {
                syncSignalled = false
            }
            vaultSyncManager.registerListener(this@AuthenticationHelperImpl)
            vaultSyncManager.triggerSync(RequestSyncType.INITIAL)
            val appInitialSyncSuccess = preferenceManager.isAppInitialSyncSuccess()
            var isInterrupted = false
            if (!appInitialSyncSuccess && !vaultSyncManager.initialSyncComplete) {
                synchronized(syncLock) {
                    log.info(TAG, "wait for app initial sync completed")
                    try {
                        // Loops on the flag rather than trusting a single wakeup, which guards
                        // against spurious wakeups.
                        while (!syncSignalled) {
                            syncLock.wait()
                        }
                        isInterrupted = false
                    } catch (ignored: InterruptedException) {
                        log.info(TAG, "getInterrupted")
                        isInterrupted = true
                    }
                }
                if (!isInterrupted) {
                    log.info(TAG, "get notified, continue")
                }
                vaultSyncManager.unregisterListener(this@AuthenticationHelperImpl)
            } else {
                log.info(TAG, "sessioninitialSyncCompleted: %b, appInitialSyncSuccess: %b",
                    vaultSyncManager.initialSyncComplete, appInitialSyncSuccess)
                isInterrupted = false
            }
            // After the wait, a failed initial sync with no partial sync started becomes a generic
            // error unless the wait was interrupted, in which case no error is reported and the
            // attempt just ends.
            if (!preferenceManager.isAppInitialSyncSuccess()) {
                val partialSyncStarted = preferenceManager.preferences.getBoolean("partially_sync_started", false)
                preferenceManager.log.info("PreferenceManager", "readPartiallySyncStatus(): %b", partialSyncStarted)
                if (!partialSyncStarted) {
                    if (!isInterrupted) {
                        log.info(TAG, "sync enabled, initial sync failed, report as generic error")
                        var exception : ModelException = ModelException("err_generic")
                        onError(exception)
                        return
                    }
                    log.info(TAG, "anonymous action! or interrupted: %b, no pop up", isInterrupted)
                    if (isOfflineModeAvailable()) {
                        authResponseStage = AuthResponseStage.OFFLINE_MODE_ONLY
                    } else {
                        log.warn(
                            TAG,
                            "config file might not be valid!"
                        )
                    }
                    releaseResources()
                    return
                }
            }
            // Only reached when initial sync succeeded or a partial sync started.
            authResponseStage = AuthResponseStage.ALL_PASS
            log.info(TAG, "onSuccess, AuthResponseStage: %s", authResponseStage)
            try {
                onAuthSucceeded()
            } finally {
                releaseResources()
            }
        }
    }

    companion object {
        private const val TAG = "AuthenticationHelperImpl"

        private const val FORMAT_AUTH_SUCCEEDED = "onAuthSuccess(), lcid is null: %b, refreshToken is null %b"
        private const val DATACLASS_SETTING_IS_ACTIONED = "dataclass_settings_actioned"
        private const val SELECTED_DATACLASSES = "selected_dataclasses"
        private const val NAB_AUTH_STATUS_KEY = "nab_auth_status_key"
        private const val LOCAL_CONFIG_STORE = "local_config_store"
        private const val GLOBAL_CONFIG_STORE = "global_config_store"
        private const val SEC_PREFS = "config_prefs"
        private const val BACK_UP_PREFS = "back_up_prefs"
        private const val CLIENT_CONFIG_APP_VERSION = "client_config_app_version"
        private const val LAUCH_CLEAN_STATE = "lauchForCleanState"
        /**
         * Milliseconds, as passed to postDelayed for the reachability retry.
         */
        private const val REACHABILITY_RETRY_TIMEOUT = 200
        private const val FORMAT_DEBUG_CLEAN_LAUCH_SETTINGS_PERSISTED = "initLaunchForCleanState, " +
                ", isLaunchStatePersisted(): %b, mPreferencesEndPoint: %s"
    }
}
