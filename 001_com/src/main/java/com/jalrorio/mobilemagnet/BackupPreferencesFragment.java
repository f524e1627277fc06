/*
 * A preferences screen of per-content-type backup toggles, inflated from an XML resource, whose
 * stored values live in the default shared preferences. On creation the "wizard" argument picks
 * the path: true only inflates and prunes the screen, while false first forces off every toggle
 * whose permission, superuser build flag or root check fails, then rebuilds. Between onResume and
 * onPause the fragment listens for changes. Switching on a permission-guarded toggle without
 * access triggers a permission request; if that returns false, the toggle is turned back off and a
 * dialog is shown. The two static helpers read and write the same keys and can be used without a
 * fragment.
 */
package com.jalrorio.mobilemagnet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.jalrorio.magnetbasics.FileInfo.FileType;
import com.gardania.mediaextractor.MediaExtractor;
import com.gardania.mediaextractor.utils.FileUtils;
import com.gardania.mediaextractor.utils.ShellUtils;

import java.util.ArrayList;

public class BackupPreferencesFragment extends PreferenceFragment
	implements OnSharedPreferenceChangeListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null, so the fragment has to be created with an arguments
		// bundle; a bundle without "wizard" yields false and takes the rebuild path.
		boolean wizard = getArguments().getBoolean("wizard");
		
		if (wizard)
			configurePreferences();
		else {
			rebuildPreferenceScreen();
		}
		
	}

	/**
	 * Checks to see if the user has the configuration option set to backup any type of item
	 * @param context The Android context to obtain preferences
	 * @return true if any type of item has been set to backup, false if not
	 */
	static boolean hasAnyBackupEnabled(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean superuserFeatures = context.getResources().getBoolean(R.bool.superuser_features);

		// The defaults matter on a fresh install: every key except bookmarks defaults to true, so
		// with nothing stored the first term already returns true. Because || short-circuits,
		// ShellUtils.isRootAvailable() runs only when every earlier term was false. Documents
		// count only while external storage is mounted, and the five root-only types need both the
		// superuser_features resource and root.
		return prefs.getBoolean("pref_backupContacts", true) ||
				prefs.getBoolean("pref_backupCalendar", true) ||
				prefs.getBoolean("pref_backupCallLog", true) ||
				prefs.getBoolean("pref_backupSMS", true) ||
				prefs.getBoolean("pref_backupMMS", true) ||
				prefs.getBoolean("pref_backupBookmarks", false) ||
				prefs.getBoolean("pref_backupPictures", true) ||
				prefs.getBoolean("pref_backupVideos", true) ||
				(prefs.getBoolean("pref_backupDocuments", true) && 
						FileUtils.isExternalStorageMounted()) ||
				prefs.getBoolean("pref_backupMusic", true) ||
				(prefs.getBoolean("pref_backupAPKs", true) && superuserFeatures && ShellUtils.isRootAvailable()) ||
				(prefs.getBoolean("pref_backupAccounts", true) && superuserFeatures && ShellUtils.isRootAvailable()) ||
				(prefs.getBoolean("pref_backupBluetooth", true) && superuserFeatures && ShellUtils.isRootAvailable()) ||
				(prefs.getBoolean("pref_backupWifiSettings", true) && superuserFeatures && ShellUtils.isRootAvailable()) ||
				(prefs.getBoolean("pref_backupLocale", true) && superuserFeatures && ShellUtils.isRootAvailable()) ||
				prefs.getBoolean("pref_backupWallpaper", true);
	}
	
	/**
	 * Only ever writes false, never true, so a permission granted later does not re-enable a
	 * toggle that was forced off here.
	 */
	public static void disableUnsupportedBackupPrefs(MediaExtractor mediaExtractor,
			Context context) {
		Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		boolean superuserFeatures = context.getResources().getBoolean(R.bool.superuser_features);

		if (!mediaExtractor.checkPermission(FileType.CONTACTS))
			editor.putBoolean("pref_backupContacts", false);
		if (!mediaExtractor.checkPermission(FileType.EVENTS))
			editor.putBoolean("pref_backupCalendar", false);
		if (!mediaExtractor.checkPermission(FileType.CALLOG))
			editor.putBoolean("pref_backupCallLog", false);
		if (!mediaExtractor.checkPermission(FileType.SMS))
			editor.putBoolean("pref_backupSMS", false);
		if (!mediaExtractor.checkPermission(FileType.MMS))
			editor.putBoolean("pref_backupMMS", false);
		if (!mediaExtractor.checkPermission(FileType.WALLPAPER))
			editor.putBoolean("pref_backupWallpaper", false);
		if (!mediaExtractor.checkPermission(FileType.PHOTO))
			editor.putBoolean("pref_backupPictures", false);
		if (!mediaExtractor.checkPermission(FileType.MUSIC))
			editor.putBoolean("pref_backupMusic", false);
		if (!mediaExtractor.checkPermission(FileType.VIDEO))
			editor.putBoolean("pref_backupVideos", false);
		if (!mediaExtractor.checkPermission(FileType.DOCUMENT))
			editor.putBoolean("pref_backupDocuments", false);
		// The root-only types are forced off if any one of permission, build flag or root is
		// missing, which matches the conditions hasAnyBackupEnabled uses for the same keys.
		if (!mediaExtractor.checkPermission(FileType.APK) || 
			!superuserFeatures || !ShellUtils.isRootAvailable()) {
			editor.putBoolean("pref_backupAPKs", false);
		}
		if (!mediaExtractor.checkPermission(FileType.ACCOUNTS) || 
			!superuserFeatures || !ShellUtils.isRootAvailable()) {
				editor.putBoolean("pref_backupAccounts", false);
		}
		if (!mediaExtractor.checkPermission(FileType.BLUETOOTH) || 
			!superuserFeatures || !ShellUtils.isRootAvailable()) {
				editor.putBoolean("pref_backupBluetooth", false);
		}
		if (!mediaExtractor.checkPermission(FileType.WIFI_SETTINGS) || 
			!superuserFeatures || !ShellUtils.isRootAvailable()) {
				editor.putBoolean("pref_backupWifiSettings", false);
		}
		if (!mediaExtractor.checkPermission(FileType.LOCALE) || 
			!superuserFeatures || !ShellUtils.isRootAvailable()) {
				editor.putBoolean("pref_backupLocale", false);
		}
		// commit() writes synchronously, so when rebuildPreferenceScreen inflates the screen right
		// after this call, the checkboxes already show the forced-off values.
		editor.commit();
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		String msg = "in onSharedPreferenceChanged key is " + key;
		MediaExtractor mediaExtractor = MediaExtractor.getInstance(getActivity());
		ArrayList<FileType> permissions = new ArrayList<FileType>();

		// Only these ten keys are permission-checked, and only when the new value is true. Any
		// other key, including the root-only ones, leaves the list empty. A single key can match
		// at most one branch, so the list holds at most one type.
		if (key.equalsIgnoreCase("pref_backupContacts") && prefs.getBoolean(key, true)) {
			if (!mediaExtractor.checkPermission(FileType.CONTACTS))
				permissions.add(FileType.CONTACTS);
		}
		if (key.equalsIgnoreCase("pref_backupCalendar") && prefs.getBoolean(key, true)) {
			if (!mediaExtractor.checkPermission(FileType.EVENTS))
				permissions.add(FileType.EVENTS);
		}
		if (key.equalsIgnoreCase("pref_backupCallLog") && prefs.getBoolean(key, true)) {
			if (!mediaExtractor.checkPermission(FileType.CALLOG))
				permissions.add(FileType.CALLOG);
		}
		if (key.equalsIgnoreCase("pref_backupSMS") && prefs.getBoolean(key, true)) {
			if (!mediaExtractor.checkPermission(FileType.SMS))
				permissions.add(FileType.SMS);
		}
		if (key.equalsIgnoreCase("pref_backupMMS") && prefs.getBoolean(key, true)) {
			if (!mediaExtractor.checkPermission(FileType.MMS))
				permissions.add(FileType.MMS);
		}
		if (key.equalsIgnoreCase("pref_backupWallpaper") && prefs.getBoolean(key, true)) {
			if (!mediaExtractor.checkPermission(FileType.WALLPAPER))
				permissions.add(FileType.WALLPAPER);
		}
		if (key.equalsIgnoreCase("pref_backupPictures") && prefs.getBoolean(key, true)) {
			if (!mediaExtractor.checkPermission(FileType.PHOTO))
				permissions.add(FileType.PHOTO);
		}
		if (key.equalsIgnoreCase("pref_backupMusic") && prefs.getBoolean(key, true)) {
			if (!mediaExtractor.checkPermission(FileType.MUSIC))
				permissions.add(FileType.MUSIC);
		}
		if (key.equalsIgnoreCase("pref_backupVideos") && prefs.getBoolean(key, true)) {
			if (!mediaExtractor.checkPermission(FileType.VIDEO))
				permissions.add(FileType.VIDEO);
		}
		if (key.equalsIgnoreCase("pref_backupDocuments") && prefs.getBoolean(key, true)) {
			if (!mediaExtractor.checkPermission(FileType.DOCUMENT))
				permissions.add(FileType.DOCUMENT);
		}

		if (!permissions.isEmpty()) {
			// When the request returns false, the toggle is turned off. That commit re-enters this
			// listener for the same key, but getBoolean now reads false, so no second request is
			// made.
			if (!mediaExtractor.requestPermissions(getActivity(), permissions)) {
				prefs.edit().putBoolean(key, false).commit();
				new AlertDialog.Builder(getActivity())
					.setMessage(R.string.hl_allow_access_go_to_settings)
				    .setTitle(R.string.hl_allow_access)
				    .setCancelable(false)
				    .setPositiveButton(R.string.hl_ok,
				        new DialogInterface.OnClickListener() {
				    		public void onClick(DialogInterface dialog, int id) {
				    			dialog.dismiss();
				        }
				    }).show();
			}
		}

	}

	public void rebuildPreferenceScreen() {
		Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
		MediaExtractor mediaExtractor = MediaExtractor.getInstance(getActivity());

		disableUnsupportedBackupPrefs(mediaExtractor, getActivity());
		// addPreferencesFromResource adds to the current hierarchy, so the screen is cleared
		// first; otherwise a rebuild would show every toggle twice.
		setPreferenceScreen(null);
		configurePreferences();
	}
	
	private void configurePreferences() {
		// Entries are hidden only on screen; removing a Preference here does not change its stored
		// value.
		addPreferencesFromResource(R.xml.hl_content_type_prefs);

		Preference contacts = (Preference) findPreference("pref_backupContacts");

		if (!FileUtils.isExternalStorageMounted()) {
			Preference documents = (Preference) findPreference("pref_backupDocuments");
			// The documents entry is removed only while external storage is unmounted, matching
			// the storage condition in hasAnyBackupEnabled.
			getPreferenceScreen().removePreference(documents);
		}
		
		// Root-only entries are hidden unless the build flag and root are both present. The null
		// checks allow an XML layout that omits any of them.
		if (!getResources().getBoolean(R.bool.superuser_features) || !ShellUtils.isRootAvailable()) {
			Preference apks = (Preference) findPreference("pref_backupAPKs");
			if (apks != null)
				getPreferenceScreen().removePreference(apks);
			Preference accounts = (Preference) findPreference("pref_backupAccounts");
			if (accounts != null)
				getPreferenceScreen().removePreference(accounts);
			Preference bluetooth = (Preference) findPreference("pref_backupBluetooth");
			if (bluetooth != null)
				getPreferenceScreen().removePreference(bluetooth);
			Preference wifiSettings = (Preference) findPreference("pref_backupWifiSettings");
			if (wifiSettings != null)
				getPreferenceScreen().removePreference(wifiSettings);
			Preference localeSettings = (Preference) findPreference("pref_backupLocale");
			if (localeSettings != null)
				getPreferenceScreen().removePreference(localeSettings);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registration here is paired with unregistration in onPause, so only a resumed fragment
		// reacts to changes.
		getPreferenceScreen().getSharedPreferences().
			registerOnSharedPreferenceChangeListener(this);

		// The list styling is applied once. If the view is not available yet, the flag stays false
		// and the next onResume tries again.
		if (!listPaddingApplied) {
			View view = getView();
			if (view != null) {
				ListView list = (ListView)view.findViewById(android.R.id.list);
				list.setPadding(0, 0, 0, 0);
				list.setDividerHeight(0);
				listPaddingApplied = true;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences().
			unregisterOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Starts false for each new fragment instance.
	 */
	public boolean listPaddingApplied;
}
