package com.garnenex.diagnostic.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The diagnostic service, as the diagnostic feature listener starts it, samples the device into
 * its stats at once, keeps sampling, and keeps that snapshot on disk when it stops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcFileShadow.class)
public class DiagnosticServiceTest {

    @Test
    @SuppressWarnings("deprecation")
    public void diagnosticServiceCollectsASnapshotAndKeepsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the intent DiagnosticFeatureListener starts once diagnostic support and app performance are on
        Intent start = new Intent(app, DiagnosticService.class);
        assertNotNull("the earlier app declares the service", app.getPackageManager().resolveService(start, 0));

        ServiceController<DiagnosticService> controller = Robolectric.buildService(DiagnosticService.class, start)
                .create().startCommand(0, 1);
        DiagnosticService service = controller.get();
        assertNotNull(service.stats);
        assertNotNull("the first sample is taken when the service is created", service.cpuMonitor.getCurrentDiskStats());
        assertTrue(service.cpuThread.isAlive());

        controller.destroy();
        File saved = new File(app.getFilesDir(), "diagnostic_stats.bin");
        assertTrue(saved.length() > 0);
        assertEquals(false, new File(app.getFilesDir(), "diagnostic_stats.bin.bak").exists());
    }

    @Test
    public void destroyEndsTheSamplingThread() throws Exception {
        ServiceController<DiagnosticService> controller = Robolectric.buildService(DiagnosticService.class).create();
        Thread sampling = controller.get().cpuThread;

        controller.destroy();
        sampling.join(10000);
        assertFalse(sampling.isAlive());
    }
}
