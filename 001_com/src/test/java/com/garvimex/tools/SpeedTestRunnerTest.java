package com.garvimex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.garnenex.common.provider.MobileNetworkInfoProvider;
import com.garvimex.base.wifi.AndroidWifiState;
import com.garvimex.tools.data.SpeedTestResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A speed test needs the network updates first: a start before them only reports the error. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestRunnerTest {

    @Test
    public void startBeforeListeningToTheNetworkReportsItAndRunsNothing() {
        Context context = RuntimeEnvironment.getApplication();
        SpeedTestRunner runner = new SpeedTestRunner(context, new AndroidWifiState(context),
                MobileNetworkInfoProvider.Factory.create(context));
        List<SpeedTestApi.Error> errors = new ArrayList<>();
        runner.setCallback(new SpeedTestApi.Callback() {
            @Override public void onPingProgress(float progress) {}
            @Override public void onDownloadProgress(float progress) {}
            @Override public void onUploadProgress(float progress) {}
            @Override public void onComplete(float a, float b, float c) {}
            @Override public void onError(SpeedTestApi.Error error) { errors.add(error); }
            @Override public void onResultsFetched(List<SpeedTestResult> results) {}
            @Override public void onConnectionChanged(SpeedTestApi.Connection.Type type,
                    SpeedTestApi.Connection.Error error, String message) {}
        });

        runner.start();
        ShadowLooper.idleMainLooper();

        assertEquals(1, errors.size());
        assertEquals(SpeedTestApi.Error.NOT_LISTENING_TO_NETWORK, errors.get(0));
        assertFalse(runner.isRunning());
    }
}
