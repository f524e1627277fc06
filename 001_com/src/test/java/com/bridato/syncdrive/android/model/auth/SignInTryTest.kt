package com.bridato.syncdrive.android.model.auth

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.R
import com.garvimex.android.minonia.RNMinoniaModule
import com.garvimex.android.minonia.authentication.gateway.AuthenticationGatewayImpl
import com.minonia.android.features.logout.DeviceKeyStore
import java.security.Security
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.standin.sso.SignOnServer

/**
 * The JS side's sign-in (RNMinonia's authenticate with the customer's access token) against the
 * sign-on and configuration servers, stand-ins on this machine that the app's configuration names:
 * an answer whose user id is empty is refused as the code says (failure 271, nothing stored); the
 * next sign-in stores the user and the tokens.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process; a class loader of this test's own gives it a fresh one.
@Config(instrumentedPackages = ["sandbox.SignInTryTest"])
class SignInTryTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val server = SignOnServer()
    /** What the main thread could not hand on: the events to JS, whose engine never starts here. */
    private val uncaught = mutableListOf<Throwable>()

    @After
    fun stopServer() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun anEmptyUserIdIsRefusedAndTheNextSignInStoresTheUser() {
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught += e }
        // The device's key store, which the JVM lacks, and its primary shared storage.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(DeviceKeyStore())
        ShadowEnvironment.addExternalDir("sdcard")
        app.getSharedPreferences("SNCR_INIT", 0).edit().putBoolean("shouldEnable", true).commit()
        server.locationUri = server.configUrl
        val pkg = app.minoniaPackage
        val module = pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        val sdk = pkg.cloudSdk!!
        // The app's configuration names the configuration and sign-on servers: the stand-in.
        val configs = sdk.apiConfigManager.appConfigManager.appConfigs.configs
        configs["snc_url"] = server.configUrl
        configs["sso_oauth_token_url"] = server.tokenUrl
        // The device holds the configuration's files of the version the server answers.
        val store = sdk.sncConfigRequest.configurationSdk.sncConfigStore
        val configFile = app.resources.getStringArray(R.array.global_snc)[0]
        store.storeConfig(server.configUrl, configFile, "{}")
        store.saveConfigVersion(1, server.configUrl, configFile)
        // The phone is on Wi-Fi.
        val caps = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), caps) }
        val helper = sdk.authenticationHelper as AuthenticationHelperImpl
        val payload = (sdk.accountManager.authenticationCallbackWrapper.observers.single() as AuthenticationGatewayImpl)
            .authenticationManager!!.eventPayload

        // The server answers without a user id: handleAuthSuccess finds it empty and the sign-in
        // fails with 271.
        server.lcid = ""
        module.authenticate("customer-token")
        waitFor { payload.optString("status") == "failure" }
        assertEquals("271", payload.optString("error"))
        assertEquals("", helper.preferenceManager.getString("nab_auth_status_key", ""))

        server.lcid = "user1"
        module.authenticate("customer-token")
        waitFor { helper.preferenceManager.getString("nab_auth_status_key", "") == "true" }
        assertEquals("true", helper.preferenceManager.getString("nab_auth_status_key", ""))
        assertEquals("user1", helper.authenticationStorage.dvUserUid)
        assertEquals("refresh-1", helper.authenticationStorage.contextToken)
        assertEquals("short-lived-1", helper.authenticationStorage.shortLivedToken)
        assertEquals(listOf("customer-token", "customer-token"), server.customerTokens)
        assertTrue(uncaught.toString(), uncaught.all { it.message.orEmpty().contains("JS module") })
        module.deinitSDK()
    }
}
