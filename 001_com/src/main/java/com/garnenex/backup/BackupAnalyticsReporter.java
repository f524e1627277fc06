/*
 * Sends one analytics event recording which of the eight backup categories the user has checked,
 * reading each flag from a category-to-details map like the one createEmptyDetails builds.
 */
package com.garnenex.backup;

import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.data.model.BackupItemDetails;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.data.model.Analytic;

import java.util.HashMap;

public class BackupAnalyticsReporter {

    public void reportBackupSelection(AnalyticsTracker analyticsTracker,
                                      Analytic.Event analyticsEvent,
                                      HashMap<BackupCategory, BackupItemDetails> details) {
        // Every category must be in the map, or get returns null and reading isChecked throws.
        // PICTURES and AUDIOS are reported as PHOTOS and MUSIC. Events, MMS and wallpapers, which
        // BackupEventTracker can report, are not sent here.
        analyticsTracker.track(new Analytic.Builder()
                .withEvent(analyticsEvent)
                .withProperty(
                        Analytic.Property.CALL_LOGS,
                        details.get(BackupCategory.CALLS).isChecked)
                .withProperty(
                        Analytic.Property.SMS,
                        details.get(BackupCategory.SMS).isChecked)
                .withProperty(
                        Analytic.Property.CONTACTS,
                        details.get(BackupCategory.CONTACTS).isChecked)
                .withProperty(
                        Analytic.Property.BOOKMARKS,
                        details.get(BackupCategory.BOOKMARKS).isChecked)
                .withProperty(
                        Analytic.Property.PHOTOS,
                        details.get(BackupCategory.PICTURES).isChecked)
                .withProperty(
                        Analytic.Property.VIDEOS,
                        details.get(BackupCategory.VIDEOS).isChecked)
                .withProperty(
                        Analytic.Property.MUSIC,
                        details.get(BackupCategory.AUDIOS).isChecked)
                .withProperty(
                        Analytic.Property.DOCUMENTS,
                        details.get(BackupCategory.DOCUMENTS).isChecked)
                .build());
    }
}
