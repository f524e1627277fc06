package com.garnenex.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.service.RegistrationUpdateService;
import com.garnenex.registration.ui.activity.InputRegistrationActivity;
import com.garvimex.android.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

/**
 * An unregistered launch opens the registration screen. A new account and an existing account each
 * send their own request once the form is valid, and once the server answers with the device the
 * screen goes on to load the device's data; an empty email is answered on the field with nothing
 * sent.
 */
@RunWith(RobolectricTestRunner.class)
public class InputRegistrationScreenTest {

    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void startApi() throws Exception {
        // The API settings (api_transport, api_host, api_port, api_context) point at this machine.
        server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/api/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            InputStream in = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            String body = read(in);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            int status = 500;
            if (path.equals("/api/precheck")) {
                answer = "{\"status\":\"success\",\"tenant_id\":-1}".getBytes(StandardCharsets.UTF_8);
                status = 200;
            } else if (path.equals("/api/accounts") || path.equals("/api/devices")) {
                requests.add(exchange.getRequestMethod() + " " + path + " " + (auth != null) + " " + body);
                // the registered device, as the server answers a new or a reconnected account
                answer = ("{\"id\":\"100" + requests.size() + "\",\"api_key\":\"k" + requests.size()
                        + "\",\"tenant_id\":7,\"tenant_backup_limit\":2147483648,\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}")
                        .getBytes(StandardCharsets.UTF_8);
                status = 201;
            }
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopApi() {
        server.stop(0);
        CoreDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getKeyValueDao().remove("api_key");
    }

    @Before
    public void freshInstall() {
        // the app's stores outlive a test: start from a device that holds no registration
        CoreDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getKeyValueDao().remove("api_key");
    }

    @Test
    public void newAccountIsCreatedAndGoesOnToLoadTheDeviceData() throws Exception {
        Activity screen = openRegistration();
        final Button send = screen.findViewById(R.id.next);
        EditText email = screen.findViewById(R.id.registration_account_email);

        // an empty email is answered on the field, and nothing is sent
        email.setText("");
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.registration_email_missing), String.valueOf(email.getError()));
        assertTrue(requests.isEmpty());

        // a new account is created without credentials
        email.setText("new.user@example.com");
        send.performClick();
        waitFor(() -> requests.size() == 1);
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /api/accounts false "));
        assertTrue(requests.get(0), requests.get(0).contains("new.user@example.com"));
        assertGoesOnToLoadTheDeviceData(screen, "k1");
    }

    @Test
    public void existingAccountSignsInAndGoesOnToLoadTheDeviceData() throws Exception {
        Activity screen = openRegistration();
        final Button send = screen.findViewById(R.id.next);

        // switched to sign in, an existing account reconnects with its own email and password
        screen.findViewById(R.id.swap_register_signin).performClick();
        assertEquals(screen.getString(R.string.sign_in), send.getText().toString());
        ((EditText) screen.findViewById(R.id.registration_account_email)).setText("old.user@example.com");
        send.performClick();
        waitFor(() -> requests.size() == 1);
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /api/devices true "));
        assertTrue(requests.get(0), requests.get(0).contains("old.user@example.com"));
        assertGoesOnToLoadTheDeviceData(screen, "k1");
    }

    /** Launches the app unregistered, follows it to the registration form and fills the number and password. */
    private Activity openRegistration() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .create().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(InputRegistrationActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(InputRegistrationActivity.class, next).setup().get();
        final Button send = screen.findViewById(R.id.next);
        // the form is held until the server's precheck answers
        waitFor(send::isEnabled);
        ((EditText) screen.findViewById(R.id.registration_account_phone_number)).setText("5551234567");
        ((EditText) screen.findViewById(R.id.registration_account_password)).setText("s3cret!");
        return screen;
    }

    /** The answered device is stored, and the screen starts the first sync with its progress shown. */
    private static void assertGoesOnToLoadTheDeviceData(Activity screen, String apiKey) throws Exception {
        String loading = screen.getString(R.string.registration_data_loading);
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof ProgressDialog && dialog.isShowing()
                    && loading.equals(String.valueOf(shadowOf((ProgressDialog) dialog).getMessage()));
        });
        assertEquals(apiKey, CoreMetadata.getInstance(screen).getApiKey());
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (service != null && !RegistrationUpdateService.class.getName().equals(service.getComponent().getClassName()));
        assertNotNull("the first sync of the registered device starts", service);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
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
