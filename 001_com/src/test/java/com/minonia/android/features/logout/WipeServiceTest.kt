package com.minonia.android.features.logout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.ResultReceiver
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.R
import com.garvimex.android.minonia.RNMinoniaModule
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.CountDownLatch
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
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
        // The device's key store, which the JVM lacks, and its primary shared storage.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(DeviceKeyStore())
        ShadowEnvironment.addExternalDir("sdcard")
        val pkg = app.minoniaPackage
        (pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule).initSDK()
        val sdk = pkg.cloudSdk!!
        // once the start's configuration fetch (no server answers here) has ended
        val fetchEnd = System.currentTimeMillis() + 10_000
        while (sdk.sncConfigRequest.isFetchConfigInProgress() && System.currentTimeMillis() < fetchEnd) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The configuration the device holds gives the vault's upload settings.
        val store = sdk.sncConfigRequest.configurationSdk.sncConfigStore
        val config = ConfigIdentifier(sdk.apiConfigManager.sncAddr, app.resources.getStringArray(R.array.global_snc)[0])
        store.storeConfig(config.baseUrl, config.fileKey, """{"digitalVault":{"dvUpload":{}}}""")
        store.mergeConfigs(arrayOf(config))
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
        val configPrefs = app.getSharedPreferences("config_prefs", Context.MODE_PRIVATE)
        val accountPrefs = app.getSharedPreferences("account_level_preferences", Context.MODE_PRIVATE)
        val backUpPrefs = app.getSharedPreferences("back_up_prefs", Context.MODE_PRIVATE)
        // the wipe runs on a thread of its own; the receiver hears from the store's clear
        val deadline = System.currentTimeMillis() + 10_000
        while ((!done.await(50, TimeUnit.MILLISECONDS) || configPrefs.all.isNotEmpty() || accountPrefs.all.isNotEmpty() ||
                backUpPrefs.getString("last_logged_in_user_id", null) == null) &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(0, resultCode)
        assertTrue(configPrefs.all.isEmpty())
        assertTrue(accountPrefs.all.isEmpty())
        // the signed-out user is remembered past the wipe, so signing in again is the same session
        assertEquals("old-user", backUpPrefs.getString("last_logged_in_user_id", null))
    }
}

/**
 * Stand-in for the device's AndroidKeyStore: AES keys made under an alias and kept in memory.
 */
class DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "device key store stand-in") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    companion object {
        val keys: MutableMap<String, Key> = Collections.synchronizedMap(HashMap())
    }

    class Generator : KeyGeneratorSpi() {
        private var alias: String? = null
        override fun engineInit(random: java.security.SecureRandom?) {}
        override fun engineInit(keysize: Int, random: java.security.SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec, random: java.security.SecureRandom?) {
            // KeyGenParameterSpec, read by name: it may come from another test's class loader
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
        }
        override fun engineGenerateKey(): SecretKey {
            val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
            keys[alias!!] = key
            return key
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) {}
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) {}
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) {}
    }
}
