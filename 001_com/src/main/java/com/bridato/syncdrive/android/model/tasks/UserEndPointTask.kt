/*
 * Runs login setup as a background task. It fetches an auth token, waits for the local config
 * download, creates the default repository once, then hands the token to the GuiCallback and marks
 * the account logged in. Cancellation is checked before the token fetch and again afterwards, and
 * a cancelled run logs instead of calling the callback. The authentication manager must be an
 * ATPAuthenticationManagerImpl, because the casts fail otherwise.
 */
package com.bridato.syncdrive.android.model.tasks

import com.google.auto.factory.AutoFactory
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.tasks.BackgroundTask
import com.minonia.android.util.Log
import java.io.IOException
import javax.inject.Provider

/**
 * Generates ModelUserEndPointTaskFactory, which implements the empty UserEndPointTaskFactory
 * interface.
 */
@AutoFactory(
    allowSubclasses = true,
    implementing = [ UserEndPointTaskFactory::class ],
    className = "ModelUserEndPointTaskFactory"
)
open class UserEndPointTask(
    private val log: Log,
    private val authenticationStorage: AuthenticationStorage,
    @JvmSuppressWildcards private val authenticationManager: AuthenticationManager,
    private val preferencesEndPoint: PreferencesEndPoint,
    @JvmSuppressWildcards private val repositoryManagerProvider: Provider<*>,
    coroutineContextProvider: CoroutineContextProvider,
    private val callback: GuiCallback<SnsAuthToken>,
    private val sncConfigRequest: SncConfigRequest,
    private val forceRefresh: Boolean
) : BackgroundTask<Unit>(coroutineContextProvider) {

    companion object {
        const val TAG = "UserEndPointTask"
    }

    override fun doInBackground2() {
        log.d(TAG, "> doAuth()")
        try {
            val accountInfo = authenticationStorage
            val token = getAuthToken()
            when {
                token != null -> {
                    // The task may have been cancelled during the token fetch; if so it returns
                    // without calling the callback or setting the logged-in flag.
                    if (!isCancelled2()) {
                        val tag = SncConfigRequest.TAG
                        // No observer is passed; awaitDownloadLock blocks instead, so repository
                        // creation and the callback run only after that lock is released.
                        sncConfigRequest.downloadLocalConfig(false, null)
                        sncConfigRequest.awaitDownloadLock()
                        createDefaultRepository()
                        // The callback fires before setLoggedIn, so callers get the token before
                        // the stored logged-in flag changes.
                        callback.onSuccess(token)
                        accountInfo.setLoggedIn(true)
                    } else {
                        log.d(TAG, "init backend, task get canceled, just return", *emptyArray())
                        return
                    }
                }
                // A null token without cancellation is reported as an error with no exception.
                !isCancelled2() -> callback.onError(null)
                else -> log.d(TAG, "token is null, and task get canceled", *emptyArray())
            }
        } catch (e: ModelException) {
            if (!isCancelled2()) {
                log.e(TAG, "unable to get auth token", e, *emptyArray())
                callback.onError(e)
            } else {
                log.d(TAG, "task is canceled, exception: %s", e, *emptyArray())
            }
        } catch (e: IOException) {
            if (!isCancelled2()) {
                log.e(TAG, "unable to get auth token", e, *emptyArray())
                callback.onError(e)
            } else {
                log.d(TAG, "task is canceled, exception: %s", e, *emptyArray())
            }
        }
        log.d(TAG, "< doAuth()")
    }

    override fun onCancel2() {
        (authenticationManager as ATPAuthenticationManagerImpl).cancel()
    }

    private fun createDefaultRepository() {
        // The flag is written only after createDefaultRepository returns, so a throw there leaves
        // it unset and the next run tries again.
        if (!preferencesEndPoint.getBoolean2("repoandfoldercreatedkey")) {
            log.d(TAG, "creating default repo")
            // The provider is untyped, so its value is cast and must be a RepositoryManager.
            val repositoryManager =  (repositoryManagerProvider.get() as RepositoryManager)
            repositoryManager.createDefaultRepository()
            preferencesEndPoint.putBoolean("repoandfoldercreatedkey",true)
        }
    }

    /**
     * Once the task is cancelled this returns null without contacting the manager, and
     * doInBackground2 treats that as the cancelled null-token case.
     */
    private fun getAuthToken(): SnsAuthToken? {
        return if (!isCancelled2()) {
            (authenticationManager as ATPAuthenticationManagerImpl).getAuthenticationToken(forceRefresh)
        } else {
            log.d(TAG, "auth, task get canceled, just return", *emptyArray())
            null
        }
    }

}
