package com.garnenex.diagnostic.ui.fragment;

/**
 * Alert page for "App Performance"; the primary action opens the "app-performance" article.
 */
public class AppPerformanceAlertFragment extends ArticleAlertFragment {
    public AppPerformanceAlertFragment() {
        super("App Performance", "app-performance");
    }
}
