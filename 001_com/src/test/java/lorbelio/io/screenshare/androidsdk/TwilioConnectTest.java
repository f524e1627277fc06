package lorbelio.io.screenshare.androidsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.jdeferred.Promise;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A replay session's voice connection: it fetches its Twilio token from the screen share host
 * (this machine, over HTTPS as the SDK requires) and connects. No voice service is reached here,
 * so the call ends with an error, which settles the connection and lets the session go on.
 */
@RunWith(RobolectricTestRunner.class)
public class TwilioConnectTest {

    @Test
    public void theReplaySessionsConnectionSettlesWhenTheCallEnds() throws Exception {
        // The host's certificate, for localhost, made by the JDK's keytool and trusted by the client
        // (TLS by the sandbox's provider, Conscrypt, as on a device).
        File store = File.createTempFile("host", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "host", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-validity", "1", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret")
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "secret".toCharArray());
        }
        store.delete();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keys, "secret".toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX");
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);

        List<String> queries = new CopyOnWriteArrayList<>();
        HttpsServer host = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        host.setHttpsConfigurator(new HttpsConfigurator(tls));
        host.createContext("/twilio/getToken", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            byte[] body = "{\"token\": \"capability-1\"}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        host.start();
        SSLSocketFactory sockets = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        try {
            // The hosts and token as the embed route's answer gives them.
            String local = "https://localhost:" + host.getAddress().getPort() + "/";
            SessionConfig config = new SessionConfig("api-1", ShareMode.ShareEntireDevice);
            config.parseConfig(new JSONObject().put("host", local).put("renderMaster", local)
                    .put("assets", local).put("replayer", local));
            config.setToken("auth-1");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ReplaySession session = ReplaySession.getOrCreate(config, "session", "origin", activity, null, false, null);

            Promise<Boolean, Exception, Void> connected = session.resolvedPromise();
            String[] reason = new String[1];
            connected.fail(e -> reason[0] = e.getMessage());
            long deadline = System.currentTimeMillis() + 10_000;
            while (connected.isPending() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertTrue(queries.get(0).startsWith("authToken=auth-1&"));
            assertTrue(connected.isRejected());
            assertEquals("No voice service to connect the call to", reason[0]);
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(sockets);
            host.stop(0);
        }
    }
}
