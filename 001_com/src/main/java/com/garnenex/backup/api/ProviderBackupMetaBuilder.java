/*
 * Builds a ProviderBackupMeta from the plugin's per-type space usage. It sets the caller's name
 * and auto flag and copies each content type's file count into the matching count field. Only
 * FileCount is read from each usage entry.
 */
package com.garnenex.backup.api;

import com.jalrorio.mobilemagnet.ContentConsumption;
import com.jalrorio.mobilemagnet.HLMobileMagnetPlugin;
import com.garnenex.backup.data.model.ProviderBackupMeta;

import java.util.List;

public class ProviderBackupMetaBuilder {

    private HLMobileMagnetPlugin plugin;

    public ProviderBackupMetaBuilder(HLMobileMagnetPlugin plugin) {
        this.plugin = plugin;
    }

    public ProviderBackupMeta buildMeta(String name, boolean auto) {
        // The plugin is queried once per call, so the counts reflect usage at build time.
        List<ContentConsumption> consumption = plugin.GetTotalSpaceUsedByType();

        ProviderBackupMeta meta = new ProviderBackupMeta();
        meta.name = name;
        meta.auto = auto;

        // A type missing from the list leaves its field at the model's default, and a type listed
        // twice keeps the last count.
        for (ContentConsumption item : consumption) {
            // Content types without a case, if any, are skipped because the switch has no default
            // branch.
            switch (item.ContentType) {
                case PHOTO:
                    meta.photoCount = item.FileCount;
                    break;

                case VIDEO:
                    meta.videoCount = item.FileCount;
                    break;

                case MUSIC:
                    meta.musicCount = item.FileCount;
                    break;

                case DOCUMENT:
                    meta.documentCount = item.FileCount;
                    break;

                case CONTACTS:
                    meta.contactCount = item.FileCount;
                    break;

                case EVENTS:
                    meta.eventCount = item.FileCount;
                    break;

                case SMS:
                    meta.smsCount = item.FileCount;
                    break;

                case MMS:
                    meta.mmsCount = item.FileCount;
                    break;

                case CALLOG:
                    meta.callCount = item.FileCount;
                    break;

                case WALLPAPER:
                    meta.wallpaperCount = item.FileCount;
                    break;
            }
        }

        return meta;
    }
}
