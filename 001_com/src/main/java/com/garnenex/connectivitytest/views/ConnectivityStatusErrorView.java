/*
 * Shows the error panel of the status control: a description and one action button, whose text and
 * click handler are set separately. The control picks one of three messages through the set
 * methods. It then attaches the matching listener through setHelpButtonOnClickListener, so each
 * error shown needs both calls.
 */
package com.garnenex.connectivitytest.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvimex.android.R;

import java.util.Locale;

public class ConnectivityStatusErrorView extends FrameLayout {

    /**
     * A TextView that acts as the button; its click listener is replaced on every error.
     */
    private TextView buttonText;
    private TextView descriptionText;

    public ConnectivityStatusErrorView(Context context) {
        this(context, null);
    }

    public ConnectivityStatusErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectivityStatusErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ConnectivityStatusErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.connectivity_status_error, this);
        descriptionText = (TextView) findViewById(R.id.connectivity_status_error_description);
        buttonText = (TextView) findViewById(R.id.connectivity_status_error_button);
    }

    public void setErrorEnabling(int type) {
        // A type of 0 selects the cellular word, and any other value selects Wi-Fi.
        String text = getResources().getString(R.string.connectivity_error_message_enabling,
                (type == 0) ? getResources().getString(R.string.cellular) : getResources().getString(R.string.wifi));
        // Upper-cases only the first character, using the device locale, and keeps the rest as
        // formatted; an empty message would throw StringIndexOutOfBoundsException.
        String capitalize = text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
        descriptionText.setText(capitalize);
        buttonText.setText(getResources().getString(R.string.retry));
    }

    /**
     * A server error gets the same retry label as an enabling error.
     */
    public void setErrorReachingServers() {
        descriptionText.setText(getResources().getString(R.string.connectivity_error_message_servers));
        buttonText.setText(getResources().getString(R.string.retry));
    }

    public void setErrorNoNetworks() {
        descriptionText.setText(getResources().getString(R.string.connectivity_error_message_no_networks));
        // The button shows the Wi-Fi settings label because the control pairs this error with the
        // settings action.
        buttonText.setText(getResources().getString(R.string.wifi_settings));
    }

    /**
     * Replaces any earlier listener, so the last listener set is the one that runs.
     */
    public void setHelpButtonOnClickListener(OnClickListener clickListener) {
        buttonText.setOnClickListener(clickListener);
    }

}
