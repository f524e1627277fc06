/*
 * Wi-Fi boost row: it provides the Wi-Fi icon, the analytics name and a fixed title per state, and
 * can show a confirmation dialog.
 */
package com.garnenex.batteryboost.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;

import com.garvimex.android.R;

import java.util.Locale;

public class WifiBatteryBoostControl extends BatteryBoostControl {

    public WifiBatteryBoostControl(Context context) {
        this(context, null, 0);
    }

    public WifiBatteryBoostControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WifiBatteryBoostControl(Context context, AttributeSet
            attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(value = 21)
    public WifiBatteryBoostControl(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_action_wifi_100;
    }

    @Override
    protected String getTypeName() {
        // Sent as the WHICH property in the toggle analytics event.
        return "wifi";
    }

    @Override
    public void setBoosted() {
        super.setBoosted();
        // The title is set after super, which has already changed the switch and subtitle.
        title.setText(getResources().getString(R.string.wifi_boosted));
    }

    @Override
    public void setUnboosted() {
        super.setUnboosted();
        title.setText(getResources().getString(R.string.wifi_unboosted));
    }

    /**
     * Builds and shows the dialog at once, using this control's context, and passes the three
     * listeners straight through. The cancel listener fires when the dialog is dismissed without a
     * button, such as by back. Only the negative label is upper-cased, using the device's default
     * locale. Nothing here records that the dialog appeared; WifiAttentionStore keeps that flag
     * separately.
     */
    public void showAttentionDialog(DialogInterface.OnClickListener positiveListener,
                                    DialogInterface.OnClickListener negativeListener,
                                    DialogInterface.OnCancelListener cancelListener) {
        new AlertDialog.Builder(getContext())
                .setTitle(getResources().getString(R.string.attention))
                .setMessage(getResources().getString(R.string.wifi_attention_message))
                .setPositiveButton(getResources().getString(R.string.ok), positiveListener)
                .setNegativeButton(getResources().getString(R.string.cancel).toUpperCase(Locale
                        .getDefault()), negativeListener)
                .setOnCancelListener(cancelListener)
                .create().show();
    }
}
