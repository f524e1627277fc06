/*
 * Applies a one-time transfer of backup settings to the backup plugin. runMigration acts only on
 * MigrationRequest instances, and only while MigrationPreferences says migration hasn't run. It
 * then sends the Wi-Fi flag, the last backup date and content choices when present, plus a
 * schedule at a random hour from scheduleHours and a random minute. Finally it records the
 * migration so later calls do nothing.
 */
package com.garnenex.backup.migration;

import com.jalrorio.mobilemagnet.ContentTypeSettings;
import com.jalrorio.mobilemagnet.HLMobileMagnetPlugin;
import com.garnenex.backup.data.model.BackupRestoreOptions;
import com.garnenex.common.util.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Transfers schedule and backup settings to JalroRio on migration. */
public class BackupScheduler extends MigrationCallbackFactory {
    /**
     * Candidate hours. randomHour picks one uniformly: nextInt(6) returning 2 gives hour 1.
     */
    private final int[] scheduleHours = new int[] {23, 0, 1, 2, 3, 4};
    private final HLMobileMagnetPlugin plugin;
    private final MigrationPreferences migrationPrefs;

    public BackupScheduler(HLMobileMagnetPlugin plugin, MigrationPreferences migrationPrefs) {
        this.plugin = plugin;
        this.migrationPrefs = migrationPrefs;
    }

    public void runMigration(NamedRequest req) {
        if (!migrationPrefs.isMigrated()) {
            Maybe<MigrationRequest> migrationRequest = asMigrationRequest(req);
            // Other NamedRequest types are ignored and don't mark migration as done.
            if (migrationRequest.hasValue()) {
                applySettings(migrationRequest.getValue());
                // Marked only after applySettings returns, so an exception there leaves the flag
                // unset and a later request tries again.
                migrationPrefs.markMigrated();
            }
        }
    }

    private void applySettings(MigrationRequest req) {
        plugin.SetBackupOnlyOnWIfi(req.backupOnlyOnWifi);
        if (req.lastBackupDate.hasValue()) {
            plugin.SetLastBackupDate(req.lastBackupDate.getValue());
        }

        if (req.options.hasValue()) {
            plugin.SetContentToBackup(buildContentSettings(req.options.getValue()));
        }

        scheduleBackup(req.scheduled);
    }

    /**
     * When disabled, nothing is sent, so any schedule the plugin already holds stays as it is.
     */
    private void scheduleBackup(boolean enabled) {
        if (enabled)
            plugin.SetScheduleBackup(1, 0, randomHour(), randomMinute());
    }

    private int randomHour() {
        Random r = new Random();
        int i = r.nextInt(scheduleHours.length);
        return scheduleHours[i];
    }

    private int randomMinute() {
        Random r = new Random();
        // Ranges from 0 to 59 inclusive.
        return r.nextInt(60);
    }

    private Maybe<MigrationRequest> asMigrationRequest(NamedRequest req) {
        return req instanceof MigrationRequest ? Maybe.just((MigrationRequest) req) : Maybe.<MigrationRequest>nothing();
    }

    private List<ContentTypeSettings> buildContentSettings(BackupRestoreOptions options) {
        List<ContentTypeSettings> list = new ArrayList<ContentTypeSettings>();
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.PHOTO, options.isPictures()));
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.VIDEO, options.isVideo()));
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.MUSIC, options.isAudio()));
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.DOCUMENT, options.isDocuments()));
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.CONTACTS, options.isContacts()));
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.SMS, options.isSms()));
        // MMS is switched by the SMS option.
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.MMS, options.isSms()));
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.CALLOG, options.isCalls()));
        // Wallpaper and events are always off, whatever the options say.
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.WALLPAPER, false));
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.EVENTS, false));
        return list;
    }
}
