package com.garnenex.diagnostic.ui.fragment;

/**
 * Alert page for "App Data Usage"; the primary action opens the "app-data-usage" article.
 */
public class AppDataUsageAlertFragment extends ArticleAlertFragment {
    public AppDataUsageAlertFragment() {
        super("App Data Usage", "app-data-usage");
    }
}
