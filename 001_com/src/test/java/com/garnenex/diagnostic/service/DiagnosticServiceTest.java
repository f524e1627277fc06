package com.garnenex.diagnostic.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The server's diagnostic features start the diagnostic service from the app's feature listener; it
 * samples the device into its stats at once and keeps that snapshot on disk when it stops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcFileShadow.class)
public class DiagnosticServiceTest {

    @After
    public void turnDiagnosticsOff() throws Exception {
        register(false);
    }

    private static void register(boolean diagnostics) throws Exception {
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"features\":{\"diagnostic.support\":" + diagnostics
                + ",\"diagnostic.app_performance\":" + diagnostics
                + ",\"tools.datamonitor\":true,\"tools.storagemanager\":true},"
                + "\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},"
                + "\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        assertTrue(CoreMetadata.getInstance(RuntimeEnvironment.getApplication()).register(device));
    }

    @Test
    public void diagnosticFeaturesStartTheServiceWhichCollectsASnapshot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            WorkManager.getInstance(app);
        } catch (IllegalStateException notYet) {
            // What the WorkManager start-up provider of the merged manifest does at process start.
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        register(true);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !DiagnosticService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("the feature listener starts the diagnostic service", started);

        ServiceController<DiagnosticService> controller = Robolectric.buildService(DiagnosticService.class, started).create();
        DiagnosticService service = controller.get();
        assertNotNull(service.stats);
        assertNotNull("the first sample is taken when the service is created", service.cpuMonitor.getCurrentDiskStats());
        assertTrue(service.cpuThread.isAlive());

        controller.destroy();
        File saved = new File(app.getFilesDir(), "diagnostic_stats.bin");
        assertTrue(saved.length() > 0);
        assertEquals(false, new File(app.getFilesDir(), "diagnostic_stats.bin.bak").exists());
    }
}
