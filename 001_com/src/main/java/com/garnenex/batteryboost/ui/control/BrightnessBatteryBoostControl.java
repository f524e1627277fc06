/*
 * Screen-brightness boost row: the boosted title is fixed text, and the unboosted title shows the
 * current brightness as a percentage.
 */
package com.garnenex.batteryboost.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.garvimex.android.R;

public class BrightnessBatteryBoostControl extends BatteryBoostControl {

    public BrightnessBatteryBoostControl(Context context) {
        this(context, null, 0);
    }

    public BrightnessBatteryBoostControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrightnessBatteryBoostControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(value = 21)
    public BrightnessBatteryBoostControl(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_action_brightness_device;
    }

    @Override
    protected String getTypeName() {
        // Sent as the WHICH property in the toggle analytics event.
        return "brightness";
    }

    @Override
    public void setBoosted() {
        super.setBoosted();
        title.setText(getResources().getString(R.string.screen_boosted));
    }

    /**
     * This overloads rather than overrides setUnboosted, so the inherited no-argument version
     * still exists and leaves the title unchanged. brightnessValue is taken on a 0 to 255 scale
     * and truncated: 128 gives 50.196, shown as "50%".
     */
    public void setUnboosted(int brightnessValue) {
        super.setUnboosted();
        double percent = (100 * (brightnessValue / 255.0));
        String percentString = String.valueOf((int) percent) + "%";
        String angleText = getResources().getString(R.string.screen_unboosted, percentString);
        title.setText(angleText);
    }
}
