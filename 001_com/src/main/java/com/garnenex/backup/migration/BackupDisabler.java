/*
 * Switches off scheduled backup and every content type in the backup plugin. disable first sends a
 * schedule of four zeros, then a list marking each of ten file types as not backed up. One
 * constructor takes a ready-made plugin; the other builds the plugin from a context.
 */
package com.garnenex.backup.migration;

import android.content.Context;

import com.jalrorio.mobilemagnet.ContentTypeSettings;
import com.jalrorio.mobilemagnet.HLMobileMagnetPlugin;

import java.util.ArrayList;
import java.util.List;

/** Turns off Backup related settings in JalroRio. */
public class BackupDisabler {
    private final HLMobileMagnetPlugin plugin;

    public BackupDisabler(HLMobileMagnetPlugin plugin) {
        this.plugin = plugin;
    }

    public BackupDisabler(Context context) {
        this(new HLMobileMagnetPlugin(context));
    }

    public void disable() {
        plugin.SetScheduleBackup(0,0,0,0); // off
        plugin.SetContentToBackup(buildDisabledContentSettings());
    }

    /**
     * All ten types are false, the same types BackupScheduler sends but with none taken from user
     * options.
     */
    private List<ContentTypeSettings> buildDisabledContentSettings() {
        List<ContentTypeSettings> list = new ArrayList<ContentTypeSettings>();
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.PHOTO, false));
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.VIDEO, false));
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.MUSIC, false));
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.DOCUMENT, false));
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.CONTACTS, false));
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.SMS, false));
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.MMS, false));
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.CALLOG, false));
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.WALLPAPER, false));
        list.add(new ContentTypeSettings(HLMobileMagnetPlugin.HLFileType.EVENTS, false));
        return list;
    }
}
