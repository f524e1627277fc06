/*
 * Inflates the five boost controls and a "boost all" action, and exposes the controls through
 * getters so an owner can set their states and listen to them. The boost-all button should be
 * enabled only while some control is unboosted, but nothing here watches the controls. The owner
 * has to call refreshBoostAllButton after changing their states. Tapping the button logs
 * analytics, forwards the click to the registered listener and disables the button.
 */
package com.garnenex.batteryboost.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.garnenex.base.ui.control.ActionView;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garvimex.android.R;

public class BatteryBoostLayout extends FrameLayout {

    private SilentModeBatteryBoostControl silentModeControl;
    private TimeoutBatteryBoostControl timeoutControl;
    private BrightnessBatteryBoostControl brightnessControl;
    private WifiBatteryBoostControl wifiControl;
    private BluetoothBatteryBoostControl bluetoothControl;

    private ActionView boostAllButton;
    private View.OnClickListener boostAllListener;

    public BatteryBoostLayout(Context context) {
        this(context, null, 0);
    }

    public BatteryBoostLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryBoostLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(value = 21)
    public BatteryBoostLayout(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.battery_boost_layout, this);
        // Each cast assumes the layout puts that exact control class at that id. Otherwise the
        // cast throws ClassCastException.
        silentModeControl = (SilentModeBatteryBoostControl) findViewById(R.id
                .boost_control_silent_mode);
        timeoutControl = (TimeoutBatteryBoostControl) findViewById(R.id.boost_control_timeout);
        brightnessControl = (BrightnessBatteryBoostControl) findViewById(R.id
                .boost_control_brightness);
        wifiControl = (WifiBatteryBoostControl) findViewById(R.id.boost_control_wifi);
        bluetoothControl = (BluetoothBatteryBoostControl) findViewById(R.id.boost_control_bluetooth);
        boostAllButton = (ActionView) findViewById(R.id.boost_all_action);
        // boostAllClickHandler is declared further down, but field initializers run right after
        // super() returns, so it is already set at this point.
        boostAllButton.setOnClickListener(boostAllClickHandler);
        // With no listener set, a tap still logs and disables the button.
        boostAllListener = null;
    }

    public SilentModeBatteryBoostControl getSilentModeControl() {
        return silentModeControl;
    }

    public TimeoutBatteryBoostControl getTimeoutControl() {
        return timeoutControl;
    }

    public BrightnessBatteryBoostControl getBrightnessControl() {
        return brightnessControl;
    }

    public WifiBatteryBoostControl getWifiControl() {
        return wifiControl;
    }

    public BluetoothBatteryBoostControl getBluetoothControl() {
        return bluetoothControl;
    }

    public void setOnBoostAllClickListener(View.OnClickListener listener) {
        boostAllListener = listener;
    }

    /**
     * Enabled if at least one control is unboosted. If all five are boosted, the button is
     * disabled.
     */
    public void refreshBoostAllButton() {
        boostAllButton.setEnabled(hasUnboostedControl());
    }

    /**
     * Each isBoosted reads its control's switch, so this reflects the last state applied or
     * tapped.
     */
    private boolean hasUnboostedControl() {
        return !silentModeControl.isBoosted() || !timeoutControl.isBoosted() ||
                !brightnessControl.isBoosted() || !wifiControl.isBoosted() ||
                !bluetoothControl.isBoosted();
    }

    private View.OnClickListener boostAllClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Analytic analytic = new Analytic.Builder()
                    .withEvent(Analytic.Event.BOOST_ALL_TAPPED)
                    .build();
            LeanServices.getAnalytics(getContext()).track(analytic);
            if (boostAllListener != null) {
                boostAllListener.onClick(v);
            }
            // The button is disabled whether or not a listener exists. Only refreshBoostAllButton
            // re-enables it.
            boostAllButton.setEnabled(false);
        }
    };
}
