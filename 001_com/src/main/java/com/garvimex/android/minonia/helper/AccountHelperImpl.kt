/*
 * Looks up the app's account through AccountManager by a fixed account type. The app name is used
 * to reject one specific account. The component name and package manager helper are held but never
 * used by the lookup.
 */
package com.garvimex.android.minonia.helper

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ComponentName

class AccountHelperImpl(val accountManager: AccountManager,
                        val appName: String,
                        private val accountType: String,
                        val componentName: ComponentName?,
                        val packageManagerHelper: PackageManagerHelperImpl?): AccountHelper {

    // Only the first account of the type is considered
    fun findAccount(): Account? {
        val accounts = accountManager.getAccountsByType(accountType)
        if (accounts.isNotEmpty()) {
            val account = accounts[0]
            // If the first account's name equals appName, the result is null even when later
            // accounts of the type exist. An empty array also gives null.
            if (account != null && account.name != appName) {
                return account
            }
        }
        return null
    }
}
