package com.garvimex.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.facebook.react.bridge.ReactApplicationContext;
import com.garvimex.GarviMexApi;
import com.garvimex.GarviMexApiImpl;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.data.dao.AlertDao;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.job.BatteryChangedJob;
import com.garvimex.android.MainApplication;
import com.garvimex.android.R;
import com.garvimex.android.RnTestSupport;
import com.garvimex.android.util.JSONConverter;
import com.garvimex.job.DailyHeartBeatJob;
import com.garvimex.job.DailyHeartBeatUpdateJob;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The JS side configures the GarviMex SDK with an app key, monitoring and metrics on. The SDK
 * registers with the API server (this machine, port 18089, as the pg_sdk_api_* settings name it),
 * and at the app's next start the stored config turns monitoring and metrics on: the heartbeat
 * updates the client, and battery broadcasts go to BatteryChangedJob under WorkManager.
 */
@RunWith(RobolectricTestRunner.class)
public class GarviMexSdkRegistrationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<JSONObject> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void startServerInAFreshProcess() throws Exception {
        // The tests share one process; this app begins as a new process would: the SDK not yet
        // initialized, and a WorkManager for this app (an earlier test's runs jobs on its own app).
        // A device names the app's process after its package; Robolectric leaves the name unset
        // when the manifest's application has meta-data, so WorkManager is told its process.
        GarviMexSdkGatewayTest.sdkOfANewProcess();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app,
                new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor())));
        server = HttpServer.create(new InetSocketAddress("localhost", 18089), 0);
        server.createContext("/", exchange -> {
            InputStream body = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = new GZIPInputStream(body);
            }
            try {
                requests.add(new JSONObject(new String(body.readAllBytes(), StandardCharsets.UTF_8))
                        .put("request", exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath())
                        .put("authorization", exchange.getRequestHeaders().getFirst("Authorization")));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            byte[] answer = (exchange.getRequestURI().getPath().endsWith("/register")
                    ? "{\"api_key\": \"api1\", \"group\": \"g1\"}" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void stopServerAndLeaveTheSdkToTheNextProcess() {
        server.stop(0);
        // Its monitoring stays registered with this test's app; a later test's app begins anew.
        GarviMexSdkGatewayTest.sdkOfANewProcess();
    }

    @Test
    public void aRegisteredSdkTurnsMonitoringOnAndItsHeartbeatNamesTheClient() throws Exception {
        registerAndStartAgain();
        GarviMexApiImpl api = (GarviMexApiImpl) GarviMexApi.getInstance(app);
        assertTrue(api.alertsApi.isBackgroundMonitoringEnabled());
        assertTrue(api.isMetricCollectionEnabled());

        // The system's job scheduler, which does not run here, starts the daily heartbeat and, on
        // a validated network, the client update that it queues: both run as WorkManager runs them.
        runAsWorkManager(WorkManager.getInstance(app).getWorkInfosForUniqueWork("daily_heartbeat_monitoring").get().get(0),
                params -> new DailyHeartBeatJob(app, params));
        waitFor(() -> !jobs("daily_heartbeat_update_tag").isEmpty());
        runAsWorkManager(jobs("daily_heartbeat_update_tag").get(0), params -> new DailyHeartBeatUpdateJob(app, params));

        // The update names the client by the API key that its registration was given, and
        // carries the user's properties.
        JSONObject update = request("PUT /client_update");
        assertEquals("OAuth api1", update.getString("authorization"));
        assertEquals("premium", update.getString("plan"));
    }

    @Test
    public void aBatteryAt46DegreesRaisesTheTemperatureAlertUnderWorkManager() throws Exception {
        registerAndStartAgain();

        // The device keeps its battery broadcast sticky: 46.0 degrees while charging.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 460)
                .putExtra(BatteryManager.EXTRA_PRESENT, true);
        app.sendStickyBroadcast(battery);
        waitFor(() -> jobs(BatteryChangedJob.MONITORING).stream().anyMatch(job -> job.getState().isFinished()));

        assertEquals(WorkInfo.State.SUCCEEDED, jobs(BatteryChangedJob.MONITORING).get(0).getState());
        List<AlertData> alerts = new AlertDao().queryAlertsByCode(AlertCode.forName("BATTERY_TEMPERATURE"));
        assertEquals(1, alerts.size());
        assertEquals(app.getString(R.string.pg_battery_temperature_high_alert_title), alerts.get(0).getTitle());
    }

    /** JS configures the SDK; once it has registered, the app starts again with the stored config. */
    private void registerAndStartAgain() throws Exception {
        RnTestSupport.module(GarviMexSdkPackage.class, GarviMexSdkModule.class, new ReactApplicationContext(app)).resetConfig(
                JSONConverter.toWritableMap(new JSONObject("{\"appKey\": \"key1\", \"testMode\": true,"
                        + " \"enableMonitoring\": true, \"enableMetricCollections\": true,"
                        + " \"alerts\": [\"battery_temperature\"], \"userProperties\": {\"plan\": \"premium\"}}")));
        // Registration schedules the first heartbeat once it has stored the key.
        waitFor(() -> !jobs("immediate_heartbeat_tag").isEmpty());
        JSONObject registration = request("POST /register");
        assertEquals("key1", registration.getString("app_key"));
        assertTrue(registration.getString("client_id").matches("\\d+"));
        ((MainApplication) app).onCreate();
    }

    private static void runAsWorkManager(WorkInfo work, Function<WorkerParameters, ListenableWorker> worker) throws Exception {
        WorkerParameters params = new WorkerParameters(work.getId(), Data.EMPTY, work.getTags(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, WorkManagerImpl.getInstance().getWorkTaskExecutor(),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        Thread thread = new Thread(() -> worker.apply(params).startWork());
        thread.start();
        thread.join();
    }

    private JSONObject request(String name) {
        return requests.stream().filter(r -> name.equals(r.optString("request"))).findFirst().orElse(null);
    }

    private List<WorkInfo> jobs(String tag) {
        try {
            return WorkManager.getInstance(app).getWorkInfosByTag(tag).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int tries = 0; !condition.getAsBoolean(); tries++) {
            assertTrue("timed out", tries < 400);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }
}
