package com.garnenex.diagnostic.ui.fragment;

/**
 * Alert page for "Rooted Device"; the primary action opens the "rooted-device" article.
 */
public class RootedAlertFragment extends ArticleAlertFragment {
    public RootedAlertFragment() {
        super("Rooted Device", "rooted-device");
    }
}
