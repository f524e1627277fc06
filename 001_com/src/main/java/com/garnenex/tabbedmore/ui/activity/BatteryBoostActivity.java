/*
 * Shows five power-saving settings (silent mode, screen timeout, brightness, Wi-Fi and Bluetooth)
 * and lets the user switch each one or all of them. Each setting has a boost task that reads and
 * changes it, a control that shows it, and an observer that re-reads it when it changes. onResume
 * fetches each state into a status callback that updates its control, and the observers run from
 * onResume until onPause. When a change needs a permission the app lacks, the wanted state is kept
 * in a Maybe<Boolean>, the system settings screen is opened, and the change is applied on the next
 * resume. Every state change recomputes whether the boost-all action is enabled.
 */
package com.garnenex.tabbedmore.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.util.Pair;
import android.view.View;

import com.garnenex.base.ui.activity.BaseActionBarActivity;
import com.garnenex.base.ui.control.ActionView;
import com.garnenex.batteryboost.command.BatteryBoostTask;
import com.garnenex.batteryboost.command.BluetoothBoost;
import com.garnenex.batteryboost.command.ScreenBrightnessBoost;
import com.garnenex.batteryboost.command.ScreenTimeoutBoost;
import com.garnenex.batteryboost.command.SilentModeBoost;
import com.garnenex.batteryboost.command.WiFiBoost;
import com.garnenex.batteryboost.status.WifiAttentionStore;
import com.garnenex.batteryboost.ui.control.BatteryBoostControl;
import com.garnenex.batteryboost.ui.control.BluetoothBatteryBoostControl;
import com.garnenex.batteryboost.ui.control.BrightnessBatteryBoostControl;
import com.garnenex.batteryboost.ui.control.SilentModeBatteryBoostControl;
import com.garnenex.batteryboost.ui.control.TimeoutBatteryBoostControl;
import com.garnenex.batteryboost.ui.control.WifiBatteryBoostControl;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.UICallback;
import com.garnenex.diagnostic.data.collector.BluetoothStateMonitor;
import com.garnenex.diagnostic.data.collector.CallbackTask;
import com.garnenex.diagnostic.data.collector.BrightnessObserver;
import com.garnenex.diagnostic.data.collector.ScreenTimeoutObserver;
import com.garnenex.diagnostic.data.collector.RingerStateMonitor;
import com.garnenex.diagnostic.data.collector.WifiStateReceiver;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.troubleshooting.ui.activity.TroubleshootingArticleActivity;
import com.garnenex.troubleshooting.ui.control.TroubleshootingArticleLinkView;
import com.garvimex.GarviMexApi;
import com.garvimex.android.R;
import com.garvimex.tools.BatteryBoost;
import com.garvimex.tools.BatteryBoostApi;

public class BatteryBoostActivity extends BaseActionBarActivity {

    /**
     * Enabled only while at least one control reports it is not boosted; each path that changes a
     * state recomputes this through anyControlUnboosted.
     */
    private ActionView boostAllAction;

    private CallbackTask silentModeObserver;
    private CallbackTask timeoutObserver;
    private CallbackTask brightnessObserver;
    private CallbackTask wifiObserver;
    /**
     * Null when the device has no Bluetooth adapter, so every use below is guarded by
     * bluetoothAvailable.
     */
    private CallbackTask bluetoothObserver;

    /**
     * Pending changes that wait for a permission: just(true) means boost, just(false) means
     * unboost, and nothing means no change is pending. They are kept in the saved-instance bundle
     * so they survive recreation while the user is in a settings screen.
     */
    private Maybe<Boolean> silentModeRequest;
    private Maybe<Boolean> timeoutRequest;
    private Maybe<Boolean> brightnessRequest;

    private SilentModeBatteryBoostControl silentModeControl;
    private TimeoutBatteryBoostControl timeoutControl;
    private BrightnessBatteryBoostControl brightnessControl;
    private WifiBatteryBoostControl wifiControl;
    private BluetoothBatteryBoostControl bluetoothControl;

    private BatteryBoostTask<BatteryBoost.Status> silentModeBoost;
    private BatteryBoostTask<Pair<BatteryBoost.Status, Long>> timeoutBoost;
    private BatteryBoostTask<Pair<BatteryBoost.Status, Integer>> brightnessBoost;
    private BatteryBoostTask<BatteryBoost.Status> wifiBoost;
    private BatteryBoostTask<BatteryBoost.Status> bluetoothBoost;

    private TroubleshootingArticleLinkView troubleshootingArticleLink;

    /**
     * Records whether the Wi-Fi attention dialog has already been shown, so it appears only on the
     * first Wi-Fi boost.
     */
    private WifiAttentionStore boostDialogHelper;

    /**
     * Set in initBoostControllers from whether BluetoothAdapter.getDefaultAdapter() returns an
     * adapter, and read by every Bluetooth path.
     */
    private boolean bluetoothAvailable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery_boost_activity_layout);
        
        // A key that is missing from the bundle maps to nothing, which matches
        // onSaveInstanceState: it writes a key only when a request is pending.
        silentModeRequest = savedInstanceState != null && savedInstanceState.containsKey(SILENT_MODE_CHANGE_REQUEST)
                ? Maybe.just(savedInstanceState.getBoolean(SILENT_MODE_CHANGE_REQUEST))
                : Maybe.<Boolean>nothing();
        timeoutRequest = savedInstanceState != null && savedInstanceState.containsKey(SCREEN_TIMEOUT_CHANGE_REQUEST)
                ? Maybe.just(savedInstanceState.getBoolean(SCREEN_TIMEOUT_CHANGE_REQUEST))
                : Maybe.<Boolean>nothing();
        brightnessRequest = savedInstanceState != null && savedInstanceState.containsKey(SCREEN_BRIGHTNESS_CHANGE_REQUEST)
                ? Maybe.just(savedInstanceState.getBoolean(SCREEN_BRIGHTNESS_CHANGE_REQUEST))
                : Maybe.<Boolean>nothing();

        boostDialogHelper = new WifiAttentionStore(this);

        // Must run before initObservers and initControls, because it sets bluetoothAvailable and
        // both of those read it.
        initBoostControllers();
        initObservers();
        // Relies on setContentView above, because the controls are looked up by view id.
        initControls();
    }

    private void initObservers() {
        this.silentModeObserver = new RingerStateMonitor(this, silentModeObserverCallback);
        this.timeoutObserver = new ScreenTimeoutObserver(getContentResolver(), timeoutObserverCallback);
        this.brightnessObserver = new BrightnessObserver(getContentResolver(), brightnessObserverCallback);
        this.wifiObserver = new WifiStateReceiver(this, wifiObserverCallback);
        // With no adapter, no Bluetooth observer is created, and onResume and onPause skip it.
        if (this.bluetoothAvailable)
            this.bluetoothObserver = new BluetoothStateMonitor(this, bluetoothObserverCallback);
        else
            this.bluetoothObserver = null;
    }

    private void initBoostControllers() {
        BatteryBoostApi api = GarviMexApi.getInstance(this).getBatteryBoostApi();
        this.silentModeBoost = new SilentModeBoost(api);
        this.timeoutBoost = new ScreenTimeoutBoost(api);
        this.brightnessBoost = new ScreenBrightnessBoost(api);
        this.wifiBoost = new WiFiBoost(api);
        this.bluetoothBoost = new BluetoothBoost(api);
        this.bluetoothAvailable = BluetoothAdapter.getDefaultAdapter() != null;
    }

    private void initControls() {
        silentModeControl = (SilentModeBatteryBoostControl) findViewById(R.id.boost_control_silent_mode);
        silentModeControl.addListener(silentModeListener);

        timeoutControl = (TimeoutBatteryBoostControl) findViewById(R.id.boost_control_timeout);
        timeoutControl.addListener(timeoutListener);
        
        brightnessControl = (BrightnessBatteryBoostControl) findViewById(R.id.boost_control_brightness);
        brightnessControl.addListener(brightnessListener);

        wifiControl = (WifiBatteryBoostControl) findViewById(R.id.boost_control_wifi);
        wifiControl.addListener(wifiListener);

        bluetoothControl = (BluetoothBatteryBoostControl) findViewById(R.id.boost_control_bluetooth);
        if (this.bluetoothAvailable) {
            // On a device without Bluetooth the control gets no listener and is hidden, so it can
            // never start a Bluetooth change.
            bluetoothControl.addListener(bluetoothListener);
        } else {
            bluetoothControl.setVisibility(View.GONE);
        }

        boostAllAction = (ActionView) findViewById(R.id.boost_all_action);
        boostAllAction.setOnClickListener(boostAllClickListener);

        initTroubleshootingLink();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each fetch reports through its status callback, and that callback sets the control and
        // recomputes boostAllAction.
        this.silentModeBoost.fetchState(silentModeStatusCallback);
        this.timeoutBoost.fetchState(timeoutStatusCallback);
        this.brightnessBoost.fetchState(brightnessStatusCallback);
        this.wifiBoost.fetchState(wifiStatusCallback);
        if (this.bluetoothAvailable)
            this.bluetoothBoost.fetchState(bluetoothStatusCallback);

        // Computed from the controls' current values, which may be from before the fetches above
        // have reported; each status callback recomputes it again.
        boostAllAction.setEnabled(anyControlUnboosted());

        // Started here and stopped in onPause, so changes are watched only while the screen is in
        // the foreground.
        this.silentModeObserver.start();
        this.timeoutObserver.start();
        this.brightnessObserver.start();
        this.wifiObserver.start();
        if (this.bluetoothAvailable)
            this.bluetoothObserver.start();

        // Apply changes that were postponed until the needed permission was granted
        if (silentModeRequest.hasValue()) {
            // Replays a silent-mode change that failed for lack of notification-policy access. If
            // access is still missing, the SecurityException is swallowed and the request is
            // dropped below, so the user must toggle again.
            try {
                if (silentModeRequest.getValue())
                    silentModeBoost.boost();
                else
                    silentModeBoost.unboost();
                boostAllAction.setEnabled(anyControlUnboosted());
            } catch (SecurityException e) {}
            silentModeRequest = Maybe.nothing();
        }
        // A pending timeout change is applied only if the write-settings permission is now
        // granted. In either case it is cleared, so it is tried only once.
        if (timeoutRequest.hasValue()) {
            if (canWriteSettings()) {
                if (timeoutRequest.getValue())
                    timeoutBoost.boost();
                else
                    timeoutBoost.unboost();
                boostAllAction.setEnabled(anyControlUnboosted());
            }
            timeoutRequest = Maybe.nothing();
        }
        if (brightnessRequest.hasValue()) {
            if (canWriteSettings()) {
                if (brightnessRequest.getValue())
                    brightnessBoost.boost();
                else
                    brightnessBoost.unboost();
                boostAllAction.setEnabled(anyControlUnboosted());
            }
            brightnessRequest = Maybe.nothing();
        }
    }

    /**
     * Returns true if any of the five controls reports it is not boosted, and this drives whether
     * boostAllAction is enabled.
     */
    private boolean anyControlUnboosted() {
        return !silentModeControl.isBoosted() ||
                !timeoutControl.isBoosted() ||
                !brightnessControl.isBoosted() ||
                !wifiControl.isBoosted() ||
                !bluetoothControl.isBoosted();
    }

    @Override
    public void onPause() {
        super.onPause();

        this.silentModeObserver.stop();
        this.timeoutObserver.stop();
        this.brightnessObserver.stop();
        this.wifiObserver.stop();
        if (this.bluetoothAvailable)
            this.bluetoothObserver.stop();
    }

    @Override
    protected String getAnalyticsId() {
        return "battery_boost";
    }

    /**
     * Observer callbacks re-read the setting through its boost task instead of using any value
     * from the observer, so the control always shows the fetched status.
     */
    private UICallback<Void> silentModeObserverCallback = new UICallback<Void>() {
        @Override
        protected void onComplete(Void result) {
            silentModeBoost.fetchState(silentModeStatusCallback);
        }
    };

    private UICallback<Void> timeoutObserverCallback = new UICallback<Void>() {
        @Override
        protected void onComplete(Void result) {
            timeoutBoost.fetchState(timeoutStatusCallback);
        }
    };

    private UICallback<Void> brightnessObserverCallback = new UICallback<Void>() {
        @Override
        protected void onComplete(Void result) {
            brightnessBoost.fetchState(brightnessStatusCallback);
        }
    };

    private UICallback<Void> wifiObserverCallback = new UICallback<Void>() {
        @Override
        protected void onComplete(Void result) {
            wifiBoost.fetchState(wifiStatusCallback);
        }
    };

    private UICallback<Void> bluetoothObserverCallback = new UICallback<Void>() {
        @Override
        protected void onComplete(Void result) {
            // Checked again because the callback field exists even when no Bluetooth observer was
            // created.
            if (bluetoothAvailable)
                bluetoothBoost.fetchState(bluetoothStatusCallback);
        }
    };

    private UICallback<BatteryBoost.Status> silentModeStatusCallback = new UICallback<BatteryBoost.Status>() {
        @Override
        protected void onComplete(BatteryBoost.Status result) {
            // Only BOOSTED and UNBOOSTED are handled; any other status leaves the control as it
            // was.
            switch (result) {
                case BOOSTED:
                    silentModeControl.setBoosted();
                    break;
                case UNBOOSTED:
                    silentModeControl.setUnboosted();
                    break;
            }
            boostAllAction.setEnabled(anyControlUnboosted());
        }
    };

    private UICallback<Pair<BatteryBoost.Status, Long>> timeoutStatusCallback = new UICallback<Pair<BatteryBoost.Status, Long>>() {
        @Override
        protected void onComplete(Pair<BatteryBoost.Status, Long> result) {
            switch (result.first) {
                case BOOSTED:
                    // The Long from the pair is passed to the control in both states, for example
                    // the current timeout value.
                    timeoutControl.setBoosted(result.second);
                    break;
                case UNBOOSTED:
                    timeoutControl.setUnboosted(result.second);
                    break;
            }
            boostAllAction.setEnabled(anyControlUnboosted());
        }
    };

    private UICallback<Pair<BatteryBoost.Status, Integer>> brightnessStatusCallback = new UICallback<Pair<BatteryBoost.Status, Integer>>() {
        @Override
        protected void onComplete(Pair<BatteryBoost.Status, Integer> result) {
            switch (result.first) {
                case BOOSTED:
                    // The Integer from the pair is passed on only for the unboosted state; the
                    // boosted control is set without a value.
                    brightnessControl.setBoosted();
                    break;
                case UNBOOSTED:
                    brightnessControl.setUnboosted(result.second);
                    break;
            }
            boostAllAction.setEnabled(anyControlUnboosted());
        }
    };

    private UICallback<BatteryBoost.Status> wifiStatusCallback = new UICallback<BatteryBoost.Status>() {
        @Override
        protected void onComplete(BatteryBoost.Status result) {
            switch (result) {
                case BOOSTED:
                    wifiControl.setBoosted();
                    wifiControl.setEnabled(true);
                    break;
                case UNBOOSTED:
                    wifiControl.setUnboosted();
                    wifiControl.setEnabled(true);
                    break;
                // BOOSTING and UNBOOSTING show the target state but disable the control until a
                // final BOOSTED or UNBOOSTED status re-enables it. This keeps the user from
                // toggling Wi-Fi while it is changing.
                case BOOSTING:
                    wifiControl.setBoosted();
                    wifiControl.setEnabled(false);
                    break;
                case UNBOOSTING:
                    wifiControl.setUnboosted();
                    wifiControl.setEnabled(false);
                    break;
            }
            boostAllAction.setEnabled(anyControlUnboosted());
        }
    };

    private UICallback<BatteryBoost.Status> bluetoothStatusCallback = new UICallback<BatteryBoost.Status>() {
        @Override
        protected void onComplete(BatteryBoost.Status result) {
            switch (result) {
                case BOOSTED:
                    bluetoothControl.setBoosted();
                    bluetoothControl.setEnabled(true);
                    break;
                case UNBOOSTED:
                    bluetoothControl.setUnboosted();
                    bluetoothControl.setEnabled(true);
                    break;
                // Same handling as Wi-Fi: the transitional states show the target state and keep
                // the control disabled until the change settles.
                case BOOSTING:
                    bluetoothControl.setBoosted();
                    bluetoothControl.setEnabled(false);
                    break;
                case UNBOOSTING:
                    bluetoothControl.setUnboosted();
                    bluetoothControl.setEnabled(false);
                    break;
            }
            boostAllAction.setEnabled(anyControlUnboosted());
        }
    };

    /**
     * Each ToggleListener calls boost() from onUnboosted and unboost() from onBoosted.
     */
    private BatteryBoostControl.ToggleListener silentModeListener = new BatteryBoostControl.ToggleListener() {
        @Override
        public void onUnboosted() {
            try {
                silentModeBoost.boost();
                boostAllAction.setEnabled(anyControlUnboosted());
            } catch (SecurityException e) {
                silentModeRequest = Maybe.just(true);
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
            }
        }

        @Override
        public void onBoosted() {
            try {
                silentModeBoost.unboost();
                boostAllAction.setEnabled(anyControlUnboosted());
            } catch (SecurityException e) {
                silentModeRequest = Maybe.just(false);
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
            }
        }
    };

    private BatteryBoostControl.ToggleListener timeoutListener = new BatteryBoostControl.ToggleListener() {
        @Override
        public void onUnboosted() {
            if (canWriteSettings()) {
                timeoutBoost.boost();
                boostAllAction.setEnabled(anyControlUnboosted());
            } else {
                // Opens this app's write-settings screen first and then records the wanted state.
                // onResume applies it only if canWriteSettings() is true by then.
                requestWriteSettings();
                timeoutRequest = Maybe.just(true);
            }
        }

        @Override
        public void onBoosted() {
            if (canWriteSettings()) {
                timeoutBoost.unboost();
                boostAllAction.setEnabled(anyControlUnboosted());
            } else {
                requestWriteSettings();
                timeoutRequest = Maybe.just(false);
            }
        }
    };

    private BatteryBoostControl.ToggleListener brightnessListener = new BatteryBoostControl.ToggleListener() {
        @Override
        public void onUnboosted() {
            if (canWriteSettings()) {
                brightnessBoost.boost();
                boostAllAction.setEnabled(anyControlUnboosted());
            } else {
                requestWriteSettings();
                brightnessRequest = Maybe.just(true);
            }
        }

        @Override
        public void onBoosted() {
            if (canWriteSettings()) {
                brightnessBoost.unboost();
                boostAllAction.setEnabled(anyControlUnboosted());
            } else {
                requestWriteSettings();
                brightnessRequest = Maybe.just(false);
            }
        }
    };

    private BatteryBoostControl.ToggleListener wifiListener = new BatteryBoostControl.ToggleListener() {
        @Override
        public void onUnboosted() {
            // The Wi-Fi warning dialog is shown only the first time
            if (!boostDialogHelper.isShown()) {
                boostDialogHelper.markShown();
                wifiControl.showAttentionDialog(
                        wifiDialogConfirmListener,
                        wifiDialogNegativeListener,
                        wifiDialogCancelListener
                );
            }
            else {
                // Once the dialog has been seen, Wi-Fi is boosted at once without asking again.
                wifiBoost.boost();
                boostAllAction.setEnabled(anyControlUnboosted());
            }
        }

        @Override
        public void onBoosted() {
            wifiBoost.unboost();
            boostAllAction.setEnabled(anyControlUnboosted());
        }
    };

    private DialogInterface.OnClickListener wifiDialogConfirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            wifiBoost.boost();
            boostAllAction.setEnabled(anyControlUnboosted());
        }
    };

    private DialogInterface.OnClickListener wifiDialogNegativeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Declining resets the control to unboosted and enabled, because the toggle, or
            // boostAll, may already have changed or disabled it.
            wifiControl.setUnboosted();
            wifiControl.setEnabled(true);
            boostAllAction.setEnabled(anyControlUnboosted());
        }
    };

    private DialogInterface.OnCancelListener wifiDialogCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            wifiControl.setUnboosted();
            wifiControl.setEnabled(true);
            boostAllAction.setEnabled(anyControlUnboosted());
        }
    };

    private BatteryBoostControl.ToggleListener bluetoothListener = new BatteryBoostControl.ToggleListener() {
        @Override
        public void onUnboosted() {
            // Kept as a guard, although the listener is only attached when an adapter exists.
            if (bluetoothAvailable) {
                bluetoothBoost.boost();
                boostAllAction.setEnabled(anyControlUnboosted());
            }
        }

        @Override
        public void onBoosted() {
            if (bluetoothAvailable) {
                bluetoothBoost.unboost();
                boostAllAction.setEnabled(anyControlUnboosted());
            }
        }
    };

    /**
     * Disables the button right after boostAll; the status callbacks enable it again if any
     * setting is still not boosted.
     */
    private View.OnClickListener boostAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LeanServices.getAnalytics(BatteryBoostActivity.this).track(new Analytic.Builder()
                    .withEvent(Analytic.Event.BOOST_ALL_TAPPED)
                    .build());

            boostAll();
            boostAllAction.setEnabled(false);
        }
    };
    
    private void initTroubleshootingLink() {
        troubleshootingArticleLink = (TroubleshootingArticleLinkView) findViewById(R.id.troubleshooting_article_link_view);
        troubleshootingArticleLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the troubleshooting article with the id "low-battery".
                TroubleshootingArticleActivity.start(BatteryBoostActivity.this, "low-battery");
            }
        });
    }

    /**
     * Before Android 6.0 (API 23) writing system settings needs no runtime grant, so the answer is
     * true there.
     */
    private boolean canWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return Settings.System.canWrite(this);
        else
            return true;
    }

    private void requestWriteSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package URI points the settings screen at this app's own entry.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Boosts each setting that is not yet boosted by calling the same listener as a manual toggle,
     * then disables that control until its status callback reports. Settings that are already
     * boosted are left alone.
     */
    private void boostAll() {
        if (!wifiControl.isBoosted()) {
            // If the Wi-Fi dialog has not been shown yet, this opens it instead of boosting; the
            // control stays disabled until the dialog is answered or a status arrives.
            wifiListener.onUnboosted();
            wifiControl.setEnabled(false);
        }
        if (this.bluetoothAvailable && !bluetoothControl.isBoosted()) {
            bluetoothListener.onUnboosted();
            bluetoothControl.setEnabled(false);
        }
        // silentModeListener catches its own SecurityException, stores the request and opens the
        // access screen, so the control is disabled here in both cases.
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
            // Without permission, only the request is recorded here, so that timeout and
            // brightness share a single settings-screen launch at the end.
            if (canWriteSettings()) {
                timeoutListener.onUnboosted();
                timeoutControl.setEnabled(false);
            } else
                timeoutRequest = Maybe.just(true);
        }
        if (!brightnessControl.isBoosted()) {
            if (canWriteSettings()) {
                brightnessListener.onUnboosted();
                brightnessControl.setEnabled(false);
            } else
                brightnessRequest = Maybe.just(true);
        }
        // Opens the write-settings screen once if either the timeout or the brightness change is
        // waiting. For example, if both are unboosted and permission is missing, both requests
        // become just(true) and one screen is opened.
        if (timeoutRequest.hasValue() || brightnessRequest.hasValue())
            requestWriteSettings();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only pending requests are written, so a missing key means nothing when onCreate restores
        // it.
        if (this.silentModeRequest.hasValue())
            outState.putBoolean(SILENT_MODE_CHANGE_REQUEST, this.silentModeRequest.getValue());
        if (this.timeoutRequest.hasValue())
            outState.putBoolean(SCREEN_TIMEOUT_CHANGE_REQUEST, this.timeoutRequest.getValue());
        if (this.brightnessRequest.hasValue())
            outState.putBoolean(SCREEN_BRIGHTNESS_CHANGE_REQUEST, this.brightnessRequest.getValue());
    }

    /**
     * Bundle keys shared by onCreate and onSaveInstanceState; both must use the same string for a
     * pending request to be restored.
     */
    private static final String SILENT_MODE_CHANGE_REQUEST = "silent_mode_change_request";
    private static final String SCREEN_TIMEOUT_CHANGE_REQUEST = "screen_timeout_change_request";
    private static final String SCREEN_BRIGHTNESS_CHANGE_REQUEST = "screen_brightness_change_request";
}
