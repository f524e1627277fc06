/*
 * Bluetooth boost row: it provides the Bluetooth icon and the analytics name, and after the base
 * class updates the subtitle and switch it sets the title for the current state.
 */
package com.garnenex.batteryboost.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.garvimex.android.R;

public class BluetoothBatteryBoostControl extends BatteryBoostControl {

    public BluetoothBatteryBoostControl(Context context) {
        // These constructors all chain to the base constructor, which inflates the shared layout
        // and calls getIconRes.
        this(context, null, 0);
    }

    public BluetoothBatteryBoostControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BluetoothBatteryBoostControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(value = 21)
    public BluetoothBatteryBoostControl(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_action_bluetooth;
    }

    @Override
    protected String getTypeName() {
        // Sent as the WHICH property in the toggle analytics event.
        return "bluetooth";
    }

    @Override
    public void setBoosted() {
        // super runs first so the switch and subtitle change before the title is set.
        super.setBoosted();
        title.setText(getResources().getString(R.string.bt_boosted));
    }

    @Override
    public void setUnboosted() {
        super.setUnboosted();
        title.setText(getResources().getString(R.string.bt_unboosted));
    }
}
