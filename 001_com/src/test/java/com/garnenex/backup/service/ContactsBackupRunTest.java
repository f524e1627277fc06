package com.garnenex.backup.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.support.v4.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.backup.data.BackupDatabase;
import com.garnenex.backup.data.model.BackupRestoreOptions;
import com.garnenex.backup.data.model.SnapshotDescription;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.sdk.GarviMexInitializer;
import com.garnenex.base.data.model.Device;
import com.garnenex.base.ui.activity.SingleFragmentActivity;
import com.garnenex.common.helper.PreferenceHelper;
import com.garvimex.android.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * A backup of the device's two contacts, started as the backup screen starts it, sends the
 * contacts' backup record to the server; its result notification opens the backup screen, whose
 * restore tab shows the server's summary of the device with those two contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsBackupRunTest {

    private HttpServer server;
    private final List<String> backups = new CopyOnWriteArrayList<>();
    private volatile int backedUpContacts = 0;

    @Before
    public void startApi() throws Exception {
        // The API settings point at this machine; the server keeps the device's last backup record.
        server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/api/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            InputStream in = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            String body = read(in);
            String answer = "";
            int status = 404;
            if (path.equals("/api/devices/1001/backups")) {
                backups.add(body);
                Matcher contacts = Pattern.compile("\"contact_count\":(\\d+)").matcher(body);
                backedUpContacts = contacts.find() ? Integer.parseInt(contacts.group(1)) : 0;
                status = 201;
            } else if (path.equals("/api/devices/1001/cloud_backup")) {
                // the summary changes with every backup
                exchange.getResponseHeaders().add("Cache-Control", "no-cache");
                answer = "{\"image_count\":0,\"audio_count\":0,\"video_count\":0,\"document_count\":0,\"files\":[],"
                        + "\"devices\":[{\"id\":\"1001\",\"line_number\":\"5551234567\",\"nickname\":\"My phone\","
                        + "\"backups\":[{\"contact_count\":" + backedUpContacts + "}]}]}";
                status = 200;
            } else if (path.equals("/api/devices/1001/cloud_backup/storage_creds")) {
                answer = "{\"access_key_id\":\"id\",\"secret_access_key\":\"secret\",\"session_token\":\"t\","
                        + "\"bucket\":\"backups\",\"uri\":\"1001\"}";
                status = 200;
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
        // The archive's upload names the storage service's own host: it goes through this machine
        // (as an HTTPS proxy that refuses it), so the run never leaves it.
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", "8080");
    }

    @After
    public void stopApi() throws Exception {
        server.stop(0);
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        register(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers the device with or without the backup feature; the app's stores outlive a test. */
    private static void register(boolean backup) throws Exception {
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"tenant_backup_limit\":2147483648,\"features\":{\"backup\":" + backup + ",\"backup.jalrorio\":false,\"tray_notifications\":" + backup + "},"
                + "\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},"
                + "\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        assertTrue(CoreMetadata.getInstance(RuntimeEnvironment.getApplication()).register(device));
    }

    @Test
    public void twoContactsAreBackedUpAndTheirSummaryShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        register(true);
        // A registered device has the SDK initialised, as the registration screen does once the device is stored.
        GarviMexInitializer.getInstance().initialize(app);
        // the user has tray notifications on in the settings
        new PreferenceHelper(app).setBoolean("os_notification_settings", true);

        Robolectric.setupContentProvider(ContactsProviderDouble.class, ContactsContract.AUTHORITY);
        addContact(app.getContentResolver(), "Ada Lovelace", "5550001111");
        addContact(app.getContentResolver(), "Alan Turing", "5550002222");

        // what the backup screen's button starts, with contacts selected
        BackupRestoreOptions options = new BackupRestoreOptions();
        options.setContacts(true);
        Intent start = new Intent(app, BackupService.class);
        start.putExtra("backup_label", String.valueOf(System.currentTimeMillis()));
        start.putExtra("backup_auto", false);
        start.putExtra("backup_options", options);
        BackupService backup = Robolectric.buildService(BackupService.class, start).create().startCommand(0, 1).get();

        Intent summary = null;
        for (int i = 0; i < 1000 && summary == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                if (BackupSummaryService.class.getName().equals(started.getComponent().getClassName())) {
                    summary = started;
                }
            }
        }
        assertNotNull("the finished run asks for a summary refresh", summary);
        assertTrue(backups.get(0), backups.get(0).contains("\"contact_count\":2"));

        // the result notification opens the backup screen, whose restore tab shows the refreshed summary
        Notification done = null;
        for (int i = 0; i < 1000 && done == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            done = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(4000);
        }
        assertNotNull("the finished run shows its result", done);
        Intent[] stack = shadowOf(done.contentIntent).getSavedIntents();
        // the screen binds to the backup and restore services, which run in the app's process
        Intent bindBackup = new Intent(app, BackupService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bindBackup,
                new ComponentName(app, BackupService.class), backup.onBind(bindBackup));
        Intent bindRestore = new Intent(app, RestoreService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bindRestore, new ComponentName(app, RestoreService.class),
                Robolectric.buildService(RestoreService.class, bindRestore).create().get().onBind(bindRestore));
        Activity screen = Robolectric.buildActivity(SingleFragmentActivity.class, stack[stack.length - 1]).setup().get();
        final boolean[] updated = {false};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updated[0] = true;
            }
        }, new IntentFilter("com.garnenex.backup.SUMMARY_UPDATED"));
        Robolectric.buildService(BackupSummaryService.class, summary).create().startCommand(0, 2);
        for (int i = 0; i < 1000 && !updated[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the summary is updated", updated[0]);
        List<SnapshotDescription> snapshots = BackupDatabase.getInstance(app).getSnapshotDao().queryForAll();
        assertEquals(1, snapshots.size());
        assertEquals(2, snapshots.get(0).contactCount);

        screen.findViewById(R.id.restore_tab).performClick();
        Spinner devices = screen.findViewById(R.id.restore_select_spinner);
        TextView contacts = ((View) devices.getParent()).findViewById(R.id.contacts).findViewById(R.id.bucketCount);
        // the selected device's summary fills the buckets after the list is loaded
        for (int i = 0; i < 1000 && (devices.getCount() == 0 || !"2".equals(contacts.getText().toString())); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("My phone - 5551234567", devices.getSelectedItem());
        assertEquals("2", contacts.getText().toString());
    }

    private static void addContact(ContentResolver resolver, String name, String number) {
        ContentValues raw = new ContentValues();
        raw.put(ContactsContract.RawContacts.DELETED, 0);
        Uri contact = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, raw);
        ContentValues row = new ContentValues();
        row.put("raw_contact_id", contact.getLastPathSegment());
        row.put("mimetype", ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        row.put("data1", name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, row);
        row.put("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        row.put("data1", number);
        resolver.insert(ContactsContract.Data.CONTENT_URI, row);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
