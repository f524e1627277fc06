/*
 * A settings screen that inflates the backup preferences and shows only the schedule sub-settings
 * that fit the chosen schedule type. It hides content types the device cannot back up, and reacts
 * to edits while visible. When a content type is switched on, it asks for the runtime permissions
 * that type needs. It asks for confirmation before allowing backups over mobile data, and sends a
 * local broadcast when automatic backup turns on or off. The change listener is only registered
 * between onResume and onPause. The overWifiOnly and autoBackupEnabled fields remember the last
 * accepted values so that only real transitions trigger a dialog or a broadcast.
 */
package com.jalrorio.mobilemagnet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.v4.content.LocalBroadcastManager;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractor;
import com.gardania.mediaextractor.utils.FileUtils;
import com.gardania.mediaextractor.utils.ShellUtils;

import java.util.ArrayList;

/**
 * PreferenceFragment is used for showing a preference list.
 */

public class MagnetPreferenceFragment extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The three schedule preferences are held as fields because updateScheduleVisibility removes
     * them from their category. Once removed, findPreference can no longer return them, so these
     * references are the only way to add them back.
     */
    private Preference timePreference = null;
    private Preference weekDayPreference = null;
    private Preference dayPreference = null;
    /**
     * Last accepted Wi-Fi-only value. It stays true while the mobile-data confirmation dialog is
     * open and changes only when the user confirms.
     */
    private boolean overWifiOnly = true;
    /**
     * Last known automatic-backup state, compared on each change so the broadcast is sent once per
     * actual transition.
     */
    private boolean autoBackupEnabled = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPreferences();
    }

    /**
     * The resource must be inflated before any findPreference call. The schedule references are
     * captured before updateScheduleVisibility can remove them from the hierarchy. Any schedule
     * type other than "Manual" counts as automatic backup.
     */
    private void createPreferences() {
        addPreferencesFromResource(R.xml.hl_main_prefs);
        timePreference = findPreference("pref_scheduleTime");
        weekDayPreference = findPreference("pref_scheduleWeekDay");
        dayPreference = findPreference("pref_scheduleDay");
        onPreferencesReady();
        overWifiOnly = AlarmSchedule.isOverWifiOnly(getActivity());
        ListPreference autopref = (ListPreference)findPreference("pref_scheduleType");
        autoBackupEnabled = !(autopref.getValue().equals("Manual"));
        updateScheduleVisibility();
    }

    /**
     * Empty hook, called once the schedule references are captured and before the starting states
     * are read; a subclass may override it.
     */
    public void onPreferencesReady() {

    }


    /**
     * Only the changed key is tested, so at most one content type is queued for permission. A type
     * is queued only when it is now enabled (absent counts as true) and its permission is missing.
     * The Wi-Fi-only handling may return early; otherwise the automatic-backup check and the
     * visibility refresh run for every key.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        MediaExtractor mediaExtractor = MediaExtractor.getInstance(getActivity());
        ArrayList<FileInfo.FileType> requestPermissions = new ArrayList<>();
        if(key.equalsIgnoreCase("pref_backupContacts") &&
                sharedPreferences.getBoolean(key, true) &&
                !mediaExtractor.checkPermission(FileInfo.FileType.CONTACTS)) {
            requestPermissions.add(FileInfo.FileType.CONTACTS);
        }
        if(key.equalsIgnoreCase("pref_backupCalendar") &&
                sharedPreferences.getBoolean(key, true) &&
                !mediaExtractor.checkPermission(FileInfo.FileType.EVENTS)) {
            requestPermissions.add(FileInfo.FileType.EVENTS);
        }
        if(key.equalsIgnoreCase("pref_backupCallLog") &&
                sharedPreferences.getBoolean(key, true) &&
                !mediaExtractor.checkPermission(FileInfo.FileType.CALLOG)) {
            requestPermissions.add(FileInfo.FileType.CALLOG);
        }
        if(key.equalsIgnoreCase("pref_backupSMS") &&
                sharedPreferences.getBoolean(key, true) &&
                !mediaExtractor.checkPermission(FileInfo.FileType.SMS)) {
            requestPermissions.add(FileInfo.FileType.SMS);
        }
        if(key.equalsIgnoreCase("pref_backupMMS") &&
                sharedPreferences.getBoolean(key, true) &&
                !mediaExtractor.checkPermission(FileInfo.FileType.MMS)) {
            requestPermissions.add(FileInfo.FileType.MMS);
        }
        if(key.equalsIgnoreCase("pref_backupWallpaper") &&
                sharedPreferences.getBoolean(key, true) &&
                !mediaExtractor.checkPermission(FileInfo.FileType.WALLPAPER)) {
            requestPermissions.add(FileInfo.FileType.WALLPAPER);
        }
        if(key.equalsIgnoreCase("pref_backupPictures") &&
                sharedPreferences.getBoolean(key, true) &&
                !mediaExtractor.checkPermission(FileInfo.FileType.PHOTO)) {
            requestPermissions.add(FileInfo.FileType.PHOTO);
        }
        if(key.equalsIgnoreCase("pref_backupMusic") &&
                sharedPreferences.getBoolean(key, true) &&
                !mediaExtractor.checkPermission(FileInfo.FileType.MUSIC)) {
            requestPermissions.add(FileInfo.FileType.MUSIC);
        }
        if(key.equalsIgnoreCase("pref_backupVideos") &&
                sharedPreferences.getBoolean(key, true) &&
                !mediaExtractor.checkPermission(FileInfo.FileType.VIDEO)) {
            requestPermissions.add(FileInfo.FileType.VIDEO);
        }
        if(key.equalsIgnoreCase("pref_backupDocuments") &&
                sharedPreferences.getBoolean(key, true) &&
                !mediaExtractor.checkPermission(FileInfo.FileType.DOCUMENT)) {
            requestPermissions.add(FileInfo.FileType.DOCUMENT);
        }
        if(!requestPermissions.isEmpty()) {
            // When requestPermissions returns false, the setting is forced back off and the user
            // is sent to system settings. The commit fires this listener again for the same key.
            // That second pass reads false, queues nothing and shows no dialog.
            if(!mediaExtractor.requestPermissions(getActivity(), requestPermissions)) {
                sharedPreferences.edit().putBoolean(key, false).commit();
                new AlertDialog.Builder(getActivity()).setMessage(R.string.hl_allow_access_go_to_settings)
                        .setTitle(R.string.hl_allow_access)
                        .setCancelable(false)
                        .setPositiveButton(R.string.hl_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
        // Only a change to false from a last accepted true prompts. OK clears
        // ConnectivityBroadcastReceiver.pendingSync and records false. Cancel writes true back,
        // which re-enters this listener; since overWifiOnly is still true, that pass takes the
        // else branch.
        if(key.equalsIgnoreCase("pref_overWifiOnly")) {
            boolean wifiOnly = sharedPreferences.getBoolean(key, true);
            if (wifiOnly != overWifiOnly && wifiOnly == false) {
                new AlertDialog.Builder(getActivity()).setMessage(R.string.hl_mobile_data_warning)
                        .setTitle(R.string.hl_mobile_data_warning_title)
                        .setCancelable(false)
                        .setPositiveButton(R.string.hl_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                ConnectivityBroadcastReceiver.pendingSync = false;
                                overWifiOnly = false;
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.hl_popup_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                sharedPreferences.edit().putBoolean(key, true).commit();
                                // The checkbox on screen still shows unchecked after the stored
                                // value is reset. The screen is cleared and re-inflated so it
                                // reflects the restored true.
                                MagnetPreferenceFragment.this.setPreferenceScreen(null);
                                createPreferences();
                                dialog.dismiss();
                            }
                        }).show();
                // Returning skips the automatic-backup check and the visibility refresh for this
                // event. Those run on the next change, including the one the Cancel button
                // commits.
                return;
            }
            else {
                overWifiOnly = wifiOnly;
            }
        }
        ListPreference autopref = (ListPreference)findPreference("pref_scheduleType");
        boolean currentAutobackup = !(autopref.getValue().equals("Manual"));
        // The broadcast carries the new state in the "autoBackup" extra. The field is updated
        // afterwards, so repeated edits that keep the same on/off state send nothing.
        if(currentAutobackup != autoBackupEnabled) {
            Intent intent = new Intent("com.jalrorio.mobilemagnet.intent.action.AUTOBACKUPCHANGED");
            intent.putExtra("autoBackup", currentAutobackup);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            autoBackupEnabled = currentAutobackup;
        }
        updateScheduleVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and removing in onPause means edits made while the screen is hidden
        // never reach this listener.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Manual hides time, weekday and day. Daily shows only the time. Weekly shows time and
     * weekday. Monthly shows time and day. Each shown item's summary is refreshed from its current
     * value. Any other schedule value leaves the category as it is.
     */
    private void updateScheduleVisibility() {
        ListPreference autopref = (ListPreference)findPreference("pref_scheduleType");
        String value = autopref.getValue();
        autopref.setSummary(autopref.getEntry());
        PreferenceScreen prefScreen = getPreferenceScreen();
        PreferenceCategory scheduleCategory = (PreferenceCategory) prefScreen.findPreference("pref_Schedule");
        if (value.equalsIgnoreCase("Manual")) {
            scheduleCategory.removePreference(timePreference);
            scheduleCategory.removePreference(weekDayPreference);
            scheduleCategory.removePreference(dayPreference);
        } else if (value.equalsIgnoreCase("Daily")) {
            TimePreference pref = (TimePreference)timePreference;
            pref.setSummary(AlarmSchedule.formatTime(getActivity(), pref.getTime()));
            scheduleCategory.addPreference(timePreference);
            scheduleCategory.removePreference(weekDayPreference);
            scheduleCategory.removePreference(dayPreference);
        } else if (value.equalsIgnoreCase("Weekly")) {
            TimePreference pref = (TimePreference)timePreference;
            pref.setSummary(AlarmSchedule.formatTime(getActivity(), pref.getTime()));
            scheduleCategory.addPreference(timePreference);

            ListPreference wpref = (ListPreference)weekDayPreference;
            wpref.setSummary(wpref.getEntry());
            scheduleCategory.addPreference(weekDayPreference);

            scheduleCategory.removePreference(dayPreference);
        } else if (value.equalsIgnoreCase("Monthly")) {
            TimePreference pref = (TimePreference)timePreference;
            pref.setSummary(AlarmSchedule.formatTime(getActivity(), pref.getTime()));
            scheduleCategory.addPreference(timePreference);
            scheduleCategory.removePreference(weekDayPreference);
            ListPreference dpref = (ListPreference)dayPreference;
            dpref.setSummary(dpref.getEntry());
            scheduleCategory.addPreference(dayPreference);
        }

        PreferenceCategory contentCategory = (PreferenceCategory) prefScreen.findPreference(
                "pref_ContentTypes");

        // The documents option is removed while external storage is not mounted.
        if (!FileUtils.isExternalStorageMounted()) {
            Preference documents = findPreference("pref_backupDocuments");
            if (documents != null) {
                contentCategory.removePreference(documents);
            }
        }

        // Five root-only content types are hidden unless the superuser_features resource is true
        // and root is available. The null checks are needed because this runs after every change,
        // and once removed a preference is no longer found.
        if (!getResources().getBoolean(R.bool.superuser_features) || !ShellUtils.isRootAvailable()) {
            Preference preference = findPreference("pref_backupAPKs");
            if (preference != null) {
                contentCategory.removePreference(preference);
            }
            preference = findPreference("pref_backupAccounts");
            if(preference != null) {
                contentCategory.removePreference(preference);
            }
            preference = findPreference("pref_backupBluetooth");
            if(preference != null) {
                contentCategory.removePreference(preference);
            }
            preference = findPreference("pref_backupWifiSettings");
            if(preference != null) {
                contentCategory.removePreference(preference);
            }
            preference = findPreference("pref_backupLocale");
            if(preference != null) {
                contentCategory.removePreference(preference);
            }
        }
    }
    /**
     * addPreferencesFromResource inflates into the current screen. Clearing the screen first keeps
     * a rebuild from duplicating every preference. disableUnsupportedBackupPrefs is run before the
     * rebuild.
     */
    public void loadPreferences() {
        BackupPreferencesFragment.disableUnsupportedBackupPrefs(
                MediaExtractor.getInstance(getActivity()), getActivity());
        setPreferenceScreen(null);
        createPreferences();
    }
}
