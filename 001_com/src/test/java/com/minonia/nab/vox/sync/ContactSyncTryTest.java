package com.minonia.nab.vox.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.ContactsContract;

import com.garvimex.android.MainApplication;
import com.garvimex.android.minonia.scheduler.SNCRNotificationConfigurator;
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent;
import com.minonia.android.network.NetworkManager;
import com.minonia.nab.vox.service.NabVoxSyncManager;
import com.minonia.nab.vox.service.SyncClient;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubs.syncml.SyncMLServer;

// A class loader of its own: the sync provider's tables are reached under URIs built once, when
// their classes load, from the authority the provider sets when it is created.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"sandbox.ContactSyncTryTest"})
public class ContactSyncTryTest {

    private MainApplication app;

    private static int sync(SyncClient client, String url) throws InterruptedException {
        int[] result = {-1};
        Thread sync = new Thread(() -> result[0] = client.doSynchronize(1, url));
        sync.start();
        sync.join(60000);
        return result[0];
    }

    /**
     * From the current app's cloud SDK graph, contact syncs run through SyncClient against the
     * stand-in SyncML server on this machine. The first sync gives the device's contact account its
     * server id; the second sends the two contacts of that account as vCards, which the server
     * keeps. Once the server has forgotten what the device holds, the next sync brings both back
     * through the client's receive path into the device's contacts, names and mobile numbers.
     */
    @Test
    public void twoContactsAreSyncedToTheServerAndReadBack() throws Exception {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS);
        Robolectric.setupContentProvider(DeviceContactsProvider.class, ContactsContract.AUTHORITY);
        // A device creates the app's providers before the app starts; Robolectric creates them on
        // first use, so the sync provider (which names the authority its tables are reached under)
        // is created here, as the manifest declares it.
        app.getContentResolver().acquireContentProviderClient("com.garvimex.android.sync.core.provider").close();
        // The device is on WiFi.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND);
        Shadows.shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        long ada = DeviceContactsProvider.addContact(app, "Ada", "Lovelace", "+441234567");
        // Ada's photo is a WebP picture: its bytes match none of the JPEG, GIF, PNG or BMP signatures.
        byte[] photo = "RIFF\u0024\0\0\0WEBPVP8 \u0018\0\0\0".getBytes(StandardCharsets.ISO_8859_1);
        ContentValues photoRow = new ContentValues();
        photoRow.put("raw_contact_id", ada);
        photoRow.put("mimetype", ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        photoRow.put("data15", photo);
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, photoRow);
        DeviceContactsProvider.addContact(app, "Alan", "Turing", "+447654321");

        SyncMLServer server = new SyncMLServer();
        server.start();

        // The cloud SDK's graph, with its network session attached as CloudSdkManager does.
        SNCRNotificationConfigurator configurator = new SNCRNotificationConfigurator();
        configurator.application = app;
        DaggerCloudSdkComponent component = (DaggerCloudSdkComponent) DaggerCloudSdkComponent.builder()
                .application(app).notificationBuildService(configurator).debuggable(false).build();
        NetworkManager networkManager = component.networkManagerProvider.get();
        networkManager.session = component.cloudSdkNetworkSessionProvider.get();
        networkManager.session.attach(networkManager);
        NabVoxSyncManager manager = (NabVoxSyncManager) component.nabSyncManagerProvider.get();

        // launchSync takes this URL from the NAB REST API's URL list (no REST server runs here).
        String url = server.getUrl();
        SyncClient client = manager.getSyncClient();
        // The first sync sends the contact account; its contacts wait for the account's server id.
        assertEquals(0, sync(client, url));
        assertEquals(0, sync(client, url));
        assertEquals(2, server.getItemIds("./Address").size());
        StringBuilder cards = new StringBuilder();
        for (String id : server.getItemIds("./Address")) {
            cards.append(server.getItem("./Address", id));
        }
        assertTrue(cards.toString(), cards.indexOf("N:Lovelace;Ada;") >= 0 && cards.indexOf("N:Turing;Alan;") >= 0
                && cards.indexOf("+441234567") >= 0 && cards.indexOf("+447654321") >= 0);
        assertTrue(cards.toString(), cards.indexOf("ENCODING=BASE64:" + Base64.getEncoder().encodeToString(photo) + "\r\n") >= 0);

        server.forgetClients("./Address");
        assertEquals(0, sync(client, url));
        Set<String> readBack = new HashSet<>();
        try (Cursor names = app.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{"data2", "data3"}, "mimetype=? AND raw_contact_id>2",
                new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}, null)) {
            while (names.moveToNext()) {
                readBack.add(names.getString(0) + " " + names.getString(1));
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("Ada Lovelace", "Alan Turing")), readBack);
        Set<String> numbers = new HashSet<>();
        try (Cursor phones = app.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{"data1", "data2"}, "mimetype=? AND raw_contact_id>2",
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}, null)) {
            while (phones.moveToNext()) {
                numbers.add(phones.getString(0) + " " + phones.getInt(1));
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("+441234567 2", "+447654321 2")), numbers);
        server.stop();
    }
}
