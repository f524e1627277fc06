/*
 * Screen-timeout boost row whose title shows the timeout length in both states. It uses overloads
 * that take the timeout instead of overriding the no-argument setters.
 */
package com.garnenex.batteryboost.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.garnenex.common.util.TimeUtils;
import com.garvimex.android.R;

public class TimeoutBatteryBoostControl extends BatteryBoostControl {

    public TimeoutBatteryBoostControl(Context context) {
        this(context, null, 0);
    }

    public TimeoutBatteryBoostControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeoutBatteryBoostControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(value = 21)
    public TimeoutBatteryBoostControl(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_action_timeout;
    }

    @Override
    protected String getTypeName() {
        // Sent as the WHICH property in the toggle analytics event.
        return "timeout";
    }

    /**
     * Both overloads build the same title from the timeout. The inherited no-argument setBoosted
     * and setUnboosted still exist and leave the title unchanged.
     */
    public void setBoosted(long timeout) {
        super.setBoosted();
        title.setText(formatTimeout(timeout));
    }

    public void setUnboosted(long timeout) {
        super.setUnboosted();
        title.setText(formatTimeout(timeout));
    }

    /**
     * The timeout in milliseconds is put into short hour and minute form by TimeUtils, then
     * inserted into the timeout_boost string.
     */
    private String formatTimeout(long timeoutMs) {
        String text = TimeUtils.humanFormatHourMinuteShort(getContext(), timeoutMs);
        String timeoutText = getResources().getString(R.string.timeout_boost, text);
        return timeoutText;
    }
}
