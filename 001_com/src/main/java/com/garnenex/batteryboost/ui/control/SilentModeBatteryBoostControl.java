/*
 * Silent-mode boost row: it provides the sound icon and the analytics name, and sets a fixed title
 * for each state after the base class updates the subtitle and switch.
 */
package com.garnenex.batteryboost.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.garvimex.android.R;

public class SilentModeBatteryBoostControl extends BatteryBoostControl {

    public SilentModeBatteryBoostControl(Context context) {
        // These constructors all chain to the base constructor, which inflates the layout and
        // calls getIconRes.
        this(context, null, 0);
    }

    public SilentModeBatteryBoostControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SilentModeBatteryBoostControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(value = 21)
    public SilentModeBatteryBoostControl(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_action_sound_100;
    }

    @Override
    protected String getTypeName() {
        // Sent as the WHICH property in the toggle analytics event.
        return "silent";
    }

    @Override
    public void setBoosted() {
        super.setBoosted();
        // super runs first so the switch and subtitle change before the title.
        title.setText(getResources().getString(R.string.sound_boosted));
    }

    @Override
    public void setUnboosted() {
        super.setUnboosted();
        title.setText(getResources().getString(R.string.sound_unboosted));
    }
}
