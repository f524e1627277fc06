package com.garnenex.diagnostic.ui.fragment;

/**
 * Alert page for "Weak Charger"; the primary action opens the "weak-charger" article.
 */
public class WeakChargerAlertFragment extends ArticleAlertFragment {
    public WeakChargerAlertFragment() {
        super("Weak Charger", "weak-charger");
    }
}
