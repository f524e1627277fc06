/*
 * Sends at most one backup-completed analytics event per backup kind, and only for a kind that was
 * first marked pending. Callers mark media, messages or contacts with setBackupPending, then call
 * reportBackupStatus with the same type code. The event is tracked once and the flag is cleared,
 * so a repeated report sends nothing until the kind is marked again. When the device is offline or
 * the event is skipped, all three flags are cleared without tracking anything.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;
import com.minonia.android.network.NetworkManager;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class AnalyticsBackup implements AnalyticsEventConstants {
    public final AnalyticsService analyticsService;
    public final NabUtil nabUtil;
    public final NetworkManager networkManager;
    public final Provider<FeatureManager> featureManagerProvider;

    public boolean mediaPending;
    public boolean messagesPending;
    public boolean contactsPending;

    @Inject
    public AnalyticsBackup(AnalyticsService analyticsService, NabUtil nabUtil, NetworkManager networkManager,
            Provider<FeatureManager> featureManagerProvider) {
        this.analyticsService = analyticsService;
        this.nabUtil = nabUtil;
        this.networkManager = networkManager;
        this.featureManagerProvider = featureManagerProvider;
    }

    // 0 = media, 1 = messages, 2 = contacts
    public final void setBackupPending(int backupType) {
        // Type codes other than 0, 1 and 2 are ignored.
        switch (backupType) {
            case 0:
                mediaPending = true;
                break;
            case 1:
                messagesPending = true;
                break;
            case 2:
                contactsPending = true;
                break;
            default:
        }
    }

    /**
     * params must be non-null, because Status and Backup Type are written into the caller's own
     * map. For example, after setBackupPending(1), calling reportBackupStatus("Success", 1,
     * params) tracks Backup Type Messages and clears messagesPending.
     */
    public final void reportBackupStatus(String status, int backupType, HashMap<String, String> params) {
        // A skipped event clears every pending flag
        if (networkManager.networkState.isOffline() || shouldSkipEvent(params)) {
            contactsPending = false;
            mediaPending = false;
            messagesPending = false;
            return;
        }
        params.put("Status", status);
        int eventType = eventBackupCompleted;
        switch (backupType) {
            case 0:
                if (mediaPending) {
                    params.put("Backup Type", "Media");
                    analyticsService.trackEvent(eventType, params);
                    mediaPending = false;
                }
                break;
            case 1:
                if (messagesPending) {
                    params.put("Backup Type", "Messages");
                    analyticsService.trackEvent(eventType, params);
                    messagesPending = false;
                }
                break;
            case 2:
                if (contactsPending) {
                    params.put("Backup Type", "Contacts");
                    analyticsService.trackEvent(eventType, params);
                    contactsPending = false;
                }
                break;
            default:
        }
    }

    public final boolean shouldSkipEvent(HashMap<String, String> params) {
        // FeatureManager is fetched from the provider on every call rather than held. An event is
        // skipped only when the flag is off and the params State equals Background exactly.
        boolean isEnabled = featureManagerProvider.get().isEnabled("tagEventBackupCompleteBackground");
        return !isEnabled && "Background".equals(params.get("State"));
    }
}
