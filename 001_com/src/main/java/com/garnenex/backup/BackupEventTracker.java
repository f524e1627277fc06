/*
 * Turns backup, restore and auto-backup states into analytics events. Each event is tagged with
 * the current on/off setting of every backup content type the plugin reports that maps to an
 * analytics property. Backup states can also carry an optional reason.
 */
package com.garnenex.backup;

import com.jalrorio.mobilemagnet.ContentTypeSettings;
import com.jalrorio.mobilemagnet.HLMobileMagnetPlugin;
import com.garnenex.backup.service.OperationStatus;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.data.model.Analytic;

public class BackupEventTracker {

    private final AnalyticsTracker analytics;
    private final HLMobileMagnetPlugin magnetPlugin;

    public BackupEventTracker(AnalyticsTracker analytics, HLMobileMagnetPlugin magnetPlugin) {
        this.analytics = analytics;
        this.magnetPlugin = magnetPlugin;
    }

    /**
     * Reads the plugin's auto-backup flag at call time and reports enabled or disabled with no
     * reason.
     */
    public void reportAutoBackupState() {
        report(
                magnetPlugin.GetAutoBackupSet() ?
                        Analytic.Event.AUTO_BACKUP_ENABLED :
                        Analytic.Event.AUTO_BACKUP_DISABLED
        );
    }

    /**
     * state is tested against the OperationStatus values in order, and a state matching none of
     * them reports nothing. cause is attached as REASON only when it is not null.
     */
    public void reportBackupState(String state, String cause) {
        if (OperationStatus.START.matches(state)) {
            reportEvent(Analytic.Event.BACKUP_BEGUN, cause);

        } else if (OperationStatus.SUCCESS.matches(state)) {
            reportEvent(Analytic.Event.BACKUP_SUCCEEDED, cause);

        } else if (OperationStatus.FAILURE.matches(state)) {
            reportEvent(Analytic.Event.BACKUP_FAILED, cause);

        } else if (OperationStatus.NOT_STARTED.matches(state)) {
            reportEvent(Analytic.Event.BACKUP_NOT_STARTED, cause);

        }
    }

    /**
     * Restore has no NOT_STARTED case and never carries a reason.
     */
    public void reportRestoreState(String state) {
        if (OperationStatus.START.matches(state)) {
            report(Analytic.Event.RESTORE_BEGUN);

        } else if (OperationStatus.SUCCESS.matches(state)) {
            report(Analytic.Event.RESTORE_SUCCEEDED);

        } else if (OperationStatus.FAILURE.matches(state)) {
            report(Analytic.Event.RESTORE_FAILED);
        }
    }

    private void report(Analytic.Event event) {
        reportEvent(event, null);
    }
    private void reportEvent(Analytic.Event event, String cause) {
        Analytic.Builder analytic = new Analytic.Builder().withEvent(event);
        if (cause != null) {
            analytic.withProperty(Analytic.Property.REASON, cause);
        }

        // Settings are read when the event is reported, so the properties show the content
        // selection at that moment, not when the operation began.
        for (ContentTypeSettings setting : magnetPlugin.GetContentToBackup()) {
            Analytic.Property property = toAnalyticProperty(setting.ContentType);
            if (property != null) {
                analytic.withProperty(property, setting.setOn);
            }
        }
        analytics.track(analytic.build());
    }

    /**
     * Maps a plugin file type to its analytics property; for example, CALLOG becomes CALL_LOGS.
     * Any type not listed gets null, and reportEvent leaves it out of the event.
     */
    private static Analytic.Property toAnalyticProperty(HLMobileMagnetPlugin.HLFileType type) {
        Analytic.Property property;

        switch (type) {
            case PHOTO:
                property = Analytic.Property.PHOTOS;
                break;
            case VIDEO:
                property = Analytic.Property.VIDEOS;
                break;
            case MUSIC:
                property = Analytic.Property.MUSIC;
                break;
            case DOCUMENT:
                property = Analytic.Property.DOCUMENTS;
                break;
            case CONTACTS:
                property = Analytic.Property.CONTACTS;
                break;
            case EVENTS:
                property = Analytic.Property.EVENTS;
                break;
            case SMS:
                property = Analytic.Property.SMS;
                break;
            case MMS:
                property = Analytic.Property.MMS;
                break;
            case CALLOG:
                property = Analytic.Property.CALL_LOGS;
                break;
            case WALLPAPER:
                property = Analytic.Property.WALLPAPERS;
                break;
            default:
                property = null;
                break;
        }

        return property;
    }
}
