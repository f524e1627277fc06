/*
 * Runs network speed tests and tracks which connection they run on, reporting each outcome to one
 * optional callback on the main thread. Network changes arrive through networkCallback, which
 * updates the connection tester's shared target state. The tester reports back through uiCallback,
 * which stores the current connection in connectionState and notifies the callback. start needs
 * registerForNetworkChanges to have been called and a known connection with a non-empty name; it
 * then builds a result record and a data snapshot and asks the engine to run. The engine reports
 * through engineListener, whose onComplete saves the result, finishes the snapshot in the
 * background and posts the final figures.
 */
package com.garvimex.tools;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garnenex.common.provider.MobileNetworkInfoProvider;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.StringUtils;
import com.garnenex.common.util.UICallback;
import com.garvimex.base.NetworkConnectivityService;
import com.garvimex.base.wifi.WifiState;
import com.garvimex.diagnostic.data.snapshot.DataSnapshot;
import com.garvimex.diagnostic.data.snapshot.SnapshotTask;
import com.garvimex.tools.boost.ConnectionTester;
import com.garvimex.tools.boost.SpeedTestHost;
import com.garvimex.tools.data.SettingsState;
import com.garvimex.tools.data.SpeedTestComplete;
import com.garvimex.tools.data.SpeedTestResult;
import com.garvimex.tools.data.SpeedTestResultQuery;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class SpeedTestRunner implements SpeedTestApi {

    private WifiState networkStateChecker;
    private MobileNetworkInfoProvider mobileNetworkInfo;
    private ConnectionTester connectionSwitcher;
    /**
     * A separate helper from the boost package that shares this class's simple name; it is only
     * handed to the connection tester and is not called here.
     */
    private com.garvimex.tools.boost.SpeedTestRunner switchQueue;

    /**
     * Record for the current test, replaced by each successful start and then filled in and stored
     * by engineListener.onComplete.
     */
    private SpeedTestResult result;
    /**
     * Device data captured when a test starts; onComplete adds the test figures and traffic deltas
     * before passing it to SnapshotTask.
     */
    DataSnapshot snapshot;

    Context context;
    /**
     * Empty until setCallback is called, and every notification checks hasValue first, so events
     * raised before then are dropped.
     */
    Maybe<SpeedTestApi.Callback> callback;

    /**
     * Volatile because isRunning and the engine listener read it without taking the object's lock.
     */
    volatile boolean running;
    /**
     * Set when a run ends through stop or failure; the next start queues an extra engine call and
     * then clears it.
     */
    private volatile boolean stopRequested;
    private volatile boolean listeningToNetwork;

    /**
     * Last connection reported by uiCallback; it is empty after an error report, which makes start
     * report NO_NETWORK_CONNECTION.
     */
    Maybe<SettingsState> connectionState;
    /**
     * Created on the main thread and null until the constructor's posted runnable has run.
     */
    private SpeedTestHost engine;

    public SpeedTestRunner(Context context,
                           WifiState networkStateChecker,
                           MobileNetworkInfoProvider mobileNetworkInfo) {
        this.context = context;
        this.callback = Maybe.nothing();
        this.running = false;
        this.stopRequested = false;
        this.listeningToNetwork = false;
        this.connectionState = Maybe.nothing();
        this.networkStateChecker = networkStateChecker;
        this.mobileNetworkInfo = mobileNetworkInfo;
        this.switchQueue = new com.garvimex.tools.boost.SpeedTestRunner();
        // The tester gets uiCallback and a fresh SettingsState as its target, so the results of
        // its connection checks come back through uiCallback.
        this.connectionSwitcher = new ConnectionTester(new QuickSettingsHelper(context),
                networkStateChecker, switchQueue, uiCallback, new SettingsState());

        // The engine is built on the main looper, and runnables that start and stop post later to
        // the same looper run after it, in posting order.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                engine = new SpeedTestHost(context, engineListener);
            }
        });
    }

    @Override
    public synchronized void setCallback(SpeedTestApi.Callback callback) {
        this.callback = Maybe.just(callback);
    }

    @Override
    public synchronized void start() {
        // A second start while a test is running is ignored and reports nothing.
        if (running) return;

        // Without registerForNetworkChanges no connection state can arrive, so the call ends early
        // with an error posted to the main thread.
        if (!listeningToNetwork) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback.hasValue()) {
                        callback.getValue().onError(Error.NOT_LISTENING_TO_NETWORK);
                    }
                }
            });
            return;
        }

        // A connection counts as known only when connectionState holds a value whose name is
        // non-empty.
        if (!(connectionState.hasValue() && !StringUtils.isEmpty(connectionState.getValue().name))) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback.hasValue()) {
                        callback.getValue().onError(Error.NO_NETWORK_CONNECTION);
                    }
                }
            });
        } else {
            // The result copies the connection facts now, so a change during the test does not
            // alter what is saved.
            result = new SpeedTestResult();
            final SettingsState conn = connectionState.getValue();
            result.setWiFi(conn.enabled);
            result.setNetworkName(conn.name);
            result.setNetworkTypeName(conn.detail);
            snapshot = new DataSnapshot(context, new Date()).build();
            // After a stopped or failed run, isNetworkAvailable is queued ahead of startTest2, and
            // both run on the main thread in that order.
            if (stopRequested) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        engine.isNetworkAvailable();
                    }
                });
                stopRequested = false;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    engine.startTest2();
                }
            });
            // running is set before the posted startTest2 has run, so a stop right after start
            // still posts cancelTest2, which runs after startTest2.
            running = true;
        }
    }

    @Override
    public synchronized void stop() {
        // Only a running test can be stopped; the flags change at once, while the cancel runs
        // later on the main thread.
        if (running) {
            stopRequested = true;
            running = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    engine.cancelTest2();
                }
            });
        }
    }

    @Override
    public boolean isRunning() {
        // Read without the lock; the volatile field keeps the value current across threads.
        return running;
    }

    @Override
    public void registerForNetworkChanges() {
        NetworkConnectivityService.addListener(context, networkCallback);
        // The flag is set after the listener is added, and start checks only this flag.
        listeningToNetwork = true;
    }

    @Override
    public void unregisterFromNetworkChanges() {
        NetworkConnectivityService.removeListener(context, networkCallback);
        listeningToNetwork = false;
    }

    @Override
    public void requestResults() {
        // Results are loaded in doInBackground and passed to the callback in onPostExecute, or
        // dropped when no callback is set.
        new ParallelAsyncTask<Void, Void, List<SpeedTestResult>>() {
            @Override
            protected List<SpeedTestResult> doInBackground(Void[] params) {
                return SpeedTestResultQuery.loadAll();
            }

            @Override
            protected void onPostExecute(List<SpeedTestResult> results) {
                if (callback.hasValue()) {
                    callback.getValue().onResultsFetched(results);
                }
            }
        }.executeInParallel();
    }

    @Override
    public void requestWifi() {
        // enabled marks a Wi-Fi state (uiCallback maps it to WIFI), so nothing is done when Wi-Fi
        // is already the current connection.
        if ((connectionState.hasValue() && connectionState.getValue().enabled)) return;
        // A running test is stopped first, and the callback learns the reason through
        // NETWORK_CHANGE_REQUESTED.
        if (running) {
            stop();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback.hasValue()) {
                        callback.getValue().onError(Error.NETWORK_CHANGE_REQUESTED);
                    }
                }
            });
        }

        ConnectionTester tester = this.connectionSwitcher;
        // If the tester's target is already a pinned, enabled state it is measured at once;
        // otherwise Wi-Fi is switched on and wifiCheck runs after 30 seconds unless
        // networkCallback clears the handler first.
        if (tester.target.pinned && tester.target.enabled) {
            tester.measureConnection(tester.target);
        } else {
            tester.settings.turnWifiOnOff(true);
            tester.pendingType = Maybe.just(Connection.Type.WIFI);
            tester.handler.postDelayed(tester.wifiCheck, 30000L);
        }
    }

    @Override
    public void requestCellular() {
        // Mirror of the Wi-Fi check: a pinned state without enabled is treated as cellular already
        // in use, so the call returns.
        if (connectionState.hasValue() && connectionState.getValue().pinned && !connectionState.getValue().enabled)
            return;
        if (running) {
            stop();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback.hasValue()) {
                        callback.getValue().onError(Error.NETWORK_CHANGE_REQUESTED);
                    }
                }
            });
        }
        ConnectionTester tester = this.connectionSwitcher;
        // Same choice as in requestWifi for cellular: measure a pinned, non-enabled target now, or
        // switch Wi-Fi off and schedule cellularCheck after 30 seconds.
        if (tester.target.pinned && !tester.target.enabled) {
            tester.measureConnection(tester.target);
        } else {
            tester.settings.turnWifiOnOff(false);
            tester.pendingType = Maybe.just(Connection.Type.CELLULAR);
            tester.handler.postDelayed(tester.cellularCheck, 30000L);
        }
    }

    @NonNull
    @Override
    public List<Connection.Type> getConnectionCapabilities() {
        // Cellular is added before Wi-Fi; the list is empty when neither is supported, and callers
        // cannot modify it.
        List<Connection.Type> capabilities = new ArrayList<>();
        if (mobileNetworkInfo.isCapableOfMobileDataConnection()) {
            capabilities.add(Connection.Type.CELLULAR);
        }

        if (networkStateChecker.isWifiSupported()) {
            capabilities.add(Connection.Type.WIFI);
        }
        return Collections.unmodifiableList(capabilities);
    }

    // Error reported when the network is lost or a requested connection is not available
    private static Connection.Error connectionErrorFor(ConnectionTester tester) {
        // With no switch pending the result is CONNECT, and a pending cellular switch gives
        // ENABLE. A pending Wi-Fi switch gives NETWORK_AVAILABILITY when Wi-Fi is on but no
        // network is available, and ENABLE otherwise.
        if (!tester.pendingType.hasValue()) {
            return Connection.Error.CONNECT;
        }
        if (tester.pendingType.getValue() == Connection.Type.CELLULAR) {
            return Connection.Error.ENABLE;
        }
        return tester.networkState.isWifiEnabled() && !tester.isNetworkAvailable()
                ? Connection.Error.NETWORK_AVAILABILITY
                : Connection.Error.ENABLE;
    }

    private com.garnenex.common.util.Callback<SettingsState> networkCallback =
            new com.garnenex.common.util.Callback<SettingsState>() {
        @Override
        protected void onComplete(SettingsState value) {
            ConnectionTester tester = connectionSwitcher;
            // Incoming states are compared with the tester's target, which this callback keeps in
            // step with the latest state.
            if (tester.target != null) {
                SettingsState current = tester.target;
                // name and detail are compared with equals on the incoming state, so both must be
                // non-null there.
                boolean unchanged = value.pinned == current.pinned
                        && value.enabled == current.enabled
                        && value.name.equals(current.name)
                        && value.detail.equals(current.detail);
                if (!unchanged) {
                    // A pinned new state is measured by the tester; an unpinned one goes straight
                    // to the tester's callback with the error that connectionErrorFor picks.
                    if (value.pinned) {
                        tester.measureConnection(value);
                    } else {
                        tester.callback.complete(Pair.create(value, connectionErrorFor(tester)));
                    }
                    // Any change ends a pending switch: removeCallbacksAndMessages(null) drops the
                    // scheduled wifiCheck or cellularCheck together with anything else queued on
                    // that handler.
                    if (tester.pendingType.hasValue()) {
                        tester.handler.removeCallbacksAndMessages(null);
                        tester.pendingType = Maybe.nothing();
                    }
                } else if (!value.pinned) {
                    tester.callback.complete(Pair.create(value, connectionErrorFor(tester)));
                }
                // The fields are copied into the existing object instead of replacing it, so every
                // holder of tester.target sees the new values.
                tester.target.name = value.name;
                tester.target.detail = value.detail;
                tester.target.pinned = value.pinned;
                tester.target.enabled = value.enabled;
                tester.target.value = value.value;
            }
        }
    };

    private UICallback<Pair<SettingsState, Connection.Error>> uiCallback =
            new UICallback<Pair<SettingsState, Connection.Error>>() {
                @Override
                protected void onComplete(Pair<SettingsState, Connection.Error> pair) {
                    final SettingsState connectionState = pair.first;
                    final Connection.Error error = pair.second;
                    // A null error means a usable connection.
                    if (error == null) {
                        String networkName = connectionState.name;
                        // For a pinned, non-enabled state the detail is appended, so the name
                        // "Carrier" with the detail "LTE" is shown as "Carrier LTE".
                        if (connectionState.pinned && !connectionState.enabled) {
                            networkName += " " + connectionState.detail;
                        }
                        final String temp = networkName;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (SpeedTestRunner.this.callback.hasValue()) {
                                    SpeedTestRunner.this.callback.getValue().onConnectionChanged(
                                            connectionState.enabled ? Connection.Type.WIFI : Connection.Type.CELLULAR,
                                            null, temp);
                                }
                            }
                        });
                        // connectionState is replaced at once on the calling thread, while the
                        // callback notification waits for the main thread.
                        SpeedTestRunner.this.connectionState = Maybe.just(pair.first);
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (SpeedTestRunner.this.callback.hasValue()) {
                                    SpeedTestRunner.this.callback.getValue().onConnectionChanged(
                                            Connection.Type.NONE, error, "");
                                }
                            }
                        });
                        // Clearing the state makes any later start fail with NO_NETWORK_CONNECTION
                        // until a usable connection is reported.
                        SpeedTestRunner.this.connectionState = Maybe.nothing();
                    }

                    // Every connection report, good or bad, stops a running test and posts
                    // NETWORK_CHANGED after the connection-change notice.
                    if (running) {
                        stop();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (SpeedTestRunner.this.callback.hasValue()) {
                                    SpeedTestRunner.this.callback.getValue().onError(Error.NETWORK_CHANGED);
                                }
                            }
                        });
                    }
                }
            };

    private SpeedTestHost.SpeedTestListener engineListener = new SpeedTestHost.SpeedTestListener() {
        @Override
        public void onFailure() {
            // On failure the engine is cancelled and the same flags are set as in stop, so the
            // next start takes the stopRequested path.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            engine.cancelTest2();
                        }
                    });
            stopRequested = true;
            running = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback.hasValue()) {
                        callback.getValue().onError(Error.TEST_FAILED);
                    }
                }
            });
        }

        @Override
        public void onProgress2(String progressType, final float progress) {
            // Progress that arrives after stop or failure is dropped. Otherwise the type string,
            // matched ignoring case, selects ping, download or upload progress, and any other type
            // is ignored.
            if ( running == false ) return;
            if (progressType.equalsIgnoreCase("latency")) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback.hasValue()) {
                            callback.getValue().onPingProgress(progress);
                        }
                    }
                });
            } else if (progressType.equalsIgnoreCase("download")) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback.hasValue()) {
                            callback.getValue().onDownloadProgress(progress);
                        }
                    }
                });
            } else if (progressType.equalsIgnoreCase("upload")) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback.hasValue()) {
                            callback.getValue().onUploadProgress(progress);
                        }
                    }
                });
            }
        }

        @Override
        public void onComplete(final SpeedTestComplete speedTestResult, final int pingMs) {
            // The engine's download and upload values are cast to float. createdAt is set twice
            // and keeps the second timestamp.
            result.setCreatedAt(new Date());
            result.setPingMs(pingMs);
            result.setDownloadMbps((float) speedTestResult.download);
            result.setUploadMbps((float) speedTestResult.upload);
            final SpeedTestResult finalResult = result;
            finalResult.setCreatedAt(new Date(System.currentTimeMillis()));
            // A failed insert is reported, the table is created from the model adapter's creation
            // query, and the insert is tried exactly once more; a second failure is only reported,
            // and the test still completes.
            try {
                finalResult.insert();
            } catch (SQLiteException e) {
                BugTracker.report(e);
                try {
                    // The table may be missing; create it and retry once
                    com.raizlabs.android.dbflow.structure.ModelAdapter table =
                            FlowManager.getModelAdapter(SpeedTestResult.class);
                    FlowManager.getWritableDatabaseForTable(table.getModelClass()).execSQL(table.getCreationQuery());
                    finalResult.insert();
                } catch (SQLiteException e2) {
                    BugTracker.report(e2);
                }
            }

            // The snapshot is finished in a background task, with the saved result passed in as
            // its parameter.
            if (result != null && snapshot != null) {
                new ParallelAsyncTask<SpeedTestResult, Void, Void>() {
                    @Override
                    protected Void doInBackground(SpeedTestResult[] speedTestResults) {
                        Context taskContext = context;
                        SnapshotTask[] snapshots = new SnapshotTask[1];
                        DataSnapshot builder = snapshot;
                        SpeedTestResult savedResult = speedTestResults[0];
                        builder.values.put("speed_test_download", String.valueOf(savedResult.getDownloadMbps()));
                        builder.values.put("speed_test_upload", String.valueOf(savedResult.getUploadMbps()));
                        builder.values.put("speed_test_latency", String.valueOf(savedResult.getPingMs()));
                        // Traffic figures are taken only for a positive uid; TrafficStats returns
                        // a negative count when per-uid figures are unsupported, which marks both
                        // entries invalid.
                        if (builder.uid > 0) {
                            long uidRxBytes = TrafficStats.getUidRxBytes(builder.uid);
                            long uidTxBytes = TrafficStats.getUidTxBytes(builder.uid);
                            boolean trafficValid = uidRxBytes >= 0L && uidTxBytes >= 0L;
                            // Stored values are the byte counts at test start; replace them with the difference
                            String inboundStart = builder.values.get("speed_test_inbound_data");
                            if (!StringUtils.isEmpty(inboundStart)) {
                                long startBytes = Long.parseLong(inboundStart);
                                // For example, a start value of 1000 with 5000 bytes received now
                                // stores 4000; a start value above the current count marks the
                                // traffic invalid.
                                if (startBytes <= uidRxBytes) {
                                    builder.values.put("speed_test_inbound_data", String.valueOf(uidRxBytes - startBytes));
                                } else {
                                    trafficValid = false;
                                }
                            }
                            String outboundStart = builder.values.get("speed_test_outbound_data");
                            if (!StringUtils.isEmpty(outboundStart)) {
                                long startBytes = Long.parseLong(outboundStart);
                                if (startBytes <= uidTxBytes) {
                                    builder.values.put("speed_test_outbound_data", String.valueOf(uidTxBytes - startBytes));
                                } else {
                                    trafficValid = false;
                                }
                            }
                            // When either count is unusable, both traffic entries are removed
                            // together.
                            if (!trafficValid) {
                                builder.values.remove("speed_test_inbound_data");
                                builder.values.remove("speed_test_outbound_data");
                            }
                        }
                        snapshots[0] = builder;
                        SnapshotTask.runSnapshots(taskContext, snapshots);
                        return null;
                    }
                }.executeInParallel(result);
            }

            // The final figures go to the callback on the main thread, and running is cleared
            // after posting, which lets the next start proceed.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback.hasValue()) {
                        callback.getValue().onComplete(pingMs, (float) speedTestResult.download, (float) speedTestResult.upload);
                    }
                }
            });
            running = false;
        }
    };
}
