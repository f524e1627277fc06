package com.minonia.mobilecomponents.android.dvtransfer

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.network.repo.ContentType
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.R
import com.garvimex.android.minonia.RNMinoniaModule
import com.minonia.android.cloud.sdk.di.CloudSdkInjector
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import java.io.File
import java.security.Security
import com.minonia.android.features.logout.DeviceKeyStore
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.standin.vault.DigitalVaultServer

/** A server error during the same backup. */
@RunWith(RobolectricTestRunner::class)
// A class loader of this test's own, as above.
@Config(instrumentedPackages = ["sandbox.UploadServerErrorTest"])
class UploadServerErrorTest {
    private val server = DigitalVaultServer()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aServerErrorOnAFileCreateIsReportedAsAFailedFileAndNotRetried() {
        // The vault answers the second file's create with 500.
        server.failPost = 2
        val (module, queue) = backUpTwoFiles(server)

        waitFor { server.requests.count { it.startsWith("POST ") } == 2 && queue.isQueueFinished() }
        // The create answers no files, which the file create takes as a failure (not one of the
        // answers it retries); the upload task reports it to the queue, which counts the file failed.
        Thread.sleep(500)
        assertEquals(2, server.requests.count { it.startsWith("POST ") })
        assertEquals(listOf("a.txt"), server.getFiles("u1", "repo1").values.map { File(it.path).name })
        assertEquals(1, queue.getFailedCount())
        module.deinitSDK()
    }
}

private fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * Starts the SDK as the app does, points it at the vault stand-in, hands two files to its backup
 * service and starts it.
 */
private fun backUpTwoFiles(server: DigitalVaultServer): Triple<RNMinoniaModule, UploadQueue, List<File>> {
    val app = RuntimeEnvironment.getApplication() as MainApplication
    // The device's key store, which the JVM lacks, and its primary shared storage.
    if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(DeviceKeyStore())
    ShadowEnvironment.addExternalDir("sdcard")
    app.getSharedPreferences("SNCR_INIT", 0).edit().putBoolean("shouldEnable", true).commit()
    app.getSharedPreferences(app.getString(R.string.cloud_preference_name), 0).edit()
        .putString("user_login_status_key", "true").commit()
    // The configuration server's location the device was given: the stand-in on this machine.
    app.getSharedPreferences("ch_prefs", 0).edit().putString("location.uri", server.baseUrl).commit()
    // A charged battery.
    app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_LEVEL, 80))
    val pkg = app.minoniaPackage
    val module = pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
    module.initSDK()
    val sdk = pkg.cloudSdk!!
    val component = CloudSdkInjector.component as DaggerCloudSdkComponent

    // The configuration the device holds names the vault: here the stand-in on this machine.
    val store = sdk.sncConfigRequest.configurationSdk.sncConfigStore
    val configBase = server.baseUrl
    val configFile = app.resources.getStringArray(R.array.local_snc)[0]
    val config = JSONObject().put("digitalVault", JSONObject().put("url", server.baseUrl).put("dvUpload", JSONObject()))
    store.storeConfig(configBase, configFile, config.toString())
    store.mergeConfigs(arrayOf(ConfigIdentifier(configBase, configFile)))
    // A signed-in user.
    val auth = component.authenticationStorageProvider.get()
    auth.setDvUserUid("u1")
    auth.accessToken = "token1"
    auth.setContextToken("context1")
    auth.setShortLivedToken("short1")

    val dir = File(app.filesDir, "docs").apply { mkdirs() }
    val files = listOf(File(dir, "a.txt").apply { writeText("first file") },
        File(dir, "b.txt").apply { writeText("the second file") })
    val items: List<FolderItem> = files.map { file ->
        DocumentDescriptionItem().apply {
            name = file.name
            fileName = file.path
            localFilePath = file.path
            fallbackId = Uri.fromFile(file).toString()
            uri = Uri.fromFile(file).toString()
            size = file.length()
            contentType = ContentType("text/plain", file.length())
            attributes.add(Attribute().apply { name = "idPathFile"; value = Uri.fromFile(file).toString() })
        }
    }
    val backUp = component.digitalVaultBackUpServiceFactory.get() as DigitalVaultBackUpService
    backUp.itemRepositoryQuery = ItemRepositoryQuery().apply { setName("repo1"); type = "SYNC" }
    backUp.pendingSources.add(object : FolderItemSource {
        override val count = items.size
        override fun getItem(index: Int) = items[index]
    })
    // The device joins a Wi-Fi network, and the user allows backup on any network.
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
        shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }
    shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), caps) }
    val queue = backUp.getUploadManager() as UploadQueue
    module.enableBackupOnWifiOnly(false)
    waitFor { queue.allowedNetwork == "Any" }
    backUp.start()
    return Triple(module, queue, files)
}
