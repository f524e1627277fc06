/*
 * Alert screen for irregular charging. Once the base class has filled its views, the primary
 * action logs a troubleshooting event and opens the irregular-charging article.
 */
package com.garnenex.diagnostic.ui.fragment;

import android.view.View;

import com.garvimex.android.R;

/**
 * Fragment displaying an alert about inconsistent charging; the primary action opens the troubleshooting article.
 */
public class InconsistentChargingAlertFragment extends AlertFragment {
    @Override
    protected void populateViews() {
        super.populateViews();
        // The button is looked up through getView() rather than cached, so this must run while the
        // view exists.
        getView().findViewById(R.id.alert_fragment_primary_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("Flapping Charger", "Troubleshooting article");
                openArticle("irregular-charging");
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.inconsistent_charging_alert_fragment_layout;
    }
}
