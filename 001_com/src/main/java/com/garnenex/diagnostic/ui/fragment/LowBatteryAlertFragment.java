/*
 * Shows a low-battery alert with a chart of recent battery level and five toggles (silent mode,
 * screen timeout, brightness, Wi-Fi, Bluetooth) that apply or undo battery-saving changes through
 * BatteryBoostTask objects. onCreateView builds the tasks, the change monitors and the control
 * listeners in a fixed order. onResume pulls each current state into its control, starts the
 * monitors and replays any change that was waiting on a permission; onPause stops the monitors.
 * Each monitor fires a Void callback that re-fetches one state, and a status callback then updates
 * the control and refreshes the boost-all button. populateViews reads the alert's level and
 * runtime, builds chart points on a background task and hands them to a WebView page for drawing.
 */
package com.garnenex.diagnostic.ui.fragment;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.ui.control.MDWebView;
import com.garnenex.base.ui.util.ViewUtils;
import com.garnenex.batteryboost.command.BatteryBoostTask;
import com.garnenex.batteryboost.command.BluetoothBoost;
import com.garnenex.batteryboost.command.ScreenBrightnessBoost;
import com.garnenex.batteryboost.command.ScreenTimeoutBoost;
import com.garnenex.batteryboost.command.SilentModeBoost;
import com.garnenex.batteryboost.command.WiFiBoost;
import com.garnenex.batteryboost.status.WifiAttentionStore;
import com.garnenex.batteryboost.ui.control.BatteryBoostControl;
import com.garnenex.batteryboost.ui.control.BatteryBoostLayout;
import com.garnenex.batteryboost.ui.control.BluetoothBatteryBoostControl;
import com.garnenex.batteryboost.ui.control.BrightnessBatteryBoostControl;
import com.garnenex.batteryboost.ui.control.SilentModeBatteryBoostControl;
import com.garnenex.batteryboost.ui.control.TimeoutBatteryBoostControl;
import com.garnenex.batteryboost.ui.control.WifiBatteryBoostControl;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.TimeUtils;
import com.garnenex.common.util.UICallback;
import com.garnenex.diagnostic.battery.BatteryHistory2;
import com.garnenex.diagnostic.data.collector.BluetoothStateMonitor;
import com.garnenex.diagnostic.data.collector.BrightnessObserver;
import com.garnenex.diagnostic.data.collector.CallbackTask;
import com.garnenex.diagnostic.data.collector.RingerStateMonitor;
import com.garnenex.diagnostic.data.collector.ScreenTimeoutObserver;
import com.garnenex.diagnostic.data.collector.WifiStateReceiver;
import com.garnenex.diagnostic.data.model.BatteryLifeSnapshot;
import com.garnenex.troubleshooting.ui.control.TroubleshootingArticleLinkView;
import com.garvimex.GarviMexApi;
import com.garvimex.alerts.LowBatteryAlert;
import com.garvimex.alerts.alert.LowBatteryAlertController;
import com.garvimex.android.R;
import com.garvimex.tools.BatteryBoost;
import com.garvimex.tools.BatteryBoostApi;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class LowBatteryAlertFragment extends AlertFragment {

    /**
     * Bundle keys under which onSaveInstanceState stores a waiting silent-mode, timeout or
     * brightness request; onCreateView reads them back, and a missing key means nothing was
     * waiting.
     */
    private static final String SILENT_MODE_CHANGE_REQUEST = "silent_mode_change_request";
    private static final String SCREEN_TIMEOUT_CHANGE_REQUEST = "screen_timeout_change_request";
    private static final String SCREEN_BRIGHTNESS_CHANGE_REQUEST = "screen_brightness_change_request";

    /**
     * Copied from the alert in populateViews only when it is a LowBatteryAlert, otherwise left at
     * 0. batteryLevel becomes the level of the "now" chart point; batteryRuntime, in milliseconds,
     * moves the chart's end time forward.
     */
    private int batteryLevel;
    private long batteryRuntime;

    View rootView;
    TroubleshootingArticleLinkView articleLinkView;

    private ProgressBar progressBar;
    private MDWebView infographicView;
    private TextView percentLabel;
    private TextView startTimeLabel;
    private TextView endTimeLabel;

    private SilentModeBatteryBoostControl silentModeControl;
    private BrightnessBatteryBoostControl brightnessControl;
    private TimeoutBatteryBoostControl timeoutControl;
    private BatteryBoostLayout batteryBoostLayout;
    private WifiBatteryBoostControl wifiControl;
    private BluetoothBatteryBoostControl bluetoothControl;

    /**
     * Change watchers created in trackViewed, started in onResume and stopped in onPause.
     * batteryLevelMonitor holds the RingerStateMonitor that feeds silentModeCallback,
     * settingsMonitor the timeout observer and contentSettingsMonitor the brightness observer.
     * bluetoothStateMonitor stays null when no Bluetooth adapter exists.
     */
    private CallbackTask batteryLevelMonitor;
    private CallbackTask settingsMonitor;
    private CallbackTask contentSettingsMonitor;
    private CallbackTask wifiStateMonitor;
    private CallbackTask bluetoothStateMonitor;

    /**
     * Each Maybe request works the same way: nothing means no change is waiting, just(true) means
     * boost and just(false) means unboost once the user comes back from a system settings screen.
     */
    private BatteryBoostTask<BatteryBoost.Status> silentModeService;
    private Maybe<Boolean> silentModeRequest;
    private BatteryBoostTask<Pair<BatteryBoost.Status, Long>> timeoutService;
    private Maybe<Boolean> screenTimeoutRequest;

    private BatteryBoostTask<Pair<BatteryBoost.Status, Integer>> brightnessService;
    private Maybe<Boolean> screenBrightnessRequest;

    private BatteryBoostTask<BatteryBoost.Status> wifiService;
    /**
     * Tracks whether the Wi-Fi attention dialog has been marked shown. wifiListener shows the
     * dialog only while isShown is false.
     */
    private WifiAttentionStore settingsHelper;

    private BatteryBoostTask<BatteryBoost.Status> bluetoothService;

    /**
     * Set in loadRepository. When false, the Bluetooth control is hidden, its monitor is null and
     * every Bluetooth boost, unboost, fetch, start and stop is skipped.
     */
    private boolean bluetoothAvailable;

    /**
     * onUnboosted boosts and onBoosted unboosts. A SecurityException from the task means
     * notification-policy access is missing. The wanted direction is then kept in
     * silentModeRequest and the access settings screen opens, so onResume can retry when the user
     * returns.
     */
    private BatteryBoostControl.ToggleListener silentModeListener = new BatteryBoostControl.ToggleListener() {
        @Override
        public void onUnboosted() {
            try {
                silentModeService.boost();
                batteryBoostLayout.refreshBoostAllButton();
            } catch (SecurityException e) {
                silentModeRequest = Maybe.just(true);
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
            }
        }

        @Override
        public void onBoosted() {
            try {
                silentModeService.unboost();
                batteryBoostLayout.refreshBoostAllButton();
            } catch (SecurityException e) {
                silentModeRequest = Maybe.just(false);
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
            }
        }
    };

    /**
     * Fired by the ringer monitor on a change. It fetches the silent-mode state asynchronously and
     * passes it to silentModeStatusCallback.
     */
    private UICallback<Void> silentModeCallback = new UICallback<Void>() {

        @Override
        protected void onComplete(Void result) {
            fetchSilentMode(result);
        }

        protected void fetchSilentMode(Void value) {
            silentModeService.fetchState(silentModeStatusCallback);
        }
    };

    private UICallback<BatteryBoost.Status> silentModeStatusCallback = new UICallback<BatteryBoost.Status>() {
        @Override
        protected void onComplete(BatteryBoost.Status result) {
            applySilentModeStatus(result);
        }

        // Only BOOSTED and UNBOOSTED change the control; any other status leaves it as is. The
        // boost-all button is refreshed in every case.
        protected void applySilentModeStatus(BatteryBoost.Status status) {
            switch (status) {
                case BOOSTED:
                    silentModeControl.setBoosted();
                    break;
                case UNBOOSTED:
                    silentModeControl.setUnboosted();
                    break;
                default:
                    // nothing
            }
            batteryBoostLayout.refreshBoostAllButton();
        }
    };

    /**
     * Same pattern as silent mode, but the permission is checked up front. Without write-settings
     * access, it opens that screen and records the direction for onResume instead of touching the
     * setting.
     */
    private BatteryBoostControl.ToggleListener timeoutListener = new BatteryBoostControl.ToggleListener() {
        @Override
        public void onUnboosted() {
            if (canWriteSettings()) {
                timeoutService.boost();
                batteryBoostLayout.refreshBoostAllButton();
            } else {
                openWriteSettings();
                screenTimeoutRequest = Maybe.just(true);
            }
        }

        @Override
        public void onBoosted() {
            if (canWriteSettings()) {
                timeoutService.unboost();
                batteryBoostLayout.refreshBoostAllButton();
            } else {
                openWriteSettings();
                screenTimeoutRequest = Maybe.just(false);
            }
        }
    };

    /**
     * Fired by the screen-timeout observer; it re-reads the timeout state into
     * timeoutStatusCallback.
     */
    private UICallback<Void> timeoutCallback = new UICallback<Void>() {

        @Override
        protected void onComplete(Void result) {
            fetchTimeout(result);
        }

        protected void fetchTimeout(Void value) {
            timeoutService.fetchState(timeoutStatusCallback);
        }
    };

    private UICallback<Pair<BatteryBoost.Status, Long>> timeoutStatusCallback = new UICallback<Pair<BatteryBoost.Status, Long>>() {

        @Override
        protected void onComplete(Pair<BatteryBoost.Status, Long> result) {
            applyTimeoutStatus(result);
        }

        // pair.second is passed to the control in both the boosted and unboosted states, so the
        // control can show the value together with the status.
        protected void applyTimeoutStatus(Pair<BatteryBoost.Status, Long> pair) {
            switch (pair.first) {
                case BOOSTED:
                    timeoutControl.setBoosted(pair.second);
                    break;
                case UNBOOSTED:
                    timeoutControl.setUnboosted(pair.second);
                    break;
                default:
                    // nothing
            }
            batteryBoostLayout.refreshBoostAllButton();
        }
    };


    /**
     * Brightness toggle. It follows the timeout toggle: boost or unboost when settings are
     * writable, otherwise open write settings and remember the direction.
     */
    private BatteryBoostControl.ToggleListener brightnessListener = new BatteryBoostControl.ToggleListener() {
        @Override
        public void onUnboosted() {
            if (canWriteSettings()) {
                brightnessService.boost();
                batteryBoostLayout.refreshBoostAllButton();
            } else {
                openWriteSettings();
                screenBrightnessRequest = Maybe.just(true);
            }
        }

        @Override
        public void onBoosted() {
            if (canWriteSettings()) {
                brightnessService.unboost();
                batteryBoostLayout.refreshBoostAllButton();
            } else {
                openWriteSettings();
                screenBrightnessRequest = Maybe.just(false);
            }
        }
    };

    /**
     * Fired by the brightness observer; it re-reads the brightness state into
     * brightnessStatusCallback.
     */
    private UICallback<Void> brightnessCallback = new UICallback<Void>() {

        @Override
        protected void onComplete(Void result) {
            fetchBrightness(result);
        }

        protected void fetchBrightness(Void value) {
            brightnessService.fetchState(brightnessStatusCallback);
        }
    };

    private UICallback<Pair<BatteryBoost.Status, Integer>> brightnessStatusCallback = new UICallback<Pair<BatteryBoost.Status, Integer>>() {

        @Override
        protected void onComplete(Pair<BatteryBoost.Status, Integer> result) {
            applyBrightnessStatus(result);
        }

        // Unlike timeout, only the unboosted state receives pair.second; setBoosted takes no
        // value.
        protected void applyBrightnessStatus(Pair<BatteryBoost.Status, Integer> pair) {
            switch (pair.first) {
                case BOOSTED:
                    brightnessControl.setBoosted();
                    break;
                case UNBOOSTED:
                    brightnessControl.setUnboosted(pair.second);
                    break;
                default:
                    // nothing
            }
            batteryBoostLayout.refreshBoostAllButton();
        }
    };

    /**
     * On a boost attempt while isShown is false, the store is marked shown before the dialog
     * appears, so the dialog is not offered again even if it is dismissed. The boost itself is
     * then left to the dialog's settings button. Later attempts boost directly. Unboosting never
     * shows the dialog.
     */
    private BatteryBoostControl.ToggleListener wifiListener = new BatteryBoostControl.ToggleListener() {
        @Override
        public void onUnboosted() {
            if (!settingsHelper.isShown()) {
                settingsHelper.markShown();
                wifiControl.showAttentionDialog(wifiSettingsClickListener,
                        wifiCancelClickListener, wifiCancelListener);
            } else {
                wifiService.boost();
                batteryBoostLayout.refreshBoostAllButton();
            }
        }

        @Override
        public void onBoosted() {
            wifiService.unboost();
            batteryBoostLayout.refreshBoostAllButton();
        }
    };

    /**
     * Dialog button that carries out the Wi-Fi boost the toggle asked for.
     */
    private DialogInterface.OnClickListener wifiSettingsClickListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    wifiService.boost();
                    batteryBoostLayout.refreshBoostAllButton();
                }
            };

    /**
     * Cancel button: nothing was boosted, so the control goes back to unboosted. It is re-enabled
     * because applyPendingRequests disables it right after calling onUnboosted.
     */
    private DialogInterface.OnClickListener wifiCancelClickListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    wifiControl.setUnboosted();
                    wifiControl.setEnabled(true);
                    batteryBoostLayout.refreshBoostAllButton();
                }
            };

    /**
     * Dismissing the dialog without a button gets the same reset as the cancel button.
     */
    private DialogInterface.OnCancelListener wifiCancelListener =
            new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    wifiControl.setUnboosted();
                    wifiControl.setEnabled(true);
                    batteryBoostLayout.refreshBoostAllButton();
                }
            };

    /**
     * Fired by the Wi-Fi state receiver; it re-reads the Wi-Fi state into wifiStatusCallback.
     */
    private UICallback<Void> wifiCallback = new UICallback<Void>() {

        @Override
        protected void onComplete(Void result) {
            fetchWifi(result);
        }

        protected void fetchWifi(Void value) {
            wifiService.fetchState(wifiStatusCallback);
        }
    };

    private UICallback<BatteryBoost.Status> wifiStatusCallback = new UICallback<BatteryBoost.Status>() {
        @Override
        protected void onComplete(BatteryBoost.Status result) {
            applyWifiStatus(result);
        }

        // Transitional states show the state being moved toward but keep the control disabled. A
        // later fetch that reports BOOSTED or UNBOOSTED re-enables it. Example: BOOSTING gives a
        // boosted, disabled toggle.
        protected void applyWifiStatus(BatteryBoost.Status status) {
            switch (status) {
                case BOOSTED:
                    wifiControl.setBoosted();
                    wifiControl.setEnabled(true);
                    break;
                case UNBOOSTED:
                    wifiControl.setUnboosted();
                    wifiControl.setEnabled(true);
                    break;
                case BOOSTING:
                    wifiControl.setBoosted();
                    wifiControl.setEnabled(false);
                    break;
                case UNBOOSTING:
                    wifiControl.setUnboosted();
                    wifiControl.setEnabled(false);
                    break;
                default:
                    // nothing
            }
            batteryBoostLayout.refreshBoostAllButton();
        }
    };

    /**
     * Both directions do nothing without an adapter. On such devices the listener is not attached
     * anyway, but applyPendingRequests also guards before calling it.
     */
    private BatteryBoostControl.ToggleListener bluetoothListener = new BatteryBoostControl.ToggleListener() {
        @Override
        public void onUnboosted() {
            if (bluetoothAvailable) {
                bluetoothService.boost();
                batteryBoostLayout.refreshBoostAllButton();
            }
        }

        @Override
        public void onBoosted() {
            if (bluetoothAvailable) {
                bluetoothService.unboost();
                batteryBoostLayout.refreshBoostAllButton();
            }
        }
    };

    /**
     * Fired by the Bluetooth monitor. The fetch is guarded the same way as every other Bluetooth
     * call.
     */
    private UICallback<Void> bluetoothCallback = new UICallback<Void>() {

        @Override
        protected void onComplete(Void result) {
            fetchBluetooth(result);
        }

        protected void fetchBluetooth(Void value) {
            if (bluetoothAvailable) {
                bluetoothService.fetchState(bluetoothStatusCallback);
            }
        }
    };

    private UICallback<BatteryBoost.Status> bluetoothStatusCallback = new UICallback<BatteryBoost.Status>() {
        @Override
        protected void onComplete(BatteryBoost.Status result) {
            applyBluetoothStatus(result);
        }

        // Same four-state handling as Wi-Fi: transitional states disable the control until a
        // settled status arrives.
        protected void applyBluetoothStatus(BatteryBoost.Status status) {
            switch (status) {
                case BOOSTED:
                    bluetoothControl.setBoosted();
                    bluetoothControl.setEnabled(true);
                    break;
                case UNBOOSTED:
                    bluetoothControl.setUnboosted();
                    bluetoothControl.setEnabled(true);
                    break;
                case BOOSTING:
                    bluetoothControl.setBoosted();
                    bluetoothControl.setEnabled(false);
                    break;
                case UNBOOSTING:
                    bluetoothControl.setUnboosted();
                    bluetoothControl.setEnabled(false);
                    break;
                default:
                    // nothing
            }
            batteryBoostLayout.refreshBoostAllButton();
        }
    };

    /**
     * Boost-all button: boosts every control that is not yet boosted, through
     * applyPendingRequests.
     */
    private View.OnClickListener boostAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            applyPendingRequests();
            batteryBoostLayout.refreshBoostAllButton();
        }
    };

    /**
     * Order matters here. The services must exist, and bluetoothAvailable must be set by
     * loadRepository, before trackViewed decides whether to create a Bluetooth monitor.
     * batteryBoostLayout must also be found before isAlertMissing reads the controls from it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflater handed to the superclass is rewrapped with the BoostToggle style, so views
        // it inflates pick up that theme.
        inflater = inflater.cloneInContext(
                ThemeHelper.wrapWithTheme(getActivity(), R.style.BoostToggle));

        rootView = super.onCreateView(inflater, container, savedInstanceState);
        settingsHelper = new WifiAttentionStore(getActivity());

        progressBar = (ProgressBar) rootView.findViewById(R.id.alert_fragment_infographic_progressbar);
        infographicView = (MDWebView) rootView.findViewById(R.id.alert_fragment_infographic);

        percentLabel = (TextView) rootView.findViewById(R.id.label_100);
        startTimeLabel = (TextView) rootView.findViewById(R.id.label_start_time);
        endTimeLabel = (TextView) rootView.findViewById(R.id.label_end_time);

        // Restores a request saved before the fragment was recreated. A null bundle or an absent
        // key gives nothing, meaning no request is waiting.
        silentModeRequest = savedInstanceState != null
                && savedInstanceState.containsKey(SILENT_MODE_CHANGE_REQUEST) ?
                Maybe.just(savedInstanceState.getBoolean(SILENT_MODE_CHANGE_REQUEST)) :
                Maybe.<Boolean>nothing();

        screenTimeoutRequest = savedInstanceState != null
                && savedInstanceState.containsKey(SCREEN_TIMEOUT_CHANGE_REQUEST) ?
                Maybe.just(savedInstanceState.getBoolean(SCREEN_TIMEOUT_CHANGE_REQUEST)) :
                Maybe.<Boolean>nothing();

        screenBrightnessRequest = savedInstanceState != null
                && savedInstanceState.containsKey(SCREEN_BRIGHTNESS_CHANGE_REQUEST) ?
                Maybe.just(savedInstanceState.getBoolean(SCREEN_BRIGHTNESS_CHANGE_REQUEST)) :
                Maybe.<Boolean>nothing();

        loadRepository();
        trackViewed();

        batteryBoostLayout = (BatteryBoostLayout) rootView.findViewById(R.id.low_battery_alert_battery_boost_layout);

        isAlertMissing();
        articleLinkView = (TroubleshootingArticleLinkView) rootView.findViewById(R.id.troubleshooting_article_link_view);

        return rootView;
    }

    /**
     * Creates one monitor per setting, each bound to its Void callback. None are started here;
     * onResume starts them.
     */
    private void trackViewed() {
        batteryLevelMonitor = new RingerStateMonitor(getActivity(), silentModeCallback);
        settingsMonitor = new ScreenTimeoutObserver(getActivity().getContentResolver(), timeoutCallback);
        contentSettingsMonitor = new BrightnessObserver(getActivity().getContentResolver(), brightnessCallback);
        wifiStateMonitor = new WifiStateReceiver(getActivity(), wifiCallback);
        bluetoothStateMonitor =
                bluetoothAvailable ? new BluetoothStateMonitor(getActivity(), bluetoothCallback) : null;
    }

    /**
     * All five boost tasks share one BatteryBoostApi. getDefaultAdapter returns null on a device
     * without Bluetooth, which is what bluetoothAvailable records.
     */
    private void loadRepository() {
        BatteryBoostApi api = GarviMexApi.getInstance(context).getBatteryBoostApi();
        silentModeService = new SilentModeBoost(api);
        timeoutService = new ScreenTimeoutBoost(api);
        brightnessService = new ScreenBrightnessBoost(api);
        wifiService = new WiFiBoost(api);
        bluetoothService = new BluetoothBoost(api);
        bluetoothAvailable = BluetoothAdapter.getDefaultAdapter() != null;
    }

    /**
     * Attaches each toggle listener to its control in the layout. Without Bluetooth, the Bluetooth
     * control gets no listener and is removed from layout with GONE.
     */
    private void isAlertMissing() {
        silentModeControl = batteryBoostLayout.getSilentModeControl();
        silentModeControl.addListener(silentModeListener);
        timeoutControl = batteryBoostLayout.getTimeoutControl();
        timeoutControl.addListener(timeoutListener);
        brightnessControl = batteryBoostLayout.getBrightnessControl();
        brightnessControl.addListener(brightnessListener);
        wifiControl = batteryBoostLayout.getWifiControl();
        wifiControl.addListener(wifiListener);
        bluetoothControl = batteryBoostLayout.getBluetoothControl();
        if (bluetoothAvailable) {
            bluetoothControl.addListener(bluetoothListener);
        } else {
            bluetoothControl.setVisibility(View.GONE);
        }

        batteryBoostLayout.setOnBoostAllClickListener(boostAllClickListener);
    }

    /**
     * Any alert other than a LowBatteryAlert leaves batteryLevel and batteryRuntime unchanged.
     */
    @Override
    protected void populateViews() {
        super.populateViews();

        if (alert instanceof LowBatteryAlert) {
            LowBatteryAlert lowBatteryAlert = (LowBatteryAlert) alert;
            batteryLevel = lowBatteryAlert.getLevel();
            batteryRuntime = lowBatteryAlert.getRuntime();
        }

        // Must follow the assignments above, because the chart task reads batteryLevel and
        // batteryRuntime on its background thread. hasAlertId then wires the article link.
        getAlertId();
        hasAlertId();

    }
    /**
     * Fetches every state first, so the controls reflect settings that may have changed while
     * paused. It then starts the monitors, and only then replays requests waiting on a permission
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        silentModeService.fetchState(silentModeStatusCallback);
        timeoutService.fetchState(timeoutStatusCallback);
        brightnessService.fetchState(brightnessStatusCallback);
        wifiService.fetchState(wifiStatusCallback);

        if (bluetoothAvailable) {
            bluetoothService.fetchState(bluetoothStatusCallback);
        }

        batteryBoostLayout.refreshBoostAllButton();

        batteryLevelMonitor.start();
        settingsMonitor.start();
        contentSettingsMonitor.start();
        wifiStateMonitor.start();

        if (bluetoothAvailable) {
            bluetoothStateMonitor.start();
        }

        // Retries the silent-mode change after returning from the access screen. A second
        // SecurityException means access is still missing, and the request is dropped silently.
        // The request is cleared either way, so it is replayed at most once.
        if (silentModeRequest.hasValue()) {
            try {
                if (silentModeRequest.getValue()) {
                    silentModeService.boost();
                } else {
                    silentModeService.unboost();
                }
                batteryBoostLayout.refreshBoostAllButton();
            } catch (SecurityException ex) {
                // do nothing, we just return to the default state
            }
            silentModeRequest = Maybe.nothing();
        }

        // If write access is still missing, the request is discarded without reopening the
        // settings screen.
        if (screenTimeoutRequest.hasValue()) {
            if (canWriteSettings()) {
                if (screenTimeoutRequest.getValue()) {
                    timeoutService.boost();
                } else {
                    timeoutService.unboost();
                }
                batteryBoostLayout.refreshBoostAllButton();
            }
            screenTimeoutRequest = Maybe.nothing();
        }

        if (screenBrightnessRequest.hasValue()) {
            if (canWriteSettings()) {
                if (screenBrightnessRequest.getValue()) {
                    brightnessService.boost();
                } else {
                    brightnessService.unboost();
                }
                batteryBoostLayout.refreshBoostAllButton();
            }
            screenBrightnessRequest = Maybe.nothing();
        }
    }

    /**
     * Stops exactly the monitors started in onResume. The bluetoothAvailable guard matters because
     * bluetoothStateMonitor is null otherwise.
     */
    @Override
    public void onPause() {
        super.onPause();

        batteryLevelMonitor.stop();
        settingsMonitor.stop();
        contentSettingsMonitor.stop();
        wifiStateMonitor.stop();
        if (bluetoothAvailable) {
            bluetoothStateMonitor.stop();
        }
    }

    /**
     * Sends the article click to the "low-battery" troubleshooting article and tracks it under
     * "Battery Level".
     */
    private void hasAlertId() {
        articleLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackArticle("Battery Level");
                openArticle("low-battery");
            }
        });
    }

    /**
     * Builds chart points off the UI thread, then draws on it. startTime and endTime are fields of
     * the task so that values computed in buildChartPoints reach drawChart.
     */
    private void getAlertId() {
        new ParallelAsyncTask<Void, Void, List<Pair<Long, Integer>>>() {

            long startTime = 0;
            long endTime = 0;

            @Override
            public List<Pair<Long, Integer>> doInBackground(Void... params) {
                return buildChartPoints(params);
            }

            @Override
            public void onPostExecute(List<Pair<Long, Integer>> pairs) {
                drawChart(pairs);
            }

            public List<Pair<Long, Integer>> buildChartPoints(Void... params) {
                long time = System.currentTimeMillis();
                BatteryHistory2 batteryHistory = new BatteryHistory2(context, "battery_history").load();

                List<Pair<Long, Integer>> points;

                // 2 * 60 * 60 * 1000 = 7,200,000 ms, so only snapshots from the last two hours up
                // to now are used.
                List<BatteryLifeSnapshot> snapshots =
                        CoreDatabaseHelper.getInstance(context).getBatteryLifeSnapshotDao()
                                .queryForAllBetween(time - 2 * 60 * 60 * 1000, time);

                // If the query returns snapshots, they are used and a final point (now,
                // batteryLevel) is appended. Otherwise the stored history is used as is, with no
                // "now" point added.
                if (!snapshots.isEmpty()) {
                    points = toReversedList(snapshotIterator(snapshots));
                    points.add(new Pair<>(time, batteryLevel));
                } else {
                    points = toReversedList(historyIterator(batteryHistory));
                }

                // The projected empty time is rounded down to a whole minute. Example: time +
                // batteryRuntime = 1,000,059,999 ms gives 1,000,059,999 / 60000 = 16667, times
                // 60000 = 1,000,020,000.
                endTime = (time + batteryRuntime) / 60000 * 60000;
                // The chart starts at the earliest point, or at now when both sources were empty.
                startTime = !points.isEmpty() ? points.get(0).first : time;

                // A closing point at level 0 marks the projected moment the battery runs out, so
                // the list is never empty when drawn.
                points.add(new Pair<>(endTime, 0));
                return points;
            }

            public void drawChart(List<Pair<Long, Integer>> points) {

                // The fragment may have been detached while the task ran; drawing then would need
                // resources and views it no longer has.
                if (isAdded()) {
                    showChart(points, startTime, endTime, batteryRuntime);
                }
            }
        }.executeInParallel();
    }

    /**
     * Inserting at index 0 reverses the order; on a LinkedList each insert at the head is constant
     * time. Example: an iterator yielding A, B, C gives [C, B, A].
     */
    private List<Pair<Long, Integer>> toReversedList(Iterator<Pair<Long, Integer>> iterator) {

        List<Pair<Long, Integer>> result = new LinkedList<>();

        while (iterator.hasNext()) {
            result.add(0, iterator.next());
        }
        return result;
    }

    /**
     * Walks both history lists from their ends backward, so after toReversedList the points come
     * out in the lists' stored order. Pairs are matched from the tail and iteration stops at the
     * shorter list. Example: levels [l1, l2, l3] and timestamps [t1, t2] yield (t2, l3) then (t1,
     * l2). remove does nothing.
     */
    Iterator<Pair<Long, Integer>> historyIterator(final BatteryHistory2 batteryHistory) {

        final List<Integer> levels = batteryHistory.getLevels();
        final List<Long> timestamps = batteryHistory.getTimestamps();

        return new Iterator<Pair<Long, Integer>>() {

            ListIterator<Integer> levelIterator = levels.listIterator(levels.size());
            ListIterator<Long> timestampIterator = timestamps.listIterator(timestamps.size());

            @Override
            public boolean hasNext() {
                return levelIterator.hasPrevious() && timestampIterator.hasPrevious();
            }

            @Override
            public Pair<Long, Integer> next() {
                return nextPair();
            }

            @Override
            public void remove() {
                // NA
            }

            public Pair<Long, Integer> nextPair() {
                return new Pair<>(timestampIterator.previous(), levelIterator.previous());
            }
        };
    }

    /**
     * Yields (start time, level) pairs in the order the query returned them. toReversedList then
     * flips that order.
     */
    Iterator<Pair<Long, Integer>> snapshotIterator(final List<BatteryLifeSnapshot> snapshots) {
        return new Iterator<Pair<Long, Integer>>() {

            Iterator<BatteryLifeSnapshot> iterator = snapshots.iterator();

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Pair<Long, Integer> next() {
                return nextPair();
            }

            @Override
            public void remove() {
                // NA
            }

            public Pair<Long, Integer> nextPair() {
                BatteryLifeSnapshot snapshot = iterator.next();
                return new Pair<>(snapshot.getStartTime(), snapshot.getLevel());
            }
        };
    }

    /**
     * Labels are set right away, while the chart itself is drawn only once the asset page finishes
     * loading.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showChart(final List<Pair<Long, Integer>> battery, final long startTime,
                           final long endTime, final long runtime) {
        // JavaScript must be on for the javascript: call in renderChart to run.
        infographicView.getSettings().setJavaScriptEnabled(true);

        final String chartData = buildChartData(battery);

        infographicView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Data is injected in onPageFinished so the javascript: call runs against the loaded page.
        // isAdded guards a detached fragment. Returning true from shouldOverrideUrlLoading stops
        // the WebView from navigating away from the chart page.
        infographicView.setWebViewClient(new WebViewClient() {
                                             @Override
                                             public void onPageFinished(WebView view, String url) {
                                                 if (isAdded()) {
                                                     renderChart(chartData);
                                                 }
                                             }

                                             @Override
                                             public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                 return true;
                                             }
                                         }
        );

        infographicView.loadUrl("file:///android_asset/battery_infographic/batterylife.html");

        // The labels show the highest level in the points, and the start and end times formatted
        // with the twelve_hour_time pattern.
        percentLabel.setText(peakPercent(battery));
        startTimeLabel.setText(TimeUtils.getLocalFormatted(startTime,
                getString(R.string.twelve_hour_time)));
        String endTimeFormatted = TimeUtils.getLocalFormatted(endTime,
                getString(R.string.twelve_hour_time));
        endTimeLabel.setText(endTimeFormatted);
        // The description is built with the same formatted end time shown in endTimeLabel, plus
        // the runtime in milliseconds.
        setDescriptionText(LowBatteryAlertController.createMessage(context, endTimeFormatted, runtime));
    }

    /**
     * Swaps the progress bar for the WebView and makes the WebView background transparent. It
     * calls the page's renderChart with the measured height, then width, both converted to dp,
     * followed by the point array. A view that has not been measured passes 0.
     */
    private void renderChart(String dataString) {
        progressBar.setVisibility(View.INVISIBLE);
        infographicView.setVisibility(View.VISIBLE);
        infographicView.setBackgroundColor(0x00000000);
        infographicView.loadUrl("javascript:renderChart(" +
                ViewUtils.pxToDp(getResources(), infographicView.getMeasuredHeight()) + ", " +
                ViewUtils.pxToDp(getResources(), infographicView.getMeasuredWidth()) + ", " +
                dataString + ");");
    }


    /**
     * Serialises the points as a nested array literal. Example: [(1000, 50), (2000, 0)] gives
     * "[[1000,50],[2000,0]]", and an empty list gives "[]".
     */
    private String buildChartData(List<Pair<Long, Integer>> battery) {

        StringBuilder builder = new StringBuilder().append("[");
        Iterator<Pair<Long, Integer>> iterator = battery.iterator();

        if (iterator.hasNext()) {
            Pair<Long, Integer> point = iterator.next();
            builder.append("[" + point.first + "," + point.second + "]");

            while (iterator.hasNext()) {
                point = iterator.next();
                builder.append(",");
                builder.append("[" + point.first + "," + point.second + "]");
            }
        }
        builder.append("]");

        return builder.toString();
    }

    /**
     * Returns the highest level with a percent sign. It starts from 0, so an empty list gives
     * "0%", and the closing level-0 point never raises the result. Example: levels 35, 42, 0 give
     * "42%".
     */
    private String peakPercent(List<Pair<Long, Integer>> battery) {
        int peak = 0;

        for (Pair<Long, Integer> point : battery) {
            peak = point.second > peak ? point.second : peak;
        }
        return peak + "%";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.battery_low_alert_fragment_layout;
    }

    /**
     * Before Android M, apps could write system settings without a runtime grant, so no check is
     * needed there.
     */
    private boolean canWriteSettings() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        return Settings.System.canWrite(getContext());
    }

    /**
     * Opens the system screen where the user grants this package permission to modify system
     * settings, using a package: URI.
     */
    private void openWriteSettings() {
        String action = Settings.ACTION_MANAGE_WRITE_SETTINGS;
        Intent intent = new Intent(action, Uri.fromParts("package", getContext().getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Boosts every control that is not already boosted by calling its listener's onUnboosted, then
     * disables that control. The Wi-Fi and Bluetooth status callbacks re-enable theirs once a
     * settled state arrives. Timeout and brightness without write access only record a true
     * request here, so the settings screen is not opened twice.
     */
    private void applyPendingRequests() {
        if (!wifiControl.isBoosted()) {
            wifiListener.onUnboosted();
            wifiControl.setEnabled(false);
        }

        if (bluetoothAvailable && !bluetoothControl.isBoosted()) {
            bluetoothListener.onUnboosted();
            bluetoothControl.setEnabled(false);
        }

        if (!silentModeControl.isBoosted()) {
            try {
                silentModeListener.onUnboosted();
                silentModeControl.setEnabled(false);
            } catch (SecurityException e) {
                silentModeRequest = Maybe.just(true);
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
            }
        }

        if (!timeoutControl.isBoosted()) {
            if (canWriteSettings()) {
                timeoutListener.onUnboosted();
                timeoutControl.setEnabled(false);
            } else {
                screenTimeoutRequest = Maybe.just(true);
            }
        }

        if (!brightnessControl.isBoosted()) {
            if (canWriteSettings()) {
                brightnessListener.onUnboosted();
                brightnessControl.setEnabled(false);
            } else {
                screenBrightnessRequest = Maybe.just(true);
            }
        }

        // Opens write settings once if a timeout or brightness request is waiting. onResume then
        // replays both requests after the user returns.
        if (screenTimeoutRequest.hasValue() || screenBrightnessRequest.hasValue()) {
            openWriteSettings();
        }


    }

    /**
     * Saves only the requests that are set, so a change started before leaving for a settings
     * screen survives if the fragment is recreated. onCreateView reads them back under the same
     * keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (silentModeRequest.hasValue()) {
            outState.putBoolean(SILENT_MODE_CHANGE_REQUEST, silentModeRequest.getValue());
        }
        if (screenTimeoutRequest.hasValue()) {
            outState.putBoolean(SCREEN_TIMEOUT_CHANGE_REQUEST, screenTimeoutRequest.getValue());
        }
        if (screenBrightnessRequest.hasValue()) {
            outState.putBoolean(SCREEN_BRIGHTNESS_CHANGE_REQUEST, screenBrightnessRequest.getValue());
        }
    }

}
