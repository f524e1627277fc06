/*
 * Coordinates network selection and speed-test runs behind SpeedTestApi. A bound connectivity
 * service feeds network states into connectionCallback, which compares each state with the
 * checker's stored state and either starts a test through the checker or hands it an error.
 * Results come back through ResultCallback, which records the last good network in lastResult;
 * start() needs that network before it will run a test on the WebView-based host. The shared
 * running, pendingReset and listening flags decide whether start, stop and the network requests
 * act. Each call into the host, and the error notices, are posted to the main looper and run in
 * posting order.
 */
package com.garvimex.tools;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garnenex.common.provider.MobileNetworkInfoProvider;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.StringUtils;
import com.garnenex.common.util.UICallback;
import com.garvimex.base.AddListenerCallback;
import com.garvimex.base.BoundServiceConnection;
import com.garvimex.base.NetworkConnectivityService;
import com.garvimex.base.RemoveListenerCallback;
import com.garvimex.base.provider.ConnectivityProvider;
import com.garvimex.base.provider.WifiCapabilities;
import com.garvimex.diagnostic.data.snapshot.DataSnapshot;
import com.garvimex.diagnostic.data.snapshot.SnapshotTask;
import com.garvimex.tools.controller.SpeedTestConnectionChecker;
import com.garvimex.tools.controller.SpeedTestHost;
import com.garvimex.tools.controller.SpeedTestRunner;
import com.garvimex.tools.data.SettingsState;
import com.garvimex.tools.data.SpeedTestResult;
import com.garvimex.tools.data.SpeedTestResultAdapter;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class SpeedTestManager implements SpeedTestApi {

    /**
     * True from a start until stop(), onTestFinished or a network change report; it is volatile so
     * writes from callbacks are seen by the synchronized methods.
     */
    public volatile boolean running;
    /**
     * Set by stop() and onTestFinished so the next start() reloads the test page first; it is
     * false after construction, so the first start does not reload.
     */
    public volatile boolean pendingReset;
    /**
     * start() refuses to run while this is false.
     */
    public volatile boolean listening;
    /**
     * Last network reported without error; it is emptied on an error. start() needs its name to be
     * non-empty, and the network requests use it to skip a switch that is already in place.
     */
    public Maybe<SettingsState> lastResult;
    /**
     * Empty until setCallback is called; every notifier checks it before calling.
     */
    public Maybe<SpeedTestApi.Callback> callback;
    public ConnectivityProvider connectivityProvider;
    public MobileNetworkInfoProvider networkInfo;
    public Context context;
    public DataSnapshot snapshot;
    public SpeedTestRunner history;
    public SpeedTestConnectionChecker monitor;
    public SpeedTestResult currentResult;
    /**
     * Null until the constructor's posted runnable has run on the main looper.
     */
    public SpeedTestHost webController;
    public SpeedTestListener listener = new SpeedTestListener();

    /**
     * Receives the events of the test engine
     */
    public final class SpeedTestListener implements SpeedTestHost.HostListener {

        /**
         * Gives the posted runnables access to the manager's callback and host.
         */
        public final SpeedTestManager manager = SpeedTestManager.this;

        /**
         * Posts the cancel, marks the page for reload and posts TEST_FAILED, in that order, on the
         * same looper, so the cancel runs before the UI hears of the failure. The flags are set
         * without checking running.
         */
        @Override
        public void onTestFinished() {
            // stop the test engine
            new Handler(Looper.getMainLooper()).post(new StopTestRunnable(this));

            pendingReset = true;
            running = false;

            new Handler(Looper.getMainLooper()).post(new TestFailedNotifier(this));
        }
    }

    /**
     * Receives each network state from the connectivity service. It does nothing until the checker
     * holds a connectionResult. After the comparison, it copies the new fields into that stored
     * object, so the next call compares against them.
     */
    public com.garnenex.common.util.Callback<SettingsState> connectionCallback = new com.garnenex.common.util.Callback<SettingsState>() {
        @Override
        public void onComplete(SettingsState result) {
            SettingsState current = monitor.connectionResult;
            if(current != null) {
                // Both name and detail must be non-null here, since equals is called on them.
                if(result.pinned == current.pinned && result.enabled == current.enabled
                        && result.name.equals(current.name) && result.detail.equals(current.detail)) {
                    // same network as before, only report it when it is not connected
                    if(!result.pinned) {
                        // With a pending CELLULAR request, the error is ENABLE. With a pending
                        // WIFI request, it is NETWORK_AVAILABILITY when Wi-Fi is on but there are
                        // no scan results, otherwise ENABLE. With no pending request, it is
                        // CONNECT. The networkProvider must implement WifiCapabilities for the
                        // cast.
                        Connection.Error error = monitor.connectionType.hasValue()
                                ? monitor.connectionType.getValue() == Connection.Type.CELLULAR
                                ? Connection.Error.ENABLE
                                : ((WifiCapabilities) monitor.networkProvider).isWifiEnabled() && !monitor.hasWifiScanResults()
                                ? Connection.Error.NETWORK_AVAILABILITY
                                : Connection.Error.ENABLE : Connection.Error.CONNECT;
                        monitor.callback.complete(new Pair<>(result, error));
                    }
                } else {
                    if(result.pinned) {
                        // A changed network that is pinned starts the test through the checker
                        // instead of reporting an error.
                        monitor.startSpeedTest(result);
                    } else {
                        // Same error choice as for an unchanged network.
                        Connection.Error error = monitor.connectionType.hasValue()
                                ? monitor.connectionType.getValue() == Connection.Type.CELLULAR
                                ? Connection.Error.ENABLE
                                : ((WifiCapabilities) monitor.networkProvider).isWifiEnabled() && !monitor.hasWifiScanResults()
                                ? Connection.Error.NETWORK_AVAILABILITY
                                : Connection.Error.ENABLE : Connection.Error.CONNECT;
                        monitor.callback.complete(new Pair<>(result, error));
                    }
                    // a pending network request has been answered by the change
                    if(monitor.connectionType.hasValue()) {
                        // Clearing every queued message on the checker's handler drops the
                        // 30-second check task posted by requestCellular or requestWifi. Emptying
                        // connectionType makes later errors fall back to CONNECT.
                        monitor.handler.removeCallbacksAndMessages(null);
                        monitor.connectionType = Maybe.nothing();
                    }
                }
                // The fields are copied in place, so requestCellular and requestWifi read the
                // updated values through the same object.
                monitor.connectionResult.name = result.name;
                monitor.connectionResult.detail = result.detail;
                monitor.connectionResult.pinned = result.pinned;
                monitor.connectionResult.enabled = result.enabled;
                monitor.connectionResult.value = result.value;
            }
        }
    };

    /**
     * Built as a field initializer, so it exists before the constructor passes it to the checker.
     */
    public ResultCallback resultCallback = new ResultCallback();

    /**
     * Reports the result of a connection check to the UI
     */
    public final class ResultCallback extends UICallback<Pair<SettingsState, Connection.Error>> {

        public final SpeedTestManager manager = SpeedTestManager.this;

        @Override
        public void onComplete(Pair<SettingsState, Connection.Error> result) {
            // A null error means the network is usable.
            if(result.second == null) {
                // notify the UI on the main thread
                String message = result.first.name;

                // A pinned, non-Wi-Fi state shows the name and detail joined by a space, so name A
                // and detail B give "A B"; any other state shows the name alone.
                if(result.first.pinned && !result.first.enabled) {
                    message = new StringBuilder(result.first.name)
                            .append(" ")
                            .append(result.first.detail)
                            .toString();
                }

                new Handler(Looper.getMainLooper()).post(new ConnectionChangedNotifier(this, result.first, message));

                // Only a success fills lastResult; an error empties it, after which start()
                // reports NO_NETWORK_CONNECTION.
                lastResult = Maybe.just(result.first);
            } else {
                // notify a connection error on the main thread
                new Handler(Looper.getMainLooper()).post(new ConnectionErrorNotifier(this, result.second));
                lastResult = Maybe.nothing();
            }
            // Any report during a run stops the run. NETWORK_CHANGED is posted after the
            // connection notice, so the UI receives them in that order.
            if(running) {
                stop();
                // the network changed while a test was running
                new Handler(Looper.getMainLooper()).post(new NetworkChangedNotifier(this));
            }
        }
    }

    /**
     * The field initializers for listener, connectionCallback and resultCallback have already run,
     * so they can be passed on here. The checker shares history, the same runner that
     * requestResults passes to its fetch.
     */
    public SpeedTestManager(final Context context, ConnectivityProvider connectivityProvider, MobileNetworkInfoProvider networkInfo) {
        callback = Maybe.nothing();
        running = false;
        pendingReset = false;
        listening = false;
        lastResult = Maybe.nothing();
        this.context = context;
        this.connectivityProvider = connectivityProvider;
        this.networkInfo = networkInfo;
        this.history = new SpeedTestRunner();
        this.monitor = new SpeedTestConnectionChecker(new QuickSettingsHelper(context), connectivityProvider, history, resultCallback, new SettingsState());

        // prepare the test engine
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The WebView is built on the main looper, where Android requires WebView use. Any
                // start or stop posted later to that looper runs after webController is assigned.
                Context hostContext = SpeedTestManager.this.context;
                SpeedTestHost host = new SpeedTestHost(new WebView(hostContext), listener);
                host.networkInfo = MobileNetworkInfoProvider.Factory.create(hostContext);
                // The host gets its own runner, separate from the history runner given to the
                // checker.
                host.runner = new SpeedTestRunner();
                host.started = false;
                webController = host;
            }
        });
    }

    @NonNull
    @Override
    public List<Connection.Type> getConnectionCapabilities() {
        // Cellular is listed before Wi-Fi. The list is empty when neither is available, and
        // callers cannot modify it.
        List<Connection.Type> list = new ArrayList<>();
        if(networkInfo.isCapableOfMobileDataConnection())
            list.add(Connection.Type.CELLULAR);
        // connectivityProvider must implement WifiCapabilities, or this cast throws.
        if(((WifiCapabilities) connectivityProvider).hasWifiFeature())
            list.add(Connection.Type.WIFI);
        return Collections.unmodifiableList(list);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void registerForNetworkChanges() {
        Context context = SpeedTestManager.this.context;
        com.garnenex.common.util.Callback<SettingsState> connectionCallback = SpeedTestManager.this.connectionCallback;
        AddListenerCallback addListener = new AddListenerCallback(connectionCallback);
        Intent intent = new Intent(context, NetworkConnectivityService.class);
        // Binding with an AddListenerCallback hands connectionCallback to the service. listening
        // is set right away, without waiting for the binding to connect.
        context.bindService(intent, new BoundServiceConnection(addListener, true, context, intent), Context.BIND_AUTO_CREATE);
        listening = true;
    }

    @Override
    public void requestCellular() {
        // A pinned, non-Wi-Fi lastResult means cellular is already in use, so nothing is stopped
        // or requested.
        if(lastResult.hasValue() && lastResult.getValue().pinned && !lastResult.getValue().enabled) {
            // we are already cellular and pinned
            return;
        }
        // A running test is stopped first, and the UI is told why on the main looper.
        if(running) {
            stop();
            // report that the running test was stopped for the requested network change
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if(callback.hasValue()) {
                        callback.getValue().onError(Error.NETWORK_CHANGE_REQUESTED);
                    }
                }
            });
        }
        // The checker's own latest state may already be pinned cellular even when lastResult is
        // not; the test then starts there without toggling Wi-Fi.
        if(monitor.connectionResult.pinned && !monitor.connectionResult.enabled) {
            // we are already cellular and pinned
            monitor.startSpeedTest(monitor.connectionResult);
        } else {
            // Cellular is requested by turning Wi-Fi off. connectionType marks the pending request
            // for connectionCallback's error choice, and the check task runs after 30000 ms unless
            // a network change clears the handler first.
            monitor.settingsHelper.turnWifiOnOff(false);

            // prepare to check the result of the cellular request
            monitor.connectionType = Maybe.just(Connection.Type.CELLULAR);
            monitor.handler.postDelayed(monitor.cellularCheckTask, 30000);
        }
    }

    @Override
    public void requestResults() {
        // The fetch captures the callback Maybe held now, so a later setCallback does not reach
        // this fetch.
        new ResultsFetchTask(history, callback).executeInParallel();
    }

    @Override
    public void requestWifi() {
        // Only enabled is checked, so any Wi-Fi state, pinned or not, skips the request.
        if(lastResult.hasValue() && lastResult.getValue().enabled) {
            // we are already on wifi
            return;
        }
        if(running) {
            stop();
            // report that the running test was stopped for the requested network change
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if(callback.hasValue()) {
                        callback.getValue().onError(Error.NETWORK_CHANGE_REQUESTED);
                    }
                }
            });
        }
        // The checker's latest state may already be pinned Wi-Fi, in which case the test starts
        // without toggling.
        if(monitor.connectionResult.pinned && monitor.connectionResult.enabled) {
            // we are already wifi and pinned
            monitor.startSpeedTest(monitor.connectionResult);
        } else {
            // Wi-Fi is requested by turning it on, followed by the same 30-second check pattern
            // with wifiCheckTask.
            monitor.settingsHelper.turnWifiOnOff(true);

            // prepare to check the result of the wifi request
            monitor.connectionType = Maybe.just(Connection.Type.WIFI);
            monitor.handler.postDelayed(monitor.wifiCheckTask, 30000);
        }
    }

    @Override
    public synchronized void setCallback(Callback callback) {
        // The callback is wrapped in a new Maybe each time; notifiers read the field when they
        // run.
        this.callback = Maybe.just(callback);
    }

    @Override
    public synchronized void start() {
        // A second start while running is ignored.
        if(running) {
            return;
        }
        // Without network registration, the error is posted and no state changes.
        if(!listening) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if(callback.hasValue())
                        callback.getValue().onError(Error.NOT_LISTENING_TO_NETWORK);
                }
            });
            return;
        }
        // A test needs a known network with a non-empty name; the result record is filled from it
        // before the engine starts.
        if(lastResult.hasValue() && !StringUtils.isEmpty(lastResult.getValue().name)) {
            currentResult = new SpeedTestResult();

            final SettingsState conn = lastResult.getValue();

            currentResult.setWiFi(conn.enabled);
            currentResult.setNetworkName(conn.name);
            currentResult.setNetworkTypeName(conn.detail);

            // The snapshot is built now, with the current date.
            snapshot = new DataSnapshot(context, new Date()).build();

            // prepare the test engine by loading the page when we reset
            if(pendingReset) {
                // loadTestPage is posted before startTest on the same looper, so the reload runs
                // first. Clearing pendingReset skips the reload on later starts until the next
                // stop.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        webController.loadTestPage();
                    }
                });

                pendingReset = false;
            }

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    webController.startTest();
                }
            });

            // running is set once the start is posted, not when the engine reports back.
            running = true;
            return;
        }
        // make ui calls on main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(callback.hasValue())
                    callback.getValue().onError(Error.NO_NETWORK_CONNECTION);
            }
        });
    }

    @Override
    public synchronized void stop() {
        // A stop while not running does nothing, so no second cancel is posted.
        if(!running) {
            return;
        }

        // The next start will reload the test page.
        pendingReset = true;
        running = false;

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                webController.cancelTest();
            }
        });
    }

    @Override
    public void unregisterFromNetworkChanges() {
        Context context = SpeedTestManager.this.context;
        com.garnenex.common.util.Callback<SettingsState> connectionCallback = SpeedTestManager.this.connectionCallback;
        RemoveListenerCallback removeListener = new RemoveListenerCallback(connectionCallback);
        Intent intent = new Intent(context, NetworkConnectivityService.class);
        // Mirrors registerForNetworkChanges with a RemoveListenerCallback; listening is cleared
        // right away.
        context.bindService(intent, new BoundServiceConnection(removeListener, false, context, intent), Context.BIND_AUTO_CREATE);
        listening = false;
    }

    /**
     * Writes one result's figures into a data snapshot and runs the snapshot tasks. Weak
     * references keep the task from holding the context and snapshot alive; if either is gone,
     * nothing is saved.
     */
    public static final class ResultsSaveTask extends ParallelAsyncTask<SpeedTestResult, Void, Void> {

        public final WeakReference<Context> contextRef;
        public final WeakReference<DataSnapshot> snapshotRef;

        public ResultsSaveTask(Context context, DataSnapshot snapshot) {
            this.contextRef = new WeakReference<>(context);
            this.snapshotRef = new WeakReference<>(snapshot);
        }

        @Override
        public Void doInBackground(SpeedTestResult... params) {
            Context context = contextRef.get();
            DataSnapshot snapshot = snapshotRef.get();

            if(context != null && snapshot != null) {
                // Only the first parameter is used, so at least one must be passed.
                SpeedTestResult data = params[0];

                snapshot.values.put("speed_test_download", String.valueOf(data.getDownloadMbps()));
                snapshot.values.put("speed_test_upload", String.valueOf(data.getUploadMbps()));
                snapshot.values.put("speed_test_latency", String.valueOf(data.getPingMs()));

                // Traffic figures are handled only for a positive uid.
                if(snapshot.uid > 0) {

                    boolean clearTrafficData = true;
                    final long newInbound = snapshot.trafficStats.getRxBytes(snapshot.uid);
                    final long newOutbound = snapshot.trafficStats.getTxBytes(snapshot.uid);

                    // A negative counter reading marks the traffic data as unusable.
                    if(newInbound < 0 || newOutbound < 0) {
                        clearTrafficData = false;
                    }

                    // A stored inbound value is treated as a baseline and replaced by the bytes
                    // counted since it: a baseline of 1000 with a reading of 5000 stores 4000. A
                    // baseline above the reading fails the check. The stored text must parse as a
                    // long.
                    String inboundData = snapshot.values.get("speed_test_inbound_data");
                    if(!StringUtils.isEmpty(inboundData)) {
                        final long extra = Long.parseLong(inboundData);
                        if(extra <= newInbound)
                            snapshot.values.put("speed_test_inbound_data", String.valueOf(newInbound - extra));
                        else {
                            clearTrafficData = false;
                        }
                    }

                    // Same baseline handling for outbound bytes.
                    String outboundData = snapshot.values.get("speed_test_outbound_data");
                    if(!StringUtils.isEmpty(outboundData)) {
                        final long extra = Long.parseLong(outboundData);
                        if(extra <= newOutbound)
                            snapshot.values.put("speed_test_outbound_data", String.valueOf(newOutbound - extra));
                        else {
                            clearTrafficData = false;
                        }
                    }

                    // Both traffic keys are removed together when any check has failed.
                    if(!clearTrafficData) {
                        snapshot.values.remove("speed_test_inbound_data");
                        snapshot.values.remove("speed_test_outbound_data");
                    }
                }

                SnapshotTask.runSnapshots(context, snapshot);
            }
            return null;
        }
    }

    /**
     * Loads every stored SpeedTestResult and hands the list to the captured callback.
     */
    public static final class ResultsFetchTask extends ParallelAsyncTask<Void, Void, List<SpeedTestResult>> {

        public final WeakReference<SpeedTestRunner> controllerRef;
        public final WeakReference<Maybe<Callback>> callbackRef;

        public ResultsFetchTask(SpeedTestRunner controller, Maybe<Callback> callback) {
            this.controllerRef = new WeakReference<>(controller);
            this.callbackRef = new WeakReference<>(callback);
        }

        @Override
        public List<SpeedTestResult> doInBackground(Void... params) {
            SpeedTestRunner controller = controllerRef.get();
            List<SpeedTestResult> results;
            // The runner reference only decides whether to query; when it is gone, the result is
            // an empty list.
            if(controller != null) {
                try {
                    // An empty property array selects all columns, and the rows are ordered by the
                    // created-at property.
                    Select select = new Select(new IProperty[0]);
                    From<SpeedTestResult> from = new From<>(select, SpeedTestResult.class);
                    TypeConvertedProperty<String, Date> dateProperty = SpeedTestResultAdapter.createdAtProperty;
                    Where<SpeedTestResult> where = new Where<>(from, new SQLOperator[0]);
                    where.orderBy(dateProperty);
                    results = where.queryList();
                } catch(SQLiteException e) {
                    // A database error is reported and treated as no results.
                    BugTracker.report(e);
                    results = Collections.emptyList();
                }
            } else {
                results = Collections.emptyList();
            }
            return results;
        }

        @Override
        public void onPostExecute(List<SpeedTestResult> results) {
            // The callback is skipped if the Maybe was collected or is empty.
            Maybe<Callback> callback = callbackRef.get();
            if(callback != null && callback.hasValue()) {
                callback.getValue().onResultsFetched(results);
            }
        }
    }
}
