package com.garnenex.nativeclaims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garnenex.nativeclaims.ui.activity.ChatActivity;
import com.garnenex.nativeclaims.ui.activity.widget.AddressEntryActivity;
import com.garvimex.android.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.GZIPInputStream;

/**
 * The claims chat starts a session with the server and shows its question with the choices; a
 * choice that asks for an address opens the address entry, and the address it sends back goes to
 * the server as the next step.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    private HttpServer server;
    private ActivityController<ChatActivity> chat;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void startApi() throws Exception {
        // The API settings point at this machine.
        for (int i = 0; server == null; i++) {
            // waits for the API port while another run on this machine holds it
            try {
                server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
            } catch (java.net.BindException e) {
                if (i == 240) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
        server.createContext("/api/", exchange -> {
            InputStream in = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            String path = exchange.getRequestURI().getPath();
            // only the chat's own calls count (work that another test or run on this machine left
            // going may call the same port)
            if (path.contains("/claim_sessions")) {
                requests.add(exchange.getRequestMethod() + " " + path + " " + out.toString(StandardCharsets.UTF_8.name()));
            }
            String answer = null;
            if (path.equals("/api/devices/1001/claim_sessions")) {
                // the step also carries fields the app does not know, with nested values, at each level
                answer = "{\"messages\":[\"Sorry to hear that.\"],\"response\":"
                        + "{\"widget_type\":\"SINGLE_CHOICE_ADDRESS\",\"style\":{\"color\":\"blue\"},\"key\":\"Where should we send it?\","
                        + "\"choices\":[{\"title\":\"Enter an address\",\"icon\":{\"name\":\"home\"},\"body\":\"Shipping address\","
                        + "\"conversation_url\":\"http://localhost:8080/api/claim_sessions/9/steps/2\","
                        + "\"action\":\"SINGLE_CHOICE_ADDRESS\"}]},\"meta\":{\"version\":2},\"state\":\"s1\"}";
            } else if (path.equals("/api/claim_sessions/9/steps/2")) {
                answer = "{\"messages\":[\"Thanks.\"],\"state\":\"s2\","
                        + "\"response\":{\"key\":\"We will ship it there.\"}}";
            }
            byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},"
                + "\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        assertTrue(CoreMetadata.getInstance(RuntimeEnvironment.getApplication()).register(device));
    }

    /**
     * The chat shows its messages from a background task that waits a few seconds after each one;
     * it is let finish here, so that it does not run on into the next test, and the chat closes.
     */
    @After
    public void stopApi() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 400 && pool.getActiveCount() > 0; i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        server.stop(0);
    }

    /** Lets the chat's background work and its delayed messages run until the choice shows. */
    private View waitForChoice(Activity screen) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View list = screen.findViewById(R.id.native_claims_recycler_view);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            View choice = find((ViewGroup) list, "Enter an address");
            if (choice != null) {
                return choice;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no choice shown; server saw " + requests);
    }

    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == R.id.native_claims_choice_title && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = find((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void chatAsksForAnAddressAndSendsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, ChatActivity.class);
        assertNotNull("the app declares the chat", app.getPackageManager().resolveActivity(start, 0));
        this.chat = Robolectric.buildActivity(ChatActivity.class, start).setup();
        Activity chat = this.chat.get();

        View choice = waitForChoice(chat);
        assertEquals("POST /api/devices/1001/claim_sessions ", requests.get(0));
        // the tap lands on the choice's row
        View row = choice;
        while (((View) row.getParent()).getId() != R.id.native_claims_message_choices) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent entry = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(AddressEntryActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("Shipping address", entry.getStringExtra(Intent.EXTRA_TITLE));

        // the address entry answers as it does on submit
        Intent result = new Intent(entry);
        HashMap<String, String> address = new HashMap<>();
        address.put("city", "Springfield");
        result.putExtra("extra_payload", address);
        result.putExtra("extra_message", "1 Main St\nSpringfield, IL 62701");
        shadowOf(chat).receiveResult(entry, Activity.RESULT_OK, result);
        for (int i = 0; i < 100 && requests.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, requests.size());
        assertTrue(requests.get(1), requests.get(1).startsWith("PUT /api/claim_sessions/9/steps/2 "));
        assertTrue(requests.get(1), requests.get(1).contains("Springfield") && requests.get(1).contains("s1"));
    }
}
