package com.garnenex.diagnostic.ui.fragment;

/**
 * Alert page for "App Update"; the primary action opens the "app-update" article.
 */
public class AppUpdateAlertFragment extends ArticleAlertFragment {
    public AppUpdateAlertFragment() {
        super("App Update", "app-update");
    }
}
