package com.jalrorio.mobilemagnet;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

/**
 * Hosts MagnetPreferenceFragment in R.id.displayPrefs. onRequestPermissionsResult looks the
 * fragment up again by that id.
 */
public class SettingsActivity extends BaseActivity {
  MagnetPreferenceFragment prefsFragment = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.hl_pref_window);
    setupActionBar();
    registerUsageReceiver();

    prefsFragment = new MagnetPreferenceFragment();

    FragmentManager fm = getFragmentManager();
    FragmentTransaction tx = fm.beginTransaction();
    tx.replace(R.id.displayPrefs, prefsFragment);
    tx.commit();

    findViewById(R.id.page_title).setVisibility(View.GONE);
    findViewById(R.id.controlbar).setVisibility(View.GONE);
  }

  @Override
  protected void onPause() {
    // Leaving the screen reschedules the next backup alarm, so any schedule changes made here take
    // effect.
    long timeToBeginBackup = AlarmSchedule.getNextScheduledTime(this);
    MainActivity
        .scheduleAlarm(this, timeToBeginBackup, 0, false, false, false);

    super.onPause();
  }

  @Override
  protected void onResume() {

	    // Runs on every return to the foreground, not only the first.
	    if (prefsFragment != null) {
	        prefsFragment.onPreferencesReady();
	      }
	   
    // Device registration runs on its own thread, so onResume does not wait for it.
    Runnable runRegDevice = new Runnable() {

      @Override
      public void run() {
        MainActivity.registerDevice(SettingsActivity.this);
      }
    };
    new Thread(runRegDevice).start();
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    // Receivers registered in onCreate are released before the base class tears down.
    unregisterUsageReceiver();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    switch (requestCode) {
    // Only request code 1000 is handled; other codes are ignored. If exactly one permission was
    // denied and no rationale may be shown, the user is sent to system settings. In every case the
    // fragment then reloads its preferences so it shows the current grant state.
    case 1000:
      for (int i = 0; i < grantResults.length; i++) {
        String s = "permission "
            + permissions[i]
            + " granted? "
            + (grantResults[i] == PackageManager.PERMISSION_GRANTED);

      }

      // A single requested permission was denied
      if (grantResults.length == 1
          && grantResults[0] == PackageManager.PERMISSION_DENIED) {
        // If the user triggered a Permission request and it was denied,
        // AND
        // there is a "don't ask again" checkbox, we will get
        // shouldShowRequestPermissionRationale = false
        // if we check it here. You can check it while the challenge
        // dialog is showing when Permissions are requested, or it will
        // also return false if you call it in work-flows after the
        // permission was already either granted or denied once.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
            permissions[0])) {
          // Tell the user to allow access in the settings
          new AlertDialog.Builder(SettingsActivity.this)
              .setMessage(
                  getResources().getString(
                      R.string.hl_allow_access_go_to_settings))
              .setTitle(
                  getResources().getString(R.string.hl_allow_access))
              .setCancelable(false)
              .setPositiveButton(R.string.hl_ok,
                  new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                        int which) {
                      dialog.dismiss();
                    }
                  }).show();
        }
      }
      // Reload Page either way
      ((MagnetPreferenceFragment) getFragmentManager().findFragmentById(
          R.id.displayPrefs)).loadPreferences();
      break;
    }
  }

}
