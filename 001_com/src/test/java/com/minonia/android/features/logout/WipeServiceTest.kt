package com.minonia.android.features.logout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.ResultReceiver
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.minonia.RNMinoniaModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The wipe that logging out starts: WipeService, started with the extras LogOutTask gives it,
 * clears the stored configuration and account preferences and reports back.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process (SdkProvider, CloudSdkInjector); a class loader of this
// test's own gives it the fresh process it starts in.
@Config(instrumentedPackages = ["sandbox.WipeServiceTest"])
class WipeServiceTest {

    @Test
    fun wipeClearsTheStoresAndAnswersTheResultReceiver() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val pkg = app.minoniaPackage
        (pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule).initSDK()
        app.getSharedPreferences("config_prefs", Context.MODE_PRIVATE).edit().putString("k", "v").commit()
        app.getSharedPreferences("account_level_preferences", Context.MODE_PRIVATE).edit().putString("k", "v").commit()

        val done = CountDownLatch(1)
        var resultCode = -1
        val intent = Intent(app, WipeService::class.java)
            .putExtra("clear_hash_table", false)
            .putExtra("user_id", "old-user")
            .putExtra("result_receiver", object : ResultReceiver(null) {
                override fun onReceiveResult(code: Int, data: Bundle?) {
                    resultCode = code
                    done.countDown()
                }
            })
        Robolectric.buildService(WipeService::class.java, intent).create().startCommand(0, 1)
        var waited = 0
        while (!done.await(100, TimeUnit.MILLISECONDS) && waited++ < 100) {
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(0, resultCode)
        assertTrue(app.getSharedPreferences("config_prefs", Context.MODE_PRIVATE).all.isEmpty())
        assertTrue(app.getSharedPreferences("account_level_preferences", Context.MODE_PRIVATE).all.isEmpty())
    }
}
