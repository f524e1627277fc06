/*
 * Shows the connected line of the status control: a type label, built once from string resources,
 * and the network or operator name. The control calls setConnectedTo with 0 for cellular or 1 for
 * Wi-Fi each time it shows a connected state.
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

public class ConnectivityStatusConnectedView extends FrameLayout {

    private TextView typeText;
    private TextView nameText;
    private String[] connectedLabels;

    public ConnectivityStatusConnectedView(Context context) {
        this(context, null);
    }

    public ConnectivityStatusConnectedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectivityStatusConnectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ConnectivityStatusConnectedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Inflating into this view attaches the layout as children, so the lookups below resolve
        // within it.
        View.inflate(getContext(), R.layout.connectivity_status_connected, this);

        typeText = (TextView) findViewById(R.id.connectivity_status_connected_type_text);
        nameText = (TextView) findViewById(R.id.connectivity_status_connected_name_text);

        // index 0 = cellular, 1 = Wi-Fi
        connectedLabels = new String[2];
        // Both labels are formatted once here, so they keep the resource strings that were current
        // at construction.
        connectedLabels[0] = getResources().getString(R.string.connected_to, getResources().getString(R.string.cellular));
        connectedLabels[1] = getResources().getString(R.string.connected_to, getResources().getString(R.string.wifi));
    }

    /**
     * connectionType indexes the two labels, so only 0 and 1 are valid; the name is shown
     * unchanged.
     */
    public void setConnectedTo(int connectionType, String name) {
        typeText.setText(connectedLabels[connectionType]);
        nameText.setText(name);
    }

}
