/*
 * Shows the battery firmware alert. After the base class fills the alert layout, the primary
 * action logs a troubleshooting event and opens the firmware-health article. The secondary text
 * gets the ignore label and opens the base class's ignore dialog. The views are looked up in
 * onCreateView, so populateViews must run after it.
 */
package com.garnenex.diagnostic.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnenex.diagnostic.ui.control.AlertPrimaryAction;
import com.garvimex.android.R;

public class FirmwareHealthAlertFragment extends AlertFragment {

    AlertPrimaryAction primaryAction;
    TextView moreAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view. Each lookup below returns null if that layout lacks the
        // id, so both ids must be present.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        primaryAction = (AlertPrimaryAction) view.findViewById(R.id.alert_fragment_primary_action);
        moreAction = (TextView) view.findViewById(R.id.alert_fragment_more_action);

        return view;
    }

    @Override
    protected void populateViews() {
        super.populateViews();
        trackViewed();
        loadRepository();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.firmware_health_alert_fragment_layout;
    }

    /**
     * Despite its name, this only wires the primary click handler; tracking happens when the user
     * taps.
     */
    private void trackViewed() {
        primaryAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("Battery Firmware", "Troubleshooting article");
                openArticle("firmware-health");
            }
        });
    }

    /**
     * Replaces the secondary text with the ignore label before attaching its handler.
     */
    private void loadRepository() {
        moreAction.setText(R.string.ignore);
        moreAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIgnoreDialog("Battery Firmware");
            }
        });
    }
}
