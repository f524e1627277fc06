package com.garvimex.android.minonia

import android.Manifest
import android.appwidget.AppWidgetManager
import android.provider.ContactsContract
import android.widget.ImageView
import android.widget.TextView
import com.facebook.react.bridge.JavaOnlyArray
import com.garvimex.android.R
import com.garvimex.android.minonia.widget.StorageTimestampWidgetProvider
import com.garvimex.android.minonia.widget.ThumbnailWidgetProvider
import com.minonia.nab.vox.service.NabVoxSyncManager
import com.minonia.nab.vox.sync.DeviceContactsProvider
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/*
 * The cloud jobs that the JS side runs on RNMinonia once the user is signed in, each from the
 * app's start against the stand-ins (CloudTry). The cloud SDK is built once per process, so each
 * test has a class loader of its own.
 */

private val photo1 = ByteArray(1000) { 1 }
private val photo2 = ByteArray(2000) { 2 }
private val clip = ByteArray(3000) { 3 }

/** Two photos on the device, scanned as pending and backed up to the vault with their bytes. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["sandbox.BackupTryTest"])
class BackupTryTest {
    private val cloud = CloudTry()

    @After
    fun finish() = cloud.finish()

    @Test
    fun aScanCountsTwoPendingPhotosWhichTheBackupUploads() {
        cloud.start()
        cloud.signIn()
        cloud.takePhoto("photo1.jpg", photo1)
        cloud.takePhoto("photo2.jpg", photo2)

        val scanned = cloud.backUpPhotos()
        assertEquals(2, scanned.getInt("pendingCount"))
        assertEquals("3000", scanned.getString("pendingSize"))
        val stored = cloud.vault.getFiles("user1", "SyncDrive").values.associate { it.path.substringAfterLast('/') to it.content }
        assertEquals(setOf("photo1.jpg", "photo2.jpg"), stored.keys)
        assertArrayEquals(photo1, stored["photo1.jpg"])
        assertArrayEquals(photo2, stored["photo2.jpg"])
    }
}

/**
 * Both backed-up photos and a video, deleted on the device, come back through the restore, the
 * video as a video (of the type it was backed up with).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["sandbox.RestoreTryTest"])
class RestoreTryTest {
    private val cloud = CloudTry()

    @After
    fun finish() = cloud.finish()

    @Test
    fun deletedPhotosAndVideoComeBackFromTheVault() {
        val module = cloud.start()
        cloud.signIn()
        cloud.takePhoto("photo1.jpg", photo1)
        cloud.takePhoto("photo2.jpg", photo2)
        cloud.takeVideo("clip.mp4", clip)
        cloud.backUpPhotos(withVideos = true)
        cloud.app.contentResolver.delete(android.provider.MediaStore.Files.getContentUri("external"), null, null)
        assertEquals(emptyMap<String, ByteArray>(), cloud.photos())
        assertEquals(emptyMap<String, ByteArray>(), cloud.videos())
        cloud.refreshListing(2, 1)

        for (type in listOf("PHOTO", "VIDEO")) {
            module.enableDataTypeForRestore(type, true)
            cloud.waitFor { cloud.resolved { module.isDataTypeEnabledForRestore(type, it) } == true }
        }
        module.startRestoreScan()
        val manager = cloud.sdk.cloudRestoreManagerProvider.get() as com.minonia.mobilecomponents.android.restore.CloudRestoreManager
        cloud.waitFor { manager.scanResults != null }
        assertEquals(2, manager.scanResults!!.mediaRestoreScanState!!.photosList.size)
        assertEquals(1, manager.scanResults!!.mediaRestoreScanState!!.videosList.size)
        module.startRestore()
        // Each file is back in the media store before its bytes are written.
        cloud.waitFor { runCatching { cloud.photos() to cloud.videos() }.getOrNull()
            ?.let { (photos, videos) -> photos["photo1.jpg"].contentEquals(photo1) && photos["photo2.jpg"].contentEquals(photo2)
                && videos["clip.mp4"].contentEquals(clip) } == true }
        val restored = cloud.photos()
        assertArrayEquals(photo1, restored["photo1.jpg"])
        assertArrayEquals(photo2, restored["photo2.jpg"])
        assertArrayEquals(clip, cloud.videos()["clip.mp4"])
    }
}

/** fetchRecentMedia fills the thumbnail widget with the two backed-up photos. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["sandbox.RecentMediaWidgetTryTest"])
class RecentMediaWidgetTryTest {
    private val cloud = CloudTry()

    @After
    fun finish() = cloud.finish()

    @Test
    fun recentMediaFillsTheThumbnailWidget() {
        val module = cloud.start()
        cloud.signIn()
        cloud.takePhoto("photo1.jpg", photo1)
        cloud.takePhoto("photo2.jpg", photo2)
        cloud.backUpPhotos()
        cloud.refreshListing(2)
        // What the JS side records once signed in and set up.
        cloud.jsStore("app-login-complete", "true")
        cloud.jsStore("backup-setup-complete", "true")
        val widgets = shadowOf(AppWidgetManager.getInstance(cloud.app))
        val widget = widgets.createWidget(ThumbnailWidgetProvider::class.java, R.layout.thumbnail_widget_container)

        module.fetchRecentMedia()
        val images = listOf(R.id.imageview1, R.id.imageview2, R.id.imageview3, R.id.imageview4)
            .map { id -> { widgets.getViewFor(widget).findViewById<ImageView>(id).drawable } }
        cloud.waitFor { images.count { it() != null } == 2 }
        assertNotNull(images[0]())
        assertNotNull(images[1]())
        assertEquals(null, images[2]())
        // The media server was asked for each photo's alternate.
        assertEquals(2, cloud.vault.requests.count { it.startsWith("GET /alternate/") })
    }
}

/** The storage widget shows the space the backup uses and the time of the last backup. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["sandbox.StorageWidgetTryTest"])
class StorageWidgetTryTest {
    private val cloud = CloudTry()

    @After
    fun finish() = cloud.finish()

    @Test
    fun theStorageWidgetShowsTheSpaceUsedAndTheLastBackup() {
        val module = cloud.start()
        cloud.signIn()
        cloud.takePhoto("photo1.jpg", photo1)
        cloud.takePhoto("photo2.jpg", photo2)
        cloud.backUpPhotos()
        // What the JS side records once signed in and set up, and at the end of the backup.
        val backedUp = ZonedDateTime.now()
        cloud.jsStore("app-login-complete", "true")
        cloud.jsStore("backup-setup-complete", "true")
        cloud.jsStore("backup-schedule", JSONObject().put("type", "Daily")
            .put("time", JSONObject().put("hour", 21).put("minutes", 0).put("date", 1).put("day", "Monday")).toString())
        cloud.jsStore("last_backup_time", JSONObject().put("dateTime", backedUp.toString()).put("isPartialBackup", false).toString())
        module.fetchStorage()
        cloud.waitFor { cloud.resolved { module.getTotalUsageSize(it) } == "3000" }

        val widgets = shadowOf(AppWidgetManager.getInstance(cloud.app))
        val view = widgets.getViewFor(widgets.createWidget(StorageTimestampWidgetProvider::class.java,
            R.layout.storage_timestamp_widget_view))
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        assertEquals("2.93 KB", text(R.id.storage_progress_size_text_view))
        assertEquals("10 GB available", text(R.id.space_available_text_view))
        val time = backedUp.format(DateTimeFormatter.ofPattern(
            if (android.text.format.DateFormat.is24HourFormat(cloud.app)) "HH:mm" else "h:mm a"))
        assertEquals("Last backup today at $time", text(R.id.last_backup_text_view))
    }
}

/** A weekly backup on another weekday, seen after its time of day, is shown as due on that weekday. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["sandbox.WeeklyScheduleWidgetTryTest"])
class WeeklyScheduleWidgetTryTest {
    private val cloud = CloudTry()

    @After
    fun finish() = cloud.finish()

    @Test
    fun theStorageWidgetShowsTheNextWeeklyBackupOnItsWeekday() {
        cloud.start()
        // Signed in and set up, one backup taken, and weekly backups at midnight on tomorrow's weekday.
        val day = LocalDate.now().plusDays(1).dayOfWeek.getDisplayName(TextStyle.FULL, Locale.US)
        cloud.jsStore("app-login-complete", "true")
        cloud.jsStore("backup-setup-complete", "true")
        cloud.jsStore("backup-schedule", JSONObject().put("type", "Weekly")
            .put("time", JSONObject().put("hour", 0).put("minutes", 0).put("date", 1).put("day", day)).toString())
        cloud.jsStore("last_backup_time", JSONObject().put("dateTime", ZonedDateTime.now().toString()).put("isPartialBackup", false).toString())

        val widgets = shadowOf(AppWidgetManager.getInstance(cloud.app))
        val view = widgets.getViewFor(widgets.createWidget(StorageTimestampWidgetProvider::class.java,
            R.layout.storage_timestamp_widget_view))
        val time = LocalTime.MIDNIGHT.format(DateTimeFormatter.ofPattern(
            if (android.text.format.DateFormat.is24HourFormat(cloud.app)) "HH:mm" else "h:mm a"))
        assertEquals("$day at $time", view.findViewById<TextView>(R.id.next_backup_text_view).text.toString())
    }
}

/**
 * With contacts on, the JS side's backup sends the device's two contacts to the contact sync
 * server, whose address the address book's REST server gives; after a restart a backup sends
 * nothing again, and on a new phone the contacts restore brings both back once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["sandbox.ContactsBackupTryTest"])
class ContactsBackupTryTest {
    private val cloud = CloudTry()

    @After
    fun finish() = cloud.finish()

    @Test
    fun contactsComeBackAfterARestartAndOnANewPhone() {
        // The user grants the contacts permissions; the device's contacts provider (Robolectric has
        // none) and the app's sync provider, which a device creates before the app starts.
        shadowOf(cloud.app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS)
        Robolectric.setupContentProvider(DeviceContactsProvider::class.java, ContactsContract.AUTHORITY)
        cloud.app.contentResolver.acquireContentProviderClient("com.garvimex.android.sync.core.provider")!!.close()
        DeviceContactsProvider.addContact(cloud.app, "Ada", "Lovelace", "+441234567")
        DeviceContactsProvider.addContact(cloud.app, "Alan", "Turing", "+447654321")
        val module = cloud.start()
        cloud.signIn()
        module.enableDataTypeForBackup("CONTACT", true)
        cloud.waitFor { cloud.resolved { module.isDataTypeEnabledForBackup("CONTACT", it) } == true }
        val contacts = cloud.sdk.dataClassManager.getDataClass(2L)!!.primaryTransfer
        val manager = cloud.sdk.dataClassManager.nabSyncManager as NabVoxSyncManager
        val names = {
            cloud.app.contentResolver.query(ContactsContract.Data.CONTENT_URI, arrayOf("data2", "data3"), "mimetype=?",
                arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE), null)!!
                .use { generateSequence { if (it.moveToNext()) it.getString(0) + " " + it.getString(1) else null }.toList() }
        }
        val cards = { cloud.syncMl.getItemIds("./Address").map { cloud.syncMl.getItem("./Address", it) }.sorted() }
        val backUp = {
            module.startBackup()
            cloud.waitFor { contacts.status == "COMPLETE" }
            assertEquals("COMPLETE", contacts.status)
        }

        // The first backup gives the device's contact account its server id; its contacts go with
        // the next, as ContactSyncTryTest shows of the sync client.
        backUp()
        backUp()
        val backedUp = cards()
        assertEquals(2, backedUp.size)
        assertTrue(backedUp.toString(), backedUp.any { it.contains("N:Lovelace;Ada;") } && backedUp.any { it.contains("N:Turing;Alan;") })
        // The device registered its agent with the address book once, at its first sync.
        assertEquals(1, cloud.nab.getAgents(cloud.signOn.accessToken).size)

        // The app restarts: its sync client is built afresh from the sync state the last one saved,
        // and the backup completes without a contact more on either side.
        manager.syncClient = null
        backUp()
        assertEquals(listOf("Ada Lovelace", "Alan Turing"), names().sorted())
        assertEquals(backedUp, cards())

        // A new phone, signed in as the same user: no contacts, and none of the first phone's sync
        // state, which the app's own reset drops. The JS side's contacts restore brings both back
        // once, and a later backup sends them to the server as nothing new.
        Robolectric.setupContentProvider(DeviceContactsProvider::class.java, ContactsContract.AUTHORITY)
        manager.resetSync()
        manager.syncHelper.executor.submit {}.get()
        cloud.resolved { module.cacheSettingsForContactsRestore(JavaOnlyArray.of("CONTACT"), it) }
        backUp()
        assertEquals(listOf("Ada Lovelace", "Alan Turing"), names().sorted())
        backUp()
        assertEquals(listOf("Ada Lovelace", "Alan Turing"), names().sorted())
        assertEquals(backedUp, cards())
    }
}
