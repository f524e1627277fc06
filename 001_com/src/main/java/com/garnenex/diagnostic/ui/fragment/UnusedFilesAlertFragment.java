package com.garnenex.diagnostic.ui.fragment;

/**
 * Alert page for "Unused Files"; the primary action opens the "unused-files" article.
 */
public class UnusedFilesAlertFragment extends ArticleAlertFragment {
    public UnusedFilesAlertFragment() {
        super("Unused Files", "unused-files");
    }
}
