package com.minonia.android.accounts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.R
import com.garvimex.android.minonia.RNMinoniaModule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/**
 * The cloud account on the device: switching a data class on for backup, as the JS side does,
 * turns on the account's automatic sync of the vault.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process (SdkProvider, CloudSdkInjector); a class loader of this
// test's own gives it the fresh process it starts in.
@Config(instrumentedPackages = ["sandbox.AndroidAccountHelperTest"])
class AndroidAccountHelperTest {

    @Test
    fun enablingPhotoBackupTurnsOnTheAccountsVaultSync() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The device's primary shared storage, which a phone always has.
        ShadowEnvironment.addExternalDir("sdcard")
        val account = Account(app.getString(R.string.nab_account_name), app.getString(R.string.nab_account_type))
        shadowOf(AccountManager.get(app)).addAccount(account)
        val authority = app.getString(R.string.client_sync_vault_content_authority)
        val pkg = app.minoniaPackage
        val module = pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()

        module.enableDataTypeForBackup("PHOTO", true)
        // the setting is written and the sync switched on in the background
        val deadline = System.currentTimeMillis() + 10_000
        while (!ContentResolver.getSyncAutomatically(account, authority) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertTrue(ContentResolver.getSyncAutomatically(account, authority))
    }
}
