package com.garvimex.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.facebook.react.bridge.JavaOnlyMap;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.DeviceEvent;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.sdk.android.GarviMexSdkGateway;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily heartbeat update sends the client's update to the API server the settings name. */
@RunWith(RobolectricTestRunner.class)
public class DailyHeartBeatUpdateJobTest {

    @Test
    public void heartbeatUpdateSendsTheClientUpdateAndRecordsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        KeyValueDao store = new KeyValueDao(context);
        store.put("api_key", "key1");
        store.put("client_id", "4711");
        GarviMexSdkGateway.getInstance().resetConfig(context, JavaOnlyMap.of("testMode", true));

        // The API settings (pg_sdk_api_*) point at this machine, port 18089.
        List<String> requests = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 18089), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                    + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ListenableWorker.Result[] result = new ListenableWorker.Result[1];
        try {
            Executor direct = Runnable::run;
            WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                    Collections.<String>emptyList(), new WorkerParameters.RuntimeExtras(), 0, direct,
                    new WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(), null, null);
            // WorkManager runs the job off the main thread, where the API client may make requests.
            DailyHeartBeatUpdateJob job = new DailyHeartBeatUpdateJob(context, params);
            Thread worker = new Thread(() -> result[0] = job.doTask());
            worker.start();
            worker.join();
        } finally {
            server.stop(0);
        }

        assertTrue(result[0] instanceof ListenableWorker.Result.Success);
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("PUT /client_update "));
        assertTrue(requests.get(0), requests.get(0).contains("key1"));
        boolean recorded = false;
        for (DeviceEvent event : new DeviceEventDao().getUnsynced()) {
            recorded |= "DeviceUpdateEvent".equals(event.getType());
        }
        assertTrue(recorded);
    }
}
