package com.garnenex.diagnostic.ui.fragment;

/**
 * Alert page for "Poor Signal Battery Consumption"; the primary action opens the "poor-signal-battery" article.
 */
public class PoorSignalBatteryConsumptionAlertFragment extends ArticleAlertFragment {
    public PoorSignalBatteryConsumptionAlertFragment() {
        super("Poor Signal Battery Consumption", "poor-signal-battery");
    }
}
