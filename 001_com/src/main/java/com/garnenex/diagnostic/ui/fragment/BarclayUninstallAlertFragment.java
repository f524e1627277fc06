package com.garnenex.diagnostic.ui.fragment;

/**
 * Alert page for "Uninstall Cover App"; the primary action opens the "uninstall-cover-app" article.
 */
public class BarclayUninstallAlertFragment extends ArticleAlertFragment {
    public BarclayUninstallAlertFragment() {
        super("Uninstall Cover App", "uninstall-cover-app");
    }
}
