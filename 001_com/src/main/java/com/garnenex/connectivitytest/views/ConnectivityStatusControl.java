/*
 * Builds a composite connectivity status widget: a Wi-Fi/cellular switch between two icons, a
 * bubble whose arrow points at the active icon, and three overlaid panels for the connected,
 * connecting and error states. Outside code reports results through showWifiConnected,
 * showCellConnected and showError. User actions, flipping the switch or pressing retry, go through
 * showConnectingToWifi or showConnectingToCell, which lock the switch and notify every registered
 * ConnectionListener. Each show method sets all parts together, leaving exactly one panel visible.
 * The switch's checked state also records which network was last chosen: checked means Wi-Fi.
 */
package com.garnenex.connectivitytest.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garnenex.base.ui.control.SwitchView;
import com.garnenex.connectivitytest.state.ConnectionListener;
import com.garnenex.connectivitytest.state.ConnectivityError;
import com.garvimex.android.R;

import java.util.ArrayList;
import java.util.List;

public class ConnectivityStatusControl extends FrameLayout {

    private View progressBar;
    private ImageView cellIcon;
    private ImageView wifiIcon;
    /**
     * Tint applied to the inactive icon; the active icon's filter is cleared.
     */
    private int activeColor;
    private SwitchView toggle;
    private ConnectivityStatusBubbleView bubbleView;
    private ConnectivityStatusConnectedView connectedView;
    private ConnectivityStatusConnectingView connectingView;
    private ConnectivityStatusErrorView errorView;
    private List<ConnectionListener> listeners;

    public ConnectivityStatusControl(Context context) {
        this(context, null);
    }

    public ConnectivityStatusControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectivityStatusControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ConnectivityStatusControl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.connectivity_status_control, this);

        listeners = new ArrayList<>();

        progressBar = findViewById(R.id.connectivity_status_control_progressbar);
        cellIcon = (ImageView) findViewById(R.id.connectivity_status_control_cell_icon);
        wifiIcon = (ImageView) findViewById(R.id.connectivity_status_control_wifi_icon);
        activeColor = getResources().getColor(R.color.light_accent);

        toggle = (SwitchView) findViewById(R.id.connectivity_status_control_toggle);
        // The listener ignores changes that the switch reports as not made by the user.
        toggle.setOnCheckedChangeListener(connectionChangeListener);

        bubbleView = (ConnectivityStatusBubbleView) findViewById(R.id.connectivity_status_control_bubble);
        // Arrow positions are measured only when the layout contains a bubble.
        if (bubbleView != null) {
            bindArrowToCell();
            bindArrowToWifi();
        }

        connectedView = (ConnectivityStatusConnectedView) findViewById(R.id.connectivity_status_control_connected);
        connectingView = (ConnectivityStatusConnectingView) findViewById(R.id.connectivity_status_control_connecting);
        errorView = (ConnectivityStatusErrorView) findViewById(R.id.connectivity_status_control_error);
    }

    private void bindArrowToCell() {
        // Waits for a layout pass, when the icon has a real position and width, then removes
        // itself. The arrow is therefore set once, and a later relayout does not move it.
        cellIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The arrow x is the icon's horizontal centre measured from the root view; for
                // example, a left offset of 40 and a width of 24 give 52.
                bubbleView.setArrowPositionOnCellConnection(getAbsoluteLeft(cellIcon) + cellIcon.getWidth()*0.5f);
                cellIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void bindArrowToWifi() {
        wifiIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bubbleView.setArrowPositionOnWifiConnection(getAbsoluteLeft(wifiIcon) + wifiIcon.getWidth()*0.5f);
                wifiIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private int getAbsoluteLeft(View view) {
        // Adds getLeft up the parent chain until the parent is the root view, so the result is
        // relative to the root. For example, an icon at left 16 in a row at left 24 inside the
        // root gives 40; the root's own offset is not added.
        return (view.getParent() == view.getRootView()) ? view.getLeft()
                : view.getLeft() + getAbsoluteLeft((View) view.getParent());
    }

    /**
     * A checked switch stands for Wi-Fi; the switch is enabled again after a connecting state had
     * locked it.
     */
    public void showWifiConnected(String networkName) {
        progressBar.setVisibility(GONE);
        wifiIcon.setColorFilter(null);
        cellIcon.setColorFilter(activeColor);
        toggle.setChecked(true);
        toggle.setEnabled(true);
        bubbleView.setConnectionType(1);
        bubbleView.setConnectionState(0);
        connectedView.setConnectedTo(1, networkName);
        connectedView.setVisibility(VISIBLE);
        connectingView.setVisibility(INVISIBLE);
        errorView.setVisibility(INVISIBLE);
    }

    public void showCellConnected(String operatorName, String networkType) {
        progressBar.setVisibility(GONE);
        wifiIcon.setColorFilter(activeColor);
        cellIcon.setColorFilter(null);
        toggle.setChecked(false);
        toggle.setEnabled(true);
        bubbleView.setConnectionType(0);
        bubbleView.setConnectionState(0);
        // Operator name and network type are joined with one space into a single line.
        connectedView.setConnectedTo(0, operatorName + " " + networkType);
        connectedView.setVisibility(VISIBLE);
        connectingView.setVisibility(INVISIBLE);
        errorView.setVisibility(INVISIBLE);
    }

    public void showError(String ssid, ConnectivityError error) {
        progressBar.setVisibility(GONE);
        toggle.setEnabled(true);
        // No connection type is passed in, so the switch position decides which icon is
        // highlighted and where the arrow points.
        if (toggle.isChecked()) {
            wifiIcon.setColorFilter(null);
            cellIcon.setColorFilter(activeColor);
            bubbleView.setConnectionType(1);
        } else {
            wifiIcon.setColorFilter(activeColor);
            cellIcon.setColorFilter(null);
            bubbleView.setConnectionType(0);
        }
        bubbleView.setConnectionState(1);

        connectedView.setVisibility(INVISIBLE);
        connectingView.setVisibility(INVISIBLE);
        // NONE, CONNECT and ENABLE all fall to the default enabling message, worded for the
        // network the switch selects (checked gives 1, Wi-Fi; unchecked gives 0, cellular).
        switch (error) {
            case NETWORK_AVAILABILITY:
                errorView.setErrorNoNetworks();
                // A no-network error sends the button to the system Wi-Fi settings instead of a
                // retry.
                errorView.setHelpButtonOnClickListener(wifiSettingsClickListener);
                break;
            case SERVER:
                errorView.setErrorReachingServers();
                // Retry re-enters the connecting state for the network the switch shows.
                errorView.setHelpButtonOnClickListener(helpClickListener);
                break;
            default:
                errorView.setErrorEnabling(toggle.isChecked() ? 1 : 0);
                errorView.setHelpButtonOnClickListener(helpClickListener);
        }
        errorView.setVisibility(VISIBLE);
    }

    /**
     * Private, so it is reached only from the switch or the retry button. It locks the switch
     * until showWifiConnected, showCellConnected or showError enables it again, then notifies
     * listeners in the order they were added.
     */
    private void showConnectingToCell() {
        progressBar.setVisibility(GONE);
        wifiIcon.setColorFilter(activeColor);
        cellIcon.setColorFilter(null);
        // Sets the switch to match even when this is called from retry.
        toggle.setChecked(false);
        toggle.setEnabled(false);
        bubbleView.setConnectionType(0);
        bubbleView.setConnectionState(2);
        connectedView.setVisibility(INVISIBLE);
        connectingView.setConnectingTo(0);
        connectingView.setVisibility(VISIBLE);
        errorView.setVisibility(INVISIBLE);
        for (ConnectionListener connectionListener : listeners) {
            connectionListener.onConnectingToCell();
        }
    }

    private void showConnectingToWifi() {
        progressBar.setVisibility(GONE);
        wifiIcon.setColorFilter(null);
        cellIcon.setColorFilter(activeColor);
        toggle.setChecked(true);
        toggle.setEnabled(false);
        bubbleView.setConnectionType(1);
        bubbleView.setConnectionState(2);
        connectedView.setVisibility(INVISIBLE);
        connectingView.setConnectingTo(1);
        connectingView.setVisibility(VISIBLE);
        errorView.setVisibility(INVISIBLE);
        for (ConnectionListener connectionListener : listeners) {
            connectionListener.onConnectingToWifi();
        }
    }

    /**
     * Duplicates are not filtered, so a listener added twice is notified twice; this class has no
     * way to remove one.
     */
    public void addListener(ConnectionListener connectionListener) {
        listeners.add(connectionListener);
    }

    /**
     * Retry reads the switch, which showError left on the network that failed.
     */
    private OnClickListener helpClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (toggle.isChecked()) {
                showConnectingToWifi();
            } else {
                showConnectingToCell();
            }
        }
    };

    private OnClickListener wifiSettingsClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the system Wi-Fi settings screen; the widget's own state is unchanged, so a
            // new result has to come in through the show methods.
            getContext().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    };

    private SwitchView.UserCheckedChangeListener connectionChangeListener = new SwitchView.UserCheckedChangeListener() {
        @Override
        public void onUserChecked(SwitchView view, boolean isChecked, boolean isChangedByUser) {
            // Unchecked means cellular, checked means Wi-Fi.
            if (isChangedByUser) {
                if (!isChecked) {
                    showConnectingToCell();
                } else {
                    showConnectingToWifi();
                }
            }
        }
    };

}
