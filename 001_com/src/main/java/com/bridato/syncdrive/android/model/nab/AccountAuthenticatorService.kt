/*
 * Exposes the app's account authenticator to the Android account framework. When the system asks
 * whether an account may be removed, it wipes the app's local state if that account is still
 * registered. onBind hands out the binder of one lazily created AccountAuthenticatorImpl, and only
 * for the authenticator intent action; onDestroy stops the sync manager and drops that instance.
 * Inside the authenticator, addAccount answers with an intent to the app's own launch action.
 * getAccountRemovalAllowed runs the reset: sync reset, preference wipe, usage set to zero, and a
 * local LOGOUT broadcast carrying the package signature.
 */
package com.bridato.syncdrive.android.model.nab

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.NetworkErrorException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl
import com.bridato.syncdrive.android.model.util.LogImpl
import com.bridato.syncdrive.android.model.util.PackageSignatureHelper
import com.minonia.android.accounts.AndroidAccountHelper
import com.minonia.android.common.injection.InjectedService
import com.minonia.android.util.Log
import com.minonia.android.util.PackageNameHelper
import com.minonia.mobilecomponents.android.storage.util.ObjectArray
import com.minonia.nab.sync.NabAbstractSyncManager
import com.minonia.nab.sync.NabSyncManager
import com.minonia.nab.vox.service.NabVoxSyncManager
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Once the service is bound to a connection, it creates an instance of the AccountAuthenticatorImpl
 * class, which is supplied to the system to initiate application authentication functions.
 */
@Singleton
class AccountAuthenticatorService : InjectedService() {

    /**
     * Each of these lateinit fields is set by injection, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var preferencesEndPointImpl: PreferencesEndPointImpl
    @Inject
    internal lateinit var androidAccountHelper: AndroidAccountHelper
    @Inject
    internal lateinit var usageManager: UsageManager
    @Inject
    internal lateinit var nabSyncManager: NabSyncManager
    @Inject
    internal lateinit var mLog: Log
    @Inject
    internal lateinit var mPackageNameHelper: PackageNameHelper
    /**
     * A Provider, so the signature helper is obtained only when a reset actually runs.
     */
    @Inject
    internal lateinit var mPackageSignatureHelperProvider : Provider<PackageSignatureHelper>

    /**
     * Created on the first authenticator bind, shared by later binds and cleared in onDestroy.
     */
    var accountAuthenticatorImpl: AccountAuthenticatorImpl? = null


    /**
     * Returns null for any other action; intent.action!! requires the bind intent to carry an
     * action.
     */
    override fun onBind(intent: Intent): IBinder? {
        var ret: IBinder? = null
        if (intent.action!! == android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT) {
            // Synchronized on the service, so concurrent binds create at most one instance.
            ret = synchronized(this) {
                if (accountAuthenticatorImpl == null) {
                    accountAuthenticatorImpl = AccountAuthenticatorImpl(this)
                }
                accountAuthenticatorImpl!!
            }.iBinder
        }
        return ret
    }

    override fun onDestroy() {
        (nabSyncManager as NabAbstractSyncManager).stop()
        accountAuthenticatorImpl = null
        super.onDestroy()
    }

    /**
     * An inner class, so its callbacks use the outer service's injected fields directly, while
     * service supplies getSharedPreferences.
     */
    inner class AccountAuthenticatorImpl(val service: AccountAuthenticatorService) :
            AbstractAccountAuthenticator(service) {

        override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?,
                                  options: Bundle?): Bundle? {
            (mLog as LogImpl).debug(TAG, "getAuthToken")
            /* Not used.
			 */
            return null
        }

        /**
         * Does not add the account itself. It returns a KEY_INTENT bundle whose intent targets
         * packageName2 + ".launch" and carries the response, so the launched screen can report
         * back to the account manager.
         */
        override fun addAccount(response: AccountAuthenticatorResponse?, accountType: String?,
                                authTokenType: String?, requiredFeatures: Array<String>?, options: Bundle?): Bundle? {
            val bundle = Bundle()
            val launch = mPackageNameHelper.packageName2 + ".launch"
            val intent = Intent(launch)
            intent.putExtra(android.accounts.AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE,
                            response)
            bundle.putParcelable(android.accounts.AccountManager.KEY_INTENT, intent)
            return bundle
        }

        override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?,
                                        options: Bundle?): Bundle? {
            (mLog as LogImpl).debug(TAG, "confirmCredentials")
            /* Not used.
			 */
            return null
        }

        override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?,
                                       authTokenType: String?, options: Bundle?): Bundle? {
            (mLog as LogImpl).debug(TAG, "updateCredentials")
            /* Not used.
			 */
            return null
        }

        override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? {
            (mLog as LogImpl).debug(TAG, "editProperties")
            // Not used.
            return null
        }

        override fun getAuthTokenLabel(authTokenType: String?): String? {
            (mLog as LogImpl).debug(TAG, "getAuthTokenLabel")
            // Not used.
            return null
        }

        override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?,
                                 features: Array<String>?): Bundle? {
            (mLog as LogImpl).debug(TAG, "hasFeatures: %s", ObjectArray(features))
            // Not used
            return null
        }

        @Throws(NetworkErrorException::class)
        override fun getAccountRemovalAllowed(response: AccountAuthenticatorResponse?, account: Account?): Bundle? {
            // The base class decides first. The reset runs only when removal is allowed, and that
            // same bundle is returned either way.
            val ret = super.getAccountRemovalAllowed(response, account)
            if (ret.getBoolean(android.accounts.AccountManager.KEY_BOOLEAN_RESULT)) {
                var contains = false
                if (null != account) {
                    val type = account.type
                    var accountsByType: Array<Account>?
                    try {
                        accountsByType = androidAccountHelper.accountManager.getAccountsByType(type)
                    } catch (e: RuntimeException) {
                        (androidAccountHelper.log as LogImpl).error("AndroidAccountHelper",
                                "Exception while calling getAccountsByType() - ", e)
                        accountsByType = null
                    }
                    // Check whether the account is still registered for its type
                    var i = 0
                    // Stops at the first equal account; contains ends true only when the account
                    // is still registered for its type.
                    while (accountsByType != null && i < accountsByType.size) {
                        contains = account == accountsByType[i]
                        if (contains) {
                            break
                        }
                        i++
                    }
                }

                if (contains) {
                    val settings = service.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE)
                    val editor = settings.edit()
                    // With "logout" true, neither the reset nor the clearing of ch_prefs below
                    // runs.
                    val logoutFlag = settings.getBoolean("logout", false)

                    if (!logoutFlag) {
                        // With RESET_APP true, the reset steps are skipped, but editor.clear below
                        // still wipes ch_prefs, RESET_APP included.
                        val RESET_APP = settings.getBoolean("RESET_APP", false)
                        if (!RESET_APP) {
                            editor.remove("RESET_APP").apply()

                            (nabSyncManager as NabVoxSyncManager).resetSync()

                            // Clears every key in the preferences endpoint's store.
                            val edit = preferencesEndPointImpl.getPreferences().edit()
                            edit.clear()
                            edit.apply()
                            (usageManager as UsageManagerImpl).usage.updateUsage(0, 0, 0)

                            val helper = mPackageSignatureHelperProvider.get()
                            val helperContext = helper.context
                            // Read and cache the first signature of the app's package
                            if (helper.signature == null) {
                                try {
                                    val packageInfo = helperContext.packageManager
                                            .getPackageInfo(helperContext.packageName, PackageManager.GET_SIGNATURES)
                                    if (packageInfo != null) {
                                        val signatures = packageInfo.signatures
                                        if (signatures != null && signatures.size > 0) {
                                            helper.signature = signatures[0].toByteArray()
                                        }
                                    }
                                } catch (e: PackageManager.NameNotFoundException) {
                                    (helper.log as LogImpl).error("PackageSignatureHelper", "Invalid package name", e)
                                }
                            }
                            val packageSignature = helper.signature
                            // A local broadcast: only receivers in this process registered for
                            // packageName2 + ".LOGOUT" get it, with the signature bytes under
                            // cert_bytes.
                            val intent = Intent(mPackageNameHelper.packageName2 + ".LOGOUT")
                            intent.putExtra("cert_bytes", packageSignature)
                            val localBroadcastManager = LocalBroadcastManager.getInstance(baseContext)
                            localBroadcastManager.sendBroadcast(intent)
                        }
                        // Clears all of ch_prefs, "logout" included, whenever that flag was false,
                        // whether or not the reset ran.
                        editor.clear()
                        editor.apply()
                    }
                }
            }
            return ret
        }
    }

    companion object {
        private val TAG: String = "AccountAuthenticatorService"
    }
}
