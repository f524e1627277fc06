package com.garnenex.tips.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.sdk.GarviMexInitializer;
import com.garnenex.tips.manager.TipNotificationState;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The device tip service, started as the app starts it, fetches the next tip once the last one was
 * presented and posts it in the tray.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTipServiceTest {

    private HttpServer server;

    /**
     * Home screens that earlier tests left on their tips tab leave the app's work behind: the
     * static flag that holds back tray tips while the tab shows, their receivers in the support
     * library's LocalBroadcastManager singleton (the feature change that registering here
     * broadcasts would rebuild their tabs) and tip fetches that may still be retrying with backoff
     * on the AsyncTask pool. The last two would fetch from this test's server and show the answer
     * on an earlier test's card.
     */
    @Before
    public void leaveEarlierTestsBehind() throws Exception {
        new TipNotificationState(RuntimeEnvironment.getApplication()).markNotShown();
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 300 && pool.getActiveCount() > 0; i++) {
            Thread.sleep(50);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @After
    public void stopApi() throws Exception {
        if (server != null) {
            server.stop(0);
        }
        register(false);
    }

    private static void register(boolean tips) throws Exception {
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"features\":{\"tips\":" + tips + ",\"tray_notifications\":" + tips + "},"
                + "\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},"
                + "\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        assertTrue(CoreMetadata.getInstance(RuntimeEnvironment.getApplication()).register(device));
    }

    @Test
    public void aPresentedTipIsFollowedByTheNextTipInTheTray() throws Exception {
        // The API settings point at this machine; the server answers the next tip.
        server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        AtomicInteger fetches = new AtomicInteger();
        server.createContext("/api/", exchange -> {
            boolean next = exchange.getRequestURI().getPath().endsWith("/tips/next");
            if (next) {
                fetches.incrementAndGet();
            }
            byte[] bytes = (next ? "{\"tip\":{\"id\":42,\"title\":\"Dim the screen\",\"body\":\"It saves battery.\"}}"
                    : "").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(next ? 200 : 404, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();

        Application app = RuntimeEnvironment.getApplication();
        register(true);
        GarviMexInitializer.getInstance().initialize(app);
        PreferenceHelper prefs = new PreferenceHelper(app);
        prefs.setBoolean("os_notification_settings", true);
        prefs.setBoolean("pref_tip_presented", true);
        // the last tip was shown a week ago, so with the default 3-day schedule the next is due
        prefs.setLong("tips.notification.last_updated", System.currentTimeMillis() - 7 * 86400000L);

        // as the developer settings start it
        DeviceTipService.startWakeful(app, DeviceTipService.class);
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull("the earlier app declares the service", app.getPackageManager().resolveService(start, 0));
        ServiceController<DeviceTipService> service =
                Robolectric.buildService(DeviceTipService.class, start).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        long until = System.currentTimeMillis() + 20000;
        while (shadowOf(manager).getAllNotifications().isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Dim the screen", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // the posted tip counts as presented, so the next run fetches the tip after it
        service.startCommand(0, 2);
        until = System.currentTimeMillis() + 20000;
        while (fetches.get() < 2 && System.currentTimeMillis() < until) {
            Thread.sleep(100);
        }
        assertEquals(2, fetches.get());
    }
}
