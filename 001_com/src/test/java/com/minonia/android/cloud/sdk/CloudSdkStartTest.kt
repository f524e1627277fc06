package com.minonia.android.cloud.sdk

import android.content.Intent
import android.os.Looper
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.R
import com.garvimex.android.minonia.RNMinoniaModule
import com.minonia.android.features.logout.WipeService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/**
 * The cloud SDK created from the current app's start, as the JS side's initSDK asks for it, and
 * its logout, as the JS side's logout asks for it.
 */
@RunWith(RobolectricTestRunner::class)
class CloudSdkStartTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun initSdkCreatesTheSdkAndLogoutSignsTheUserOut() {
        // The device's primary shared storage, which a phone always has.
        ShadowEnvironment.addExternalDir("sdcard")
        // A signed-in user whose backup is switched on.
        app.getSharedPreferences("SNCR_INIT", 0).edit().putBoolean("shouldEnable", true).commit()
        val cloudPrefs = app.getSharedPreferences(app.getString(R.string.cloud_preference_name), 0)
        cloudPrefs.edit().putString("user_login_status_key", "true").commit()
        val tokenPrefs = app.getSharedPreferences("ContextTokenPref", 0)
        tokenPrefs.edit().putBoolean("dv_account_deactivated", true).commit()

        val pkg = app.minoniaPackage
        val module = pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        val sdk = pkg.cloudSdk!!
        assertNotNull(sdk.dataClassManager.getDataClass(64L))

        module.logout(PromiseImpl(null, null))
        val started = mutableListOf<Intent>()
        val deadline = System.currentTimeMillis() + 10_000
        while (started.none { it.component?.className == WipeService::class.java.name } &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(app).nextStartedService }.toCollection(started)
            Thread.sleep(20)
        }
        val wipe = started.single { it.component?.className == WipeService::class.java.name }
        assertTrue(wipe.getBooleanExtra("clear_hash_table", false))
        assertTrue(sdk.apiConfigManager.isLogoutInProgress())
        assertEquals("false", cloudPrefs.getString("user_login_status_key", null))
        assertFalse(tokenPrefs.getBoolean("dv_account_deactivated", true))
        module.deinitSDK()
    }
}
