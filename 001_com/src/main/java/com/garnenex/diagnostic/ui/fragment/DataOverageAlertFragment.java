package com.garnenex.diagnostic.ui.fragment;

/**
 * Alert page for "Data Overage"; the primary action opens the "data-overage" article.
 */
public class DataOverageAlertFragment extends ArticleAlertFragment {
    public DataOverageAlertFragment() {
        super("Data Overage", "data-overage");
    }
}
