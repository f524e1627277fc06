/*
 * Runs a network speed test and shows ping, download and upload on three dials. SpeedTestApi
 * drives the flow. The activity registers for network changes on resume and unregisters on pause,
 * and the API reports connection changes, progress and completion through speedTestCallback. After
 * completion the activity requests stored results and sends the first one to analytics. The shared
 * fields testCanceled, resultsPending and lastConnectionName decide whether a test may start,
 * whether small progress values are drawn after a cancel, and whether fetched results belong to a
 * finished run. The screen is kept on from start until the run ends.
 */
package com.garnenex.tabbedmore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garnenex.base.helper.LogTag;
import com.garnenex.base.ui.activity.BaseActionBarActivity;
import com.garnenex.base.ui.control.SpeedDial;
import com.garnenex.base.ui.control.ToggleActionView;
import com.garnenex.common.util.StringUtils;
import com.garnenex.connectivitytest.state.ConnectionListener;
import com.garnenex.connectivitytest.state.ConnectivityError;
import com.garnenex.connectivitytest.views.ConnectivityStatusControl;
import com.garnenex.connectivitytest.views.SpeedTestHistoryActivity;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.troubleshooting.ui.activity.TroubleshootingArticleActivity;
import com.garnenex.troubleshooting.ui.control.TroubleshootingArticleLinkView;
import com.garvimex.GarviMexApi;
import com.garvimex.android.R;
import com.garvimex.tools.SpeedTestApi;
import com.garvimex.tools.data.SpeedTestResult;

import java.text.NumberFormat;
import java.util.List;

public class SpeedTestActivity extends BaseActionBarActivity implements ConnectionListener {
    private static final LogTag LOG = new LogTag(SpeedTestActivity.class.getSimpleName());

    /**
     * Set when a running test is stopped, cleared on start and on error. While set, progress
     * values below 1 are not drawn, and a null result is tracked as "Canceled" rather than
     * "Failed".
     */
    private boolean testCanceled = false;
    /**
     * Set in onComplete and consumed by onResultsFetched, so only the fetch that follows a
     * completed run is tracked.
     */
    private boolean resultsPending = false;
    /**
     * startTest refuses to run while this is null or empty. onConnectionChanged sets it; switching
     * networks and errors other than TEST_FAILED clear it.
     */
    private String lastConnectionName = null;

    private SpeedDial pingGauge;
    private SpeedDial uploadGauge;
    private SpeedDial downloadGauge;
    private ToggleActionView toggleButton;

    private ConnectivityStatusControl statusControl;

    private SpeedTestApi speedTestApi;
    private Window window;
    private AnalyticsTracker analytics;
    private TroubleshootingArticleLinkView troubleshootingLinkView;

    private SpeedTestApi.Callback speedTestCallback = new SpeedTestApi.Callback() {
        @Override
        public void onConnectionChanged(SpeedTestApi.Connection.Type type, @Nullable SpeedTestApi.Connection.Error error, String connectionName) {
            // Any connection change stops a running test and re-enables the toggle. For NONE with
            // an error, showConnectionError disables the toggle again.
            cancelTest();
            toggleButton.setEnabled(true);
            toggleButton.setToggled(false);

            lastConnectionName = connectionName;

            switch (type) {
                case CELLULAR:
                    // For cellular, the enum name of the type is passed as the network name.
                    showCellularStatus(connectionName, type.name());
                    break;

                case WIFI:
                    showWifiStatus(connectionName);
                    break;

                case NONE:
                    showConnectionError(connectionName, error);
                    break;
            }
        }

        @Override
        public void onPingProgress(float progressMs) {
            // Example: after a cancel, a progress of 0.4 is skipped, but 12 is still drawn.
            if (!(testCanceled && progressMs < 1f)) {
                // Progress ping is rounded to whole milliseconds, while onComplete shows the
                // unrounded float.
                pingGauge.setMetricAndValue(String.valueOf(Math.round(progressMs)), toPingFraction(progressMs));
            }
        }

        @Override
        public void onDownloadProgress(float progressMbps) {
            if (!(testCanceled && progressMbps < 1f)) {
                downloadGauge.setMetricAndValue(createNumberFormat().format(progressMbps), toGaugeFraction(progressMbps));
            }
        }

        @Override
        public void onUploadProgress(float progressMbps) {
            if (!(testCanceled && progressMbps < 1f)) {
                uploadGauge.setMetricAndValue(createNumberFormat().format(progressMbps), toGaugeFraction(progressMbps));
            }
        }

        @Override
        public void onComplete(float pingMs, float downloadMbps, float uploadMbps) {
            pingGauge.setMetricAndValue(String.valueOf(pingMs), toPingFraction(pingMs));
            uploadGauge.setMetricAndValue(createNumberFormat().format(uploadMbps), toGaugeFraction(uploadMbps));
            downloadGauge.setMetricAndValue(createNumberFormat().format(downloadMbps), toGaugeFraction(downloadMbps));
            toggleButton.setToggled(false);
            // Set before requestResults so results delivered during that call are still accepted.
            resultsPending = true;

            // test is complete, ask api for results
            speedTestApi.requestResults();
        }

        @Override
        public void onError(SpeedTestApi.Error error) {
            speedTestApi.stop();
            // Cleared before onTestFinished so the null result is tracked as "Failed".
            testCanceled = false;
            onTestFinished((SpeedTestResult) null);
            resetToggle();
            // On TEST_FAILED, the connection name and the enabled toggle are kept so the user can
            // retry; any other error blocks starting until a new connection is reported.
            if(!error.equals(SpeedTestApi.Error.TEST_FAILED)) {
                lastConnectionName = null;
                toggleButton.setEnabled(false);
            }
        }

        @Override
        public void onResultsFetched(List<SpeedTestResult> results) {
            if (resultsPending) {
                resultsPending = false;
                // The first entry is taken as the run that just finished, so the list must not be
                // empty here.
                onTestFinished(results.get(0));
            }
        }
    };

    private View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The toggle's state at click time decides: toggled starts a test, otherwise any run
            // is canceled and the API stopped.
            if (toggleButton.isToggled()) {
                startTest();
            } else {
                cancelTest();
                speedTestApi.stop();
            }
        }
    };

    private View.OnClickListener historyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            analytics.track(new Analytic.Builder()
                    .withEvent(Analytic.Event.SPEED_TEST_HISTORY_TAPPED)
                    .build());

            Intent intent = new Intent(SpeedTestActivity.this, SpeedTestHistoryActivity.class);
            startActivity(intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.speed_test_activity_layout);
        initViews();
        setupTroubleshootingLink();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerNetworkChanges();
    }

    @Override
    protected String getAnalyticsId() {
        return "speed_test_activity";
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterNetworkChanges();
    }

    private void initViews() {
        statusControl = (ConnectivityStatusControl) findViewById(R.id.connectivity_speed_test_connectivity_status);
        statusControl.addListener(this);

        toggleButton = (ToggleActionView) findViewById(R.id.connectivity_speed_test_toggle);
        // Stays disabled until onConnectionChanged reports a usable network.
        toggleButton.setEnabled(false);
        toggleButton.setOnClickListener(toggleClickListener);

        findViewById(R.id.connectivity_speed_test_history_link).setOnClickListener(historyClickListener);

        pingGauge = (SpeedDial) findViewById(R.id.connectivity_speed_test_ping_gauge);
        uploadGauge = (SpeedDial) findViewById(R.id.connectivity_speed_test_upload_gauge);
        downloadGauge = (SpeedDial) findViewById(R.id.connectivity_speed_test_download_gauge);
        speedTestApi = GarviMexApi.getInstance(this).getSpeedTestApi();
        speedTestApi.setCallback(speedTestCallback);
        resetGauges();
        analytics = LeanServices.getAnalytics(this);
        // The window is kept for adding and clearing the keep-screen-on flag around a run.
        setWindow(getWindow());
    }

    public void setWindow(Window window) {
        this.window = window;
    }

    private void resetGauges() {
        pingGauge.setMetricAndValue("...", 0);
        uploadGauge.setMetricAndValue("...", 0);
        downloadGauge.setMetricAndValue("...", 0);
    }

    public void startTest() {
        // Does nothing while a test is running or before a connection name is known.
        if (!speedTestApi.isRunning()) {
            if (!StringUtils.isEmpty(lastConnectionName)) {
                // The screen stays on until onTestFinished clears the flag.
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                testCanceled = false;
                pingGauge.setMetricAndValue("...", 0);
                uploadGauge.setMetricAndValue("...", 0);
                downloadGauge.setMetricAndValue("...", 0);
                speedTestApi.start();
            }
        }
    }

    public void registerNetworkChanges() {
        speedTestApi.registerForNetworkChanges();
        // Stopping right after registering makes each visit start idle.
        speedTestApi.stop();
    }

    public void unregisterNetworkChanges() {
        speedTestApi.unregisterFromNetworkChanges();
        if (speedTestApi.isRunning()) {
            // A running test is canceled and its dials and toggle reset when the screen is left.
            cancelTest();
        } else {
            cancelTestIfRunning();
        }
    }

    private void cancelTestIfRunning() {
        if (speedTestApi.isRunning()) {
            // Set before onTestFinished so trackResult labels the run "Canceled".
            testCanceled = true;
            speedTestApi.stop();
            onTestFinished((SpeedTestResult) null);
        }
    }

    private void cancelTest() {
        cancelTestIfRunning();
        resetToggle();
    }

    private void onTestFinished(SpeedTestResult result) {
        // Cancel, error and fetched results each end here, clearing the keep-screen-on flag before
        // the outcome is tracked.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        trackResult(result);
    }

    private void trackResult(SpeedTestResult result) {
        Analytic.Builder builder = new Analytic.Builder()
                .withEvent(Analytic.Event.SPEED_TEST_RUN);

        if (result == null) {
            // Without a result, the run is labeled by testCanceled; only a real result carries
            // speeds and network details.
            builder.withProperty(Analytic.Property.RESULT, testCanceled ? "Canceled" : "Failed");
        } else {
            builder.withProperty(Analytic.Property.RESULT, "Succeeded")
                    .withProperty(Analytic.Property.DOWNLOAD_SPEED, result.getDownloadMbps())
                    .withProperty(Analytic.Property.NETWORK_NAME, result.getNetworkName())
                    .withProperty(Analytic.Property.NETWORK_TYPE, result.getNetworkTypeName())
                    .withProperty(Analytic.Property.PING_IN_MILLISECONDS, result.getPingMs())
                    .withProperty(Analytic.Property.UPLOAD_SPEED, result.getUploadMbps());
        }

        analytics.track(builder.build());
    }

    private float toPingFraction(float ms) {
        // Linear up to 200 ms, capped at full: 50 ms gives 0.25, and 300 ms gives 1.
        return ms > 200f ? 1f : ms / 200f;
    }

    /**
     * The scale is piecewise linear with shrinking slopes, so low speeds take more of the dial.
     * The pieces meet at each breakpoint (3 Mbps gives 0.375 from both sides).
     */
    private float toGaugeFraction(float mbps) {
        // up to 3 Mbps: 1/8 of the dial per Mbps, reaching 0.375
        if (mbps <= 3) {
            return 0.125f * mbps;
        }
        // 3 to 5 Mbps: 0.375 to 0.5
        else if (mbps <= 5) {
            return 0.375f + (mbps - 3) * 0.0625f;
        }
        // 5 to 10 Mbps: 0.5 to 0.625
        else if (mbps <= 10) {
            // Example: 7 Mbps gives 0.5 + 2 × 0.025 = 0.55.
            return 0.5f + (mbps - 5) * 0.025f;
        }
        // 10 to 30 Mbps: 0.625 to 0.875
        else if (mbps <= 30) {
            // Example: 20 Mbps gives 0.625 + 10 × 0.0125 = 0.75.
            return 0.625f + (mbps - 10) * 0.0125f;
        } else if (mbps <= 50) {
            // 30 to 50 Mbps: 0.875 to 1
            return 0.875f + (mbps - 30) * 0.00625f;
        } else {
            return 1f;
        }
    }

    private void showWifiStatus(String connectionName) {
        statusControl.showWifiConnected(connectionName);
    }

    private void showCellularStatus(String carrierName, String networkName) {
        statusControl.showCellConnected(carrierName, networkName);
    }

    private void showConnectionError(String connectionName, SpeedTestApi.Connection.Error error) {
        // A NONE change without an error leaves the status display alone, and the toggle stays
        // enabled.
        if (error != null) {
            statusControl.showError(connectionName, toErrorType(error));
            toggleButton.setEnabled(false);
        }
    }

    /**
     * Maps each API error to the ConnectivityError of the same name; any other value becomes NONE.
     */
    private ConnectivityError toErrorType(SpeedTestApi.Connection.Error error) {
        ConnectivityError type;
        switch (error) {
            case CONNECT:
                type = ConnectivityError.CONNECT;
                break;

            case ENABLE:
                type = ConnectivityError.ENABLE;
                break;

            case SERVER:
                type = ConnectivityError.SERVER;
                break;

            case NETWORK_AVAILABILITY:
                type = ConnectivityError.NETWORK_AVAILABILITY;
                break;

            default:
                type = ConnectivityError.NONE;
        }
        return type;
    }

    private NumberFormat createNumberFormat() {
        // Built per call with the default locale and exactly two decimals, so 5.5 prints as "5.50"
        // in an English locale.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        return nf;
    }

    private void resetToggle() {
        // Resetting the toggle also puts every dial back to the "..." placeholder.
        resetGauges();
        toggleButton.setToggled(false);
    }

    private void setupTroubleshootingLink() {
        troubleshootingLinkView = (TroubleshootingArticleLinkView) findViewById(R.id.troubleshooting_article_link_view);
        troubleshootingLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TroubleshootingArticleActivity.start(SpeedTestActivity.this, "speed-test");
            }
        });
    }

    @Override
    public void onConnectingToWifi() {
        // Any run is stopped and starting is blocked until onConnectionChanged reports the new
        // network; the Wi-Fi request is made last.
        cancelTest();
        speedTestApi.stop();
        lastConnectionName = null;
        toggleButton.setToggled(false);
        toggleButton.setEnabled(false);
        speedTestApi.requestWifi();
    }

    @Override
    public void onConnectingToCell() {
        // Same sequence as onConnectingToWifi, but it asks the API for the cellular network.
        cancelTest();
        speedTestApi.stop();
        lastConnectionName = null;
        toggleButton.setToggled(false);
        toggleButton.setEnabled(false);
        speedTestApi.requestCellular();
    }
}
