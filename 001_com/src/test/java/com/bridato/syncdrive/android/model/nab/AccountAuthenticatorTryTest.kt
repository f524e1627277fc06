package com.bridato.syncdrive.android.model.nab

import android.accounts.AccountManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.minonia.RNMinoniaModule
import com.minonia.android.cloud.sdk.di.CloudSdkInjector
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/**
 * The NAB account's authenticator as the system binds it: asked whether the app's registered
 * account may be removed, it allows it and, unless the app is logging out itself, wipes the sync
 * drive's settings and tells the app to log out; while the app's own logout runs ("logout" in
 * ch_prefs) it resets nothing.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process; a class loader of this test's own gives it a fresh one.
@Config(instrumentedPackages = ["sandbox.AccountAuthenticatorTryTest"])
class AccountAuthenticatorTryTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun removingTheAccountLogsOutUnlessTheAppIsLoggingOut() {
        ShadowEnvironment.addExternalDir("sdcard")
        app.getSharedPreferences("SNCR_INIT", 0).edit().putBoolean("shouldEnable", true).commit()
        val module = app.minoniaPackage.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        val component = CloudSdkInjector.component as DaggerCloudSdkComponent
        val prefs = component.preferencesEndPointProvider.get()
        prefs.putBoolean("waiting_for_wifi", true)
        // The app's NAB account, registered as the sync manager registers it.
        val helper = component.androidAccountHelperProvider.get()
        val account = helper.account
        assertTrue(helper.accountManager.addAccountExplicitly(account, null, null))
        val logouts = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { logouts += intent }
        }, IntentFilter(app.packageName + ".LOGOUT"))

        val bind = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)
        val service = Robolectric.buildService(AccountAuthenticatorService::class.java, bind).create().get()
        assertNotNull(service.onBind(bind))
        val authenticator = service.accountAuthenticatorImpl!!
        val chPrefs = app.getSharedPreferences("ch_prefs", 0)

        // The app's own logout is under way: removal is allowed, nothing is reset.
        chPrefs.edit().putBoolean("logout", true).commit()
        assertTrue(authenticator.getAccountRemovalAllowed(null, account)!!.getBoolean(AccountManager.KEY_BOOLEAN_RESULT))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.getBoolean2("waiting_for_wifi"))
        assertTrue(chPrefs.getBoolean("logout", false))
        assertEquals(0, logouts.size)

        // Removed from the device's settings: the sync drive's settings are wiped and the app is
        // told to log out.
        chPrefs.edit().putBoolean("logout", false).commit()
        assertTrue(authenticator.getAccountRemovalAllowed(null, account)!!.getBoolean(AccountManager.KEY_BOOLEAN_RESULT))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.getBoolean2("waiting_for_wifi"))
        assertFalse(chPrefs.contains("logout"))
        assertEquals(1, logouts.size)
        module.deinitSDK()
    }
}
