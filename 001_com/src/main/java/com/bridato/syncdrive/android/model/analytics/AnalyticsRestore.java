package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton holding the analytics service for restore reporting. Its queue starts empty.
 */
@Singleton
public class AnalyticsRestore implements AnalyticsEventConstants {

    private final List<String> mQueueForRestore = new ArrayList<>();
    public final AnalyticsService analyticsService;

    @Inject
    public AnalyticsRestore(final AnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    /** Reports a finished media restore with its Status, Failed Files and Total Files. */
    public void logRestoreSuccessed(Map<String, String> attributes) {
        analyticsService.trackEvent("Restore Completed", attributes);
    }

    /**
     * Reports a download session the user cancelled: Status "Cancelled", the session's Total
     * Files and, as Failed Files, those still queued.
     */
    public void reportCancelled(int totalFiles, int remainingFiles) {
        Map<String, String> attributes = new java.util.HashMap<>();
        attributes.put("Status", "Cancelled");
        attributes.put("Failed Files", String.valueOf(remainingFiles));
        attributes.put("Total Files", String.valueOf(totalFiles));
        analyticsService.trackEvent("Restore Completed", attributes);
    }
}
