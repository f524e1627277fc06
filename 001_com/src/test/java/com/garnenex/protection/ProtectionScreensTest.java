package com.garnenex.protection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garnenex.protection.ui.activity.CoverageInfoActivity;
import com.garnenex.protection.ui.activity.PolicyInfoActivity;
import com.garnenex.protection.ui.activity.UpdatePasswordActivity;
import com.garnenex.protection.ui.view.BarClayGadgetCoverSectionView;
import com.garnenex.protection.ui.view.CoveredEventsLayout;
import com.garvimex.android.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

/**
 * The protection screens: the coverage review opened from the gadget cover section lists its
 * accounts; the policy info screen shows the device's covered events; the update password screen
 * sends the new password and goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtectionScreensTest {

    @Test
    public void coverageReviewListsTheAccounts() {
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BarClayGadgetCoverSectionView section = new BarClayGadgetCoverSectionView(host);
        section.findViewById(R.id.review_coverage).performClick();

        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals(CoverageInfoActivity.class.getName(), sent.getComponent().getClassName());
        assertNotNull("the app declares the screen", app.getPackageManager().resolveActivity(sent, 0));
        Activity screen = Robolectric.buildActivity(CoverageInfoActivity.class, sent).setup().get();
        RecyclerView list = screen.findViewById(R.id.coverage_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        // header, ten accounts, footer
        assertEquals(12, list.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.barclay_premier_life)));
    }

    private static void texts(ViewGroup group, List<String> into) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                into.add(((TextView) child).getText().toString());
            } else if (child instanceof ViewGroup) {
                texts((ViewGroup) child, into);
            }
        }
    }

    @Test
    public void policyInfoShowsTheCoveredEvents() {
        Application app = RuntimeEnvironment.getApplication();
        // the extras DeviceProtectionSectionView sends; an unknown event adds no row
        Intent intent = new Intent(app, PolicyInfoActivity.class);
        intent.putExtra("policy_name", "Total Protection");
        intent.putExtra("covered_events", new String[] {"mechanical_acs", "lost", "flood", "theft"});
        intent.putExtra("article_tag", "faq");
        Activity screen = Robolectric.buildActivity(PolicyInfoActivity.class, intent).setup().get();

        assertTrue(((TextView) screen.findViewById(R.id.header)).getText().length() > 0);
        CoveredEventsLayout events = screen.findViewById(R.id.covered_events);
        assertEquals(3, events.getChildCount());
        String[] titles = {app.getString(R.string.mechanical_breakdown), app.getString(R.string.lost_device),
                app.getString(R.string.stolen_device)};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) events.getChildAt(i)
                    .findViewById(android.support.v4.R.id.title)).getText().toString());
            // no deductibles are known yet, so none shows
            assertEquals(View.GONE, events.getChildAt(i).findViewById(R.id.deductible_value).getVisibility());
        }
    }

    /** Waits for the API port while another run on this machine holds it. */
    static HttpServer bind() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
            } catch (java.net.BindException e) {
                if (i == 240) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    @Test
    public void newPasswordIsSentAndTheScreenGoesOn() throws Exception {
        List<String> puts = new CopyOnWriteArrayList<>();
        // The API settings point at this machine.
        HttpServer server = bind();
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
            boolean user = exchange.getRequestURI().getPath().equals("/api/user")
                    && exchange.getRequestMethod().equals("PUT");
            if (user) {
                puts.add(out.toString(StandardCharsets.UTF_8.name()));
            }
            exchange.sendResponseHeaders(user ? 204 : 404, -1);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                    + "\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},"
                    + "\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
            assertTrue(CoreMetadata.getInstance(app).register(device));

            Intent next = new Intent(Intent.ACTION_VIEW);
            Intent intent = new Intent(app, UpdatePasswordActivity.class);
            intent.putExtra("extra_title", "Set a password");
            intent.putExtra("destination_intent", next);
            Activity screen = Robolectric.buildActivity(UpdatePasswordActivity.class, intent).setup().get();
            assertEquals("Set a password", screen.getTitle().toString());
            EditText password = screen.findViewById(R.id.password_input);

            // too short: the field says so and nothing is sent
            password.requestFocus();
            password.setText("abc");
            screen.findViewById(R.id.create_password_button).performClick();
            assertEquals(app.getString(R.string.registration_password_invalid), String.valueOf(password.getError()));

            // Enter submits it too, once for the press
            password.setText("s3cret-pass");
            password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(screen.isFinishing());
            assertEquals(1, puts.size());
            assertTrue(puts.get(0), puts.get(0).contains("s3cret-pass"));
            assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        } finally {
            server.stop(0);
        }
    }
}
