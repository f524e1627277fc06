package com.garnenex.backup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.widget.ListView;

import com.gardania.mediaextractor.MediaExtractor;
import com.garvimex.android.R;
import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.FileInfo;
import com.jalrorio.magnetbasics.MagnetPhoneInfo;
import com.jalrorio.magnetbasics.PhoneType;
import com.jalrorio.magnetbasics.TransferType;
import com.jalrorio.mediamagnet.AccessKeys;
import com.jalrorio.mediamagnet.MagnetDatabase;
import com.jalrorio.mediamagnet.MagnetFileInfo;
import com.jalrorio.mediamagnet.MediaMagnet;
import com.jalrorio.mobilemagnet.BackupIntentService;
import com.jalrorio.mobilemagnet.BackupProgress;
import com.jalrorio.mobilemagnet.ChoosePhoneActivity;
import com.jalrorio.mobilemagnet.ContentType;
import com.jalrorio.mobilemagnet.MainActivity;
import com.jalrorio.mobilemagnet.RestoreManager;
import com.jalrorio.mobilemagnet.RestoreProgressActivity;
import com.minonia.nab.vox.sync.DeviceContactsProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipFile;

/**
 * The backup plug-in's data types on a phone with two contacts and two calendar events, contacts
 * and calendar switched on and granted: Back up now makes a data file of each and queues both
 * for upload, which stops where the cloud's keys are asked of the native HAS library (README); a
 * contacts data file brings both contacts back once they are deleted; the restore screen starts a
 * restore of the granted types.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBackupTryTest {

    private Application app;
    private final List<Throwable> uncaught = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler appHandler;

    @Before
    public void phoneWithTwoContactsAndTwoEvents() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a new app process: the plug-in keeps its magnet, extractor and run state in statics
        MainActivity.magnet = null;
        MainActivity.setBackingUp(false);
        Field extractor = MediaExtractor.class.getDeclaredField("instance");
        extractor.setAccessible(true);
        extractor.set(null, null);
        Field deviceId = MainActivity.class.getDeclaredField("deviceId");
        deviceId.setAccessible(true);
        deviceId.set(null, "");
        appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));

        Robolectric.setupContentProvider(DeviceContactsProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(DeviceCalendarProvider.class, CalendarContract.AUTHORITY);
        addContact("Ada", "Lovelace", "+441234567");
        addContact("Alan", "Turing", "+447654321");
        addEvent("Dentist", 1767261600000L);
        addEvent("Concert", 1767348000000L);
        // the user lets the app at the contacts and the calendar, and at nothing else; the system
        // grants only what the app's manifest asks for
        List<String> declared = Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        for (String permission : new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}) {
            if (declared.contains(permission)) {
                shadowOf(app).grantPermissions(permission);
            }
        }
        // the phone's Android id, which the plug-in asks of the system settings (a device answers
        // from the secure ones)
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d5e6f");
        // the phone is on Wi-Fi
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        BackupLauncherTryTest.homeScreenStarted();
    }

    @After
    public void processEnds() {
        // the run waits for its uploads for good; its progress ticker stops once the run is paused
        MainActivity.paused = true;
        MainActivity.setBackingUp(false);
        MainActivity.setRestoring(false);
        MainActivity.magnet = null;
        Thread.setDefaultUncaughtExceptionHandler(appHandler);
    }

    private void addContact(String given, String family, String mobile) {
        ContentResolver resolver = app.getContentResolver();
        ContentValues account = new ContentValues();
        account.putNull(ContactsContract.RawContacts.ACCOUNT_NAME);
        long id = Long.parseLong(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, account).getLastPathSegment());
        ContentValues name = new ContentValues();
        name.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        name.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        name.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, given + " " + family);
        name.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, given);
        name.put(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, family);
        resolver.insert(ContactsContract.Data.CONTENT_URI, name);
        ContentValues phone = new ContentValues();
        phone.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, mobile);
        phone.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        resolver.insert(ContactsContract.Data.CONTENT_URI, phone);
    }

    private void addEvent(String title, long start) {
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, 1);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, start + 3600000);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC");
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
    }

    /** The names and mobile numbers of the phone's contacts. */
    private Set<String> contacts() {
        Set<String> found = new HashSet<>();
        try (Cursor data = app.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.DATA1}, ContactsContract.Data.CONTACT_ID + " IN (SELECT _id FROM contacts)",
                null, null)) {
            while (data.moveToNext()) {
                found.add(data.getString(0));
            }
        }
        return found;
    }

    /**
     * The backup screen's Back up now, whose alarm starts the backup service; its worker thread
     * runs the backup (and waits there for the uploads for good), here until both data files are
     * queued and the upload has asked for the cloud's keys.
     */
    private void backUpNow() throws Exception {
        Intent open = new Intent(app, MainActivity.class).putExtra("mode", "backup");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        BackupLauncherTryTest.settle();
        screen.findViewById(R.id.backup_now).performClick();
        BackupLauncherTryTest.settle();
        // the first backup's explanation
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getBooleanExtra("doNow", false)) {
                alarm.operation.send();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        while (start != null && !start.getComponent().getClassName().equals(BackupIntentService.class.getName())) {
            start = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the alarm starts the backup service", start);
        BackupIntentService service = Robolectric.buildIntentService(BackupIntentService.class, start).create().get();
        Method handle = BackupIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        Intent intent = start;
        Thread worker = new Thread(() -> {
            try {
                handle.invoke(service, intent);
            } catch (ReflectiveOperationException e) {
                uncaught.add(e);
            }
        });
        worker.setDaemon(true);
        worker.start();
        // the main thread answers the run's messages at once, as a phone's does
        for (int i = 0; i < 15000 && uncaught.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(1);
        }
        for (int i = 0; i < 100 && queued().size() < 2; i++) {
            Thread.sleep(20);
        }
    }

    /** The upload queue: each file's cloud path and state. */
    private List<String> queued() {
        List<String> queued = new ArrayList<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("MediaMagnet.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor rows = db.rawQuery("SELECT TargetPath, FileStatus FROM FileToBackup ORDER BY TargetPath", null)) {
            while (rows.moveToNext()) {
                queued.add(rows.getString(0) + " " + MagnetDatabase.BackupStatus.values()[rows.getInt(1)]);
            }
        }
        return queued;
    }

    private static List<String> lines(File zip, String entry) throws Exception {
        List<String> lines = new ArrayList<>();
        try (ZipFile file = new ZipFile(zip);
             BufferedReader reader = new BufferedReader(new InputStreamReader(file.getInputStream(file.getEntry(entry))))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        }
        return lines;
    }

    @Test
    public void contactsAndEventsAreBackedUpIntoDataFilesQueuedForUpload() throws Exception {
        backUpNow();

        File cache = app.getCacheDir();
        String contacts = String.join("\n", lines(new File(cache, "contacts.zip"), "contacts"));
        assertTrue(contacts, contacts.contains("\"givenName\":\"Ada\"") && contacts.contains("\"number\":\"+447654321\""));
        assertEquals("[{\"count\":2}]", lines(new File(cache, "contacts.zip"), "contactscount").toString());
        String events = String.join("\n", lines(new File(cache, "events.zip"), "events"));
        assertTrue(events, events.contains("\"title\":\"Dentist\"") && events.contains("\"title\":\"Concert\""));
        assertEquals("[{\"count\":2}]", lines(new File(cache, "events.zip"), "eventscount").toString());

        // the extractor started with its own database in place, copied from the app's raw resource
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(app.getFilesDir(), "ExtractorLibrary.sqlite").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
             Cursor apps = db.rawQuery("SELECT AppName, PackageName, FriendlyName, Icon FROM tblApplications", null)) {
            assertEquals(0, apps.getCount());
        }
        // both wait in the upload queue under the phone's folders; the upload takes the first one up
        // and asks the native HAS library, which cannot load here, for the cloud's keys
        List<String> queued = queued();
        assertEquals(queued.toString(), 2, queued.size());
        assertTrue(queued.get(0), queued.get(0).startsWith("Backup/1001_AND/Calendar/events.zip "));
        assertTrue(queued.get(1), queued.get(1).startsWith("Backup/1001_AND/Contacts/contacts.zip "));
        assertTrue(queued.toString(), queued.toString().contains("FileBackingUp"));
        assertTrue("the upload asks for the keys", !uncaught.isEmpty());
        for (Throwable stop : uncaught) {
            assertTrue(stop.toString(), stop instanceof NullPointerException);
            assertEquals(AccessKeys.class.getName() + ".refreshKeys",
                    stop.getStackTrace()[0].getClassName() + "." + stop.getStackTrace()[0].getMethodName());
        }
    }

    @Test
    public void theContactsDataFileBringsBackBothDeletedContacts() throws Exception {
        backUpNow();
        File backup = new File(app.getCacheDir(), "contacts.zip");
        assertTrue(backup.exists());
        // the user deletes both contacts
        assertEquals(2, app.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI, null, null));
        assertTrue(contacts().isEmpty());

        // the restore screen's progress, and the contacts file where its download puts it
        MainActivity.hasHelper = new BackupProgress(MainActivity.magnet);
        MainActivity.setRestoring(true);
        Field database = MediaMagnet.class.getDeclaredField("backupDatabase");
        database.setAccessible(true);
        MagnetFileInfo downloaded = new MagnetFileInfo();
        downloaded.fileType = FileInfo.FileType.CONTACTS;
        downloaded.targetPath = backup.getPath();
        assertTrue(((MagnetDatabase) database.get(MainActivity.magnet)).addFileToRestore(downloaded));
        // the download's end starts the extractor's restore of the queued data files
        MainActivity.magnet.GetCallback().batchFinished(TransferType.DOWNLOAD, new ErrorStatus());

        Set<String> expected = new HashSet<>(List.of("Ada Lovelace", "+441234567", "Alan Turing", "+447654321"));
        for (int i = 0; i < 1000 && !contacts().equals(expected); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, contacts());
    }

    @Test
    public void theRestoreScreenKeepsTheGrantedTypesPickedAndItsButtonStartsTheRestore() throws Exception {
        // the restore page opens the phone list, which the cloud's listing fills (the listing asks
        // the native HAS library for the cloud's keys, README): one backed-up phone
        ChoosePhoneActivity choose = Robolectric.buildActivity(ChoosePhoneActivity.class,
                new Intent(app, ChoosePhoneActivity.class)).setup().get();
        MagnetPhoneInfo old = new MagnetPhoneInfo("Old phone", PhoneType.ANDROID);
        old.udid = "old-phone";
        MainActivity.magnet.GetCallback().phonesList(List.of(old), new ErrorStatus());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((ListView) choose.findViewById(R.id.PhoneSelectionListView)).performItemClick(1);
        shadowOf(app).clearNextStartedActivities();
        choose.findViewById(R.id.primary_button).performClick();

        // the restore screen lists the phone's backed-up types; the call log, not granted, is
        // left out and the granted contacts and calendar stay picked
        ContentType restore = (ContentType) BackupLauncherTryTest.next(ContentType.class);
        MainActivity.magnet.GetCallback().fileTypesList(old, List.of(FileInfo.FileType.CONTACTS,
                FileInfo.FileType.EVENTS, FileInfo.FileType.CALLOG), new ErrorStatus());
        shadowOf(Looper.getMainLooper()).idle();
        restore.findViewById(R.id.primary_button).performClick();

        assertEquals(RestoreProgressActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Field types = RestoreManager.class.getDeclaredField("fileTypes");
        types.setAccessible(true);
        assertEquals(List.of(FileInfo.FileType.CONTACTS, FileInfo.FileType.EVENTS), types.get(RestoreManager.getInstance()));
        // the phone list, the type list and both types' file lists each asked the native HAS
        // library for the cloud's keys (README): the restore waits there for good
        for (int i = 0; i < 500 && uncaught.size() < 4; i++) {
            Thread.sleep(10);
        }
        assertEquals(uncaught.toString(), 4, uncaught.size());
        for (Throwable stop : uncaught) {
            assertEquals(AccessKeys.class.getName() + ".refreshKeys",
                    stop.getStackTrace()[0].getClassName() + "." + stop.getStackTrace()[0].getMethodName());
        }
    }
}
