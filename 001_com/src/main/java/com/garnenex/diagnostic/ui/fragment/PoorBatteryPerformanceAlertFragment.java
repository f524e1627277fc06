package com.garnenex.diagnostic.ui.fragment;

/**
 * Alert page for "Battery Performance"; the primary action opens the "battery-performance" article.
 */
public class PoorBatteryPerformanceAlertFragment extends ArticleAlertFragment {
    public PoorBatteryPerformanceAlertFragment() {
        super("Battery Performance", "battery-performance");
    }
}
