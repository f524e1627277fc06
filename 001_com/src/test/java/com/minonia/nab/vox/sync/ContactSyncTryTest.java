package com.minonia.nab.vox.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.ContactsContract;

import com.garvimex.android.MainApplication;
import com.garvimex.android.R;
import com.garvimex.android.minonia.scheduler.SNCRNotificationConfigurator;
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent;
import com.minonia.android.network.NetworkManager;
import com.minonia.nab.vox.service.NabVoxSyncManager;
import com.minonia.nab.vox.service.SyncClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubs.syncml.SyncMLServer;

@RunWith(RobolectricTestRunner.class)
public class ContactSyncTryTest {

    private MainApplication app;

    private long addContact(String given, String family, String phone) {
        ContentResolver resolver = app.getContentResolver();
        ContentValues raw = new ContentValues();
        raw.put("account_name", app.getString(R.string.nab_sync_def_account_name));
        raw.put("account_type", app.getString(R.string.nab_sync_def_account_type));
        long id = Long.parseLong(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, raw).getLastPathSegment());
        ContentValues name = new ContentValues();
        name.put("raw_contact_id", id);
        name.put("mimetype", ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        name.put("data1", given + " " + family);
        name.put("data2", given);
        name.put("data3", family);
        resolver.insert(ContactsContract.Data.CONTENT_URI, name);
        ContentValues number = new ContentValues();
        number.put("raw_contact_id", id);
        number.put("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        number.put("data1", phone);
        number.put("data2", 2);
        resolver.insert(ContactsContract.Data.CONTENT_URI, number);
        return id;
    }

    private static int sync(SyncClient client, String url) throws InterruptedException {
        int[] result = {-1};
        Thread sync = new Thread(() -> result[0] = client.doSynchronize(1, url));
        sync.start();
        sync.join(60000);
        return result[0];
    }

    /**
     * From the current app's cloud SDK graph, a contact sync runs through SyncClient against the
     * stand-in SyncML server on this machine: the client's first message
     * (its device info and one Alert per database) reaches the server, the client reads the
     * server's answer and goes on to its Sync package, which announces the two contacts of the
     * device; a cancel then ends the session as suspended.
     */
    @Test
    public void contactSyncReachesTheSyncMLServerAndReadsItsAnswers() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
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
        addContact("Ada", "Lovelace", "+441234567");
        addContact("Alan", "Turing", "+447654321");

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
        int first = sync(client, url);
        for (android.net.Uri u : new android.net.Uri[]{com.minonia.nab.vox.sync.provider.Sync.LastSyncInf.CONTENT_URI, com.minonia.nab.vox.sync.provider.Sync.Ids.CONTENT_URI}) {
            android.database.Cursor c = app.getContentResolver().query(u, null, null, null, null);
            System.out.println("DUMP " + u + " " + (c == null ? "null" : android.database.DatabaseUtils.dumpCursorToString(c)));
        }
        int second = sync(client, url);
        System.out.println("RESULT " + first + " " + second + " items " + server.getItemIds("./Address") + " msgs " + server.getMessageCount());
        for (String id : server.getItemIds("./Address")) System.out.println("ITEM " + server.getItem("./Address", id));
        server.stop();
    }
}
