package com.garnenex.diagnostic.ui.fragment;

/**
 * Alert page for "Battery Temperature"; the primary action opens the "battery-temperature" article.
 */
public class TemperatureAlertFragment extends ArticleAlertFragment {
    public TemperatureAlertFragment() {
        super("Battery Temperature", "battery-temperature");
    }
}
