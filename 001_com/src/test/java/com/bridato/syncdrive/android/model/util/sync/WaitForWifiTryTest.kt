package com.bridato.syncdrive.android.model.util.sync

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.garvimex.android.minonia.CloudTry
import com.minonia.android.cloud.sdk.di.CloudSdkInjector
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent
import com.minonia.android.features.backup.BackupParameter
import com.minonia.android.features.backup.CloudBackUpManager
import com.minonia.mobilecomponents.android.backup.ParcelableBackupSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * An initial backup asked for with "backup on Wi-Fi only" set while the phone has mobile data
 * alone waits for Wi-Fi in WaitForWifiService; when Wi-Fi comes up the service starts the backup
 * with the flags it waited with. The user is signed in and photo backup is on (the JS side's
 * authenticate and enableDataTypeForBackup), so the restarted backup's sync check scans the
 * device's two photos and, finding them to back up, starts the sync service with that backup.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process; a class loader of this test's own gives it a fresh one.
@Config(instrumentedPackages = ["sandbox.WaitForWifiTryTest"])
class WaitForWifiTryTest {
    private val cloud = CloudTry()
    private val app get() = cloud.app
    private val started = mutableListOf<Intent>()

    @After
    fun finish() = cloud.finish()

    private fun waitForService(name: String): Intent? {
        val deadline = System.currentTimeMillis() + 10_000
        while (started.none { it.component?.className == name } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            generateSequence { shadowOf(app).nextStartedService }.toCollection(started)
            Thread.sleep(20)
        }
        return started.lastOrNull { it.component?.className == name }
    }

    private fun network(id: Int, transport: Int) {
        val caps = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
            shadowOf(it).addTransportType(transport)
        }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(id), caps) }
    }

    @Test
    fun initialBackupWaitsForWifiAndStartsWhenWifiComesUp() {
        val module = cloud.start()
        cloud.signIn()
        cloud.takePhoto("photo1.jpg", ByteArray(1000) { 1 })
        cloud.takePhoto("photo2.jpg", ByteArray(2000) { 2 })
        val component = CloudSdkInjector.component as DaggerCloudSdkComponent
        val prefs = component.preferencesEndPointProvider.get()

        // Mobile data only, and the user's "backup on Wi-Fi only".
        network(1, NetworkCapabilities.TRANSPORT_CELLULAR)
        module.enableBackupOnWifiOnly(true)
        // The user's photo backup: the settings database takes the value on its own thread.
        module.enableDataTypeForBackup("PHOTO", true)
        val syncConfig = component.syncConfigurationPrefHelperProvider.get()
        cloud.waitFor { syncConfig.isMediaSyncEnabled() }
        assertTrue(syncConfig.isSettingEnabled("photos.sync"))
        val flags = 8
        val backUp = component.cloudBackUpManagerProvider.get() as CloudBackUpManager
        backUp.start(app, BackupParameter(flags))

        val wait = waitForService(WaitForWifiService::class.java.name)!!
        assertTrue(prefs.getBoolean2("waiting_for_wifi"))
        val waited = backUp.launcher.backupSession
        val service = Robolectric.buildService(WaitForWifiService::class.java, wait).create().startCommand(0, 1).get()
        assertTrue(service.listening)

        // Wi-Fi comes up: the service stops waiting and hands the backup launcher a new backup
        // with the flags it waited with.
        network(2, NetworkCapabilities.TRANSPORT_WIFI)
        val deadline = System.currentTimeMillis() + 10_000
        while (backUp.launcher.backupSession === waited && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertFalse(prefs.getBoolean2("waiting_for_wifi"))
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals(flags, (backUp.launcher.backupSession as ParcelableBackupSession).getStatus())
        // The restarted backup's sync check scans the device's photos, finds them to back up and
        // hands the backup to the sync service (which BackupTryTest follows to the vault).
        val sync = waitForService(SyncService::class.java.name)
        assertEquals(flags, (sync!!.getParcelableExtra<ParcelableBackupSession>("com.bridato.syncdrive.android.model.util.sync.extra.BACKUP_SESSION"))?.getStatus())
    }
}
