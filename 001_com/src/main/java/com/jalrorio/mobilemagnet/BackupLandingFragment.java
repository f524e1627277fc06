/*
 * Builds the backup landing screen and runs a manual "back up now" request through a chain of
 * checks that ends by scheduling an immediate backup alarm. A tap on the backup button claims the
 * backupInProgress flag and makes sure the shared magnet is authenticated. It then runs
 * RegistrationTask off the main thread, whose result leads through startBackupFlow,
 * checkConditionsBeforeBackup and checkChargingBeforeBackup; each step either shows a dialog that
 * stops the flow or moves on, ending in startBackupAlarm. Each path that stops early clears
 * backupInProgress, mostly in a dialog button handler, so the button works again. onResume
 * refreshes the status rows from the magnet's key values and the default shared preferences, and
 * relaunches a backup that an alarm recorded as failed.
 */
package com.jalrorio.mobilemagnet;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorio.controls.DefaultListControl;
import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.mediamagnet.MediaMagnet;

public class BackupLandingFragment extends Fragment {
  /**
   * Set in onCreateView and reused by onResume and updateUsageText for their view lookups, so both
   * must run after the view is created.
   */
  private View rootView;
  /**
   * Guards against a second backup request while one is being checked. Set by the backup button;
   * cleared when a flow stops in a dialog handler or finishes in startBackupAlarm.
   */
  private boolean backupInProgress = false;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    rootView = inflater.inflate(R.layout.hl_backup_landing_page, container,
        false);
    SharedPreferences prefs = PreferenceManager
        .getDefaultSharedPreferences(getActivity());

    ((Button) rootView.findViewById(R.id.backup_now))
        .setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {

            // Block Concurrency within UI thread
            synchronized (this) {
              // The check and the set both run on the UI thread, so a second tap before the flow
              // ends returns here at once.
              if (backupInProgress) {
                return;
              } else {
                backupInProgress = true;
              }
            }

            // Check whether authentication works first
            if (!MainActivity.magnet.IsAuthenticated()) {
              // Passed to InitAuthenticate to be filled in; its contents are not read afterwards.
              ErrorStatus mergeConflictStatus = new ErrorStatus();
              boolean continueToInitAuth = MainActivity.magnet
                  .InitAuthenticate(mergeConflictStatus);

              // When InitAuthenticate returns false, the flag stays set until the user dismisses
              // the sign-in dialog, so the button stays blocked while it is shown.
              if (!continueToInitAuth) {
                // Let the user know there's an auth problem
                new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.hl_no_sign_in)
                    .setTitle(R.string.hl_no_sign_in_title)
                    .setCancelable(false)
                    .setPositiveButton(R.string.hl_ok,
                        new DialogInterface.OnClickListener() {

                          @Override
                          public void onClick(DialogInterface dialog,
                              int whichButton) {
                            dialog.dismiss();
                            backupInProgress = false;
                          }
                        }).show();

                return;
              } else {
                MainActivity.magnet.FinishAuthenticate();
                // Will have already returned if failed, so proceed
              }
            }

            // Registration is checked in the background, and onPostExecute continues the flow on
            // the UI thread through onRegistrationResult.
            new RegistrationTask().execute();

          }
        });

    DefaultListControl setting = (DefaultListControl) rootView
        .findViewById(R.id.settings);
    // Only this row is null-checked before its click is wired; the report and manage rows below
    // are used directly.
    if (setting != null) {
      setting.setOnClickListener(new View.OnClickListener() {

        public void onClick(View v) {
          // Settings cannot be opened during a running backup; the host shows a message built from
          // hl_change_settings instead. The cast requires the fragment to be hosted in a
          // MainActivity.
          if (MainActivity.isBackingUp()) {
            ((MainActivity) (getActivity()))
                .showBackupInProgress(R.string.hl_change_settings);

          } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SettingsActivity.class);
            startActivity(intent);
          }
        }
      });
    }

    DefaultListControl report = (DefaultListControl) rootView
        .findViewById(R.id.report);
    report.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), BackupProgressActivity.class);
        startActivity(intent);
      }
    });

    DefaultListControl manageBackups = (DefaultListControl) rootView
        .findViewById(R.id.manage_backups);
    manageBackups.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChoosePhoneActivity.class);
        // Passes manage_devices as true so ChoosePhoneActivity can tell this entry from its other
        // uses.
        intent.putExtra("manage_devices", true);
        startActivity(intent);
      }
    });

    // Starts PowerIdleService each time the view is built. The service returns START_STICKY and
    // registers receivers that restart failed backups when power saving or idle mode ends.
    Intent intent2 = new Intent(getActivity(), PowerIdleService.class);
    getActivity().startService(intent2);

  
    // Fills the usage line at once so it is shown before onResume runs.
    updateUsageText();
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Empty defaults keep the isEmpty checks below working when the magnet has not been created;
    // an empty status counts as "no backup yet".
    String status = "";
    String endDate = "";
    if (MainActivity.magnet != null) {
      status = MainActivity.magnet.GetKeyValue("backupStatusCode");
      endDate = MainActivity.magnet.GetKeyValue("backupEndDate");
    }
    String TAG = BackupLandingFragment.class.getSimpleName() + ".onResume:";
    String v = TAG + "backupEndDate is " + endDate;

    DefaultListControl report = (DefaultListControl) rootView
        .findViewById(R.id.report);
    ImageView recentBackup = (ImageView) rootView
        .findViewById(R.id.icon_indicator);
    // An empty status code shows the placeholder detail and disables the report row. Otherwise the
    // row shows the last end date formatted by BackupStatusStore and the recent-backup indicator
    // is made visible.
    if (status.isEmpty()) {
      report.setDetailText(getString(R.string.hl_backup_status_1_0));

      report.setTitle(getString(R.string.hl_backup_status_link_1));

      report.applyDisabledStyle();
    } else {
      report.setTitle(getString(R.string.hl_backup_status_link_1));

      report.setDetailText(String.format(
          getString(R.string.hl_backup_status_1),
          BackupStatusStore.formatDate(endDate)));
      report.applyEnabledStyle();
      recentBackup.setVisibility(View.VISIBLE);
    }

    DefaultListControl backups = (DefaultListControl) rootView
        .findViewById(R.id.manage_backups);

    SharedPreferences prefs = PreferenceManager
        .getDefaultSharedPreferences(getActivity());

    // Usage defaults to 0 and the device count to 1, so a stored usage with no stored count reads
    // as one device.
    float dataBackedUp = prefs.getFloat("userUsage", 0);
    int devicesBackedUp = prefs.getInt("numDevices", 1);

    // Any usage above zero enables the manage row with the device count; zero or missing usage
    // disables it with the placeholder text.
    if (dataBackedUp > 0) {
      backups.setDetailText(String.format(
          getString(R.string.hl_backup_status_2), devicesBackedUp));
      backups.applyEnabledStyle();
    } else {
      backups.setDetailText(getString(R.string.hl_backup_status_1_0));
      backups.applyDisabledStyle();

    }

    DefaultListControl settings = (DefaultListControl) rootView
        .findViewById(R.id.settings);
    settings.setDetailText(AlarmSchedule.getScheduleSummary(getActivity()));

    updateUsageText();
    // Resets the elapsed label to its fixed idle text and empties the step text.
    TextView pElapsed = (TextView) rootView.findViewById(R.id.backup_status_1);
    pElapsed.setText(R.string.hl_backup_status_4);

    TextView step = (TextView) rootView.findViewById(R.id.backup_items_step);
    step.setText("");

    // While a backup runs, the progress screen opens and the host activity is finished, so the
    // landing page is not left behind it.
    if (MainActivity.isBackingUp()) {
      openBackupProgress();
      getActivity().finish();
    } else {
      // look for retry in shared prefs after alarm failed
      int backupValue = prefs.getInt("failedBackup", 0);
      // A stored value of 1 leads to startBackupAlarm(false) and 2 to startBackupAlarm(true). The
      // value is zeroed with commit before scheduling, so a later onResume does not launch the
      // same retry again. Nothing happens unless BackupHelper.shouldBackupNow allows it.
      if (backupValue > 0) {
        // check to make sure a backup doesn't happen before rescheduling a
        // backup
        if (BackupHelper.shouldBackupNow(getActivity())) {
          // take the value out of shared preferences before scheduling another
          // backup
          prefs.edit().putInt("failedBackup", 0).commit();
          // second attempt flag is false on first attempt and true on second
          startBackupAlarm(backupValue == 2);
        }
      }
    }
  }

  /**
   * Continues the flow after registration succeeds. If a backup is already running it only opens
   * the progress screen; otherwise it moves on to the condition checks.
   */
  private void startBackupFlow() {
    if (MainActivity.isBackingUp()) {
      openBackupProgress();
    } else {
      String status = "";
      if (MainActivity.magnet != null) {
        status = MainActivity.magnet.GetKeyValue("backupStatusCode");
      }
      // An empty status code means no backup has finished, so a first-backup explanation is shown
      // and the checks start only after OK is pressed.
      if (status.isEmpty()) {
        new AlertDialog.Builder(getActivity())
            .setMessage(R.string.hl_first_backup)
            .setTitle(R.string.hl_first_backup_title).setCancelable(false)
            .setPositiveButton(R.string.hl_ok,
                new DialogInterface.OnClickListener() {

                  @Override
                  public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    checkConditionsBeforeBackup();
                  }
                }).show();
      } else {
        checkConditionsBeforeBackup();
      }
    }

  }

  /**
   * Runs the checks in a fixed order: plan space, enabled content, internet, power saving, the
   * Wi-Fi-only setting, a mobile data warning, then charging. The first failing check shows its
   * dialog, or sends a broadcast, and returns.
   */
  private void checkConditionsBeforeBackup() {
    // Check for plan space first, then for content
    if (MediaMagnet.hasData != null) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
      // Both values are in GB and default to 0, so with nothing stored usage is not above the plan
      // and the check passes. For example, plan 5 with usage 5.2 stops here.
      float planLimit = prefs.getFloat("userPlan", 0);
      float usageSize = prefs.getFloat("userUsage", 0);
      if (usageSize > planLimit) {
        // broadcast the insufficient space message
        Intent intent = new Intent("com.jalrorio.mobilemagnet.intent.action.INSUFFICIENTSPACE");
        LocalBroadcastManager.getInstance(BackupLandingFragment.this.getActivity()).sendBroadcast(intent);
        backupInProgress = false;
        return;
      }
    }

    // False when no content type is enabled for backup, so there is nothing to send.
    if (!BackupPreferencesFragment
        .hasAnyBackupEnabled(getActivity())) {
      // Let the user know there's no content to back up
      new AlertDialog.Builder(getActivity())
          .setMessage(R.string.hl_no_content_to_backup)
          .setTitle(R.string.hl_no_content_to_backup_title)
          .setCancelable(false)
          .setPositiveButton(R.string.hl_ok,
              new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog,
                    int whichButton) {
                  dialog.dismiss();
                  backupInProgress = false;
                }
              }).show();

      return;
    }

    // Then Check For Internet
    // true because its in the UI thread
    else if (!BackupHelper.isInternetAvailable(getActivity(), true)) {

      new AlertDialog.Builder(getActivity())
          .setMessage(R.string.hl_no_internet_connection)
          .setTitle(R.string.hl_no_internet_title).setCancelable(false)
          .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              backupInProgress = false;
            }
          }).show();
      return;
    } else if (BackupHelper.isPowerSaveBlocking(getActivity())) {
      // user is blocked by power saving settings, so notify him
      new AlertDialog.Builder(getActivity())
          .setMessage(R.string.hl_power_saving_mode)
          .setTitle(R.string.hl_power_saving_title).setCancelable(false)
          .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              backupInProgress = false;
            }
          }).show();
      return;

    } else if (AlarmSchedule
        .isOverWifiOnly(getActivity()) && !BackupHelper.isOnWifi(getActivity())) {
      // No WiFi, User set wifi only backup
      new AlertDialog.Builder(getActivity())
          .setMessage(R.string.hl_no_wifi_connection)
          .setTitle(R.string.hl_no_wifi_title).setCancelable(false)
          .setPositiveButton(R.string.hl_ok,
              new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog,
                    int whichButton) {
                  dialog.dismiss();
                  backupInProgress = false;
                }
              }).show();
      return;

    } else if (!BackupHelper.isOnWifi(getActivity())) {
      // Not on Wifi, warn about using mobile data
      new AlertDialog.Builder(getActivity())
          .setMessage(R.string.hl_mobile_data_warning)
          .setTitle(R.string.hl_mobile_data_warning_title)
          .setCancelable(false)
          .setPositiveButton(R.string.hl_ok,

          new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog,
                int whichButton) {

              // Accepting mobile data moves on to the charging check; on this dialog only Cancel
              // clears the flag.
              checkChargingBeforeBackup();

              dialog.dismiss();
            }
          })
          .setNegativeButton(R.string.hl_popup_cancel,
              new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog,
                    int whichButton) {
                  dialog.dismiss();
                  backupInProgress = false;
                }
              }).show();

      return;

    } else {

      // On Wi-Fi the flow moves to the charging check without a prompt.
      checkChargingBeforeBackup();
    }

  }

  private void checkChargingBeforeBackup() {
    // A charging-only schedule with the device unplugged asks first: Yes starts the backup anyway
    // as a first attempt, and No ends the flow and clears the flag.
    if (AlarmSchedule
        .isWhileChargingOnly(getActivity()) && !PowerConnectionReceiver.isDeviceCharging(getActivity())) {

      new AlertDialog.Builder(getActivity())
          .setMessage(R.string.hl_not_charging)
          .setTitle(R.string.hl_not_charging_title)
          .setCancelable(false)
          .setPositiveButton(R.string.hl_Yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
                startBackupAlarm(false);
            }
          })
          .setNegativeButton(R.string.hl_No, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              backupInProgress = false;

            }
          }).show();

    } else {
      startBackupAlarm(false);
    }
  }

  // secondAttempt is true if this is the second attempt at this backup
  private void startBackupAlarm(boolean secondAttempt) {
    // Schedules an alarm for the current time, passing secondAttempt through, then opens the
    // progress screen and clears the guard flag. After that, startBackupFlow's isBackingUp check
    // only reopens the progress screen.
    String TAG = BackupLandingFragment.class.getSimpleName() + ".onClick: ";
    String v = TAG + "set alarm from onclick of backup now return num ";
    // schedule backup to start now

    v += MainActivity.scheduleAlarm(getActivity(),
        System.currentTimeMillis(), 0, true, false, secondAttempt);

    MainActivity.testing = true;

    openBackupProgress();

    backupInProgress = false;
  }

  /**
   * Opens the backup progress screen; shared by the running-backup branches and startBackupAlarm.
   */
  private void openBackupProgress() {
    Intent intent = new Intent();
    intent.setClass(getActivity(), BackupProgressActivity.class);
    startActivity(intent);

  }

  /**
   * Checks the device's registration off the UI thread behind a non-cancelable progress dialog.
   * The result is 0 when already registered, -1 when the internet is unavailable, or otherwise the
   * code returned by MainActivity.registerDevice.
   */
  class RegistrationTask extends AsyncTask<String, String, Integer> {
    ProgressDialog progressDialog;

    public RegistrationTask() {
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();

      progressDialog = new ProgressDialog(getActivity());
      progressDialog.setTitle(R.string.hl_please_wait);
      progressDialog.setMessage(getActivity().getString(R.string.hl_checking_registration));
      progressDialog.setCancelable(false);
      progressDialog.show();

    }

    @Override
    protected Integer doInBackground(String... arg0) {

      // Checking the stored registration first avoids any network check for a device that is
      // already registered.
      if (MainActivity.isRegistered(getActivity())) {
        return 0;
      } else if (!BackupHelper.isInternetAvailable(getActivity(), false)) {
        // can't check registration so return -1
        return -1;
      } else {
        // This raw code is mapped through ErrorStatus.fromInt in onRegistrationResult.
        return MainActivity.registerDevice(getActivity());
      }
    }

    @Override
    protected void onPostExecute(Integer regErrorCode) {
      onRegistrationResult(regErrorCode);
    }

    protected void onRegistrationResult(Integer regErrorResult) {
      // The progress dialog is dismissed before any follow-up dialog or the backup flow starts.
      progressDialog.dismiss();
      super.onPostExecute(regErrorResult);
      // check internet
      if (regErrorResult == -1) {

        // -1 is the no-internet result from doInBackground; the flag is cleared when the user
        // dismisses the dialog.
        new AlertDialog.Builder(BackupLandingFragment.this.getActivity())
            .setMessage(R.string.hl_no_internet_connection)
            .setTitle(R.string.hl_no_internet_title).setCancelable(false)
            .setPositiveButton(R.string.hl_ok, new DialogInterface.OnClickListener() {

              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                backupInProgress = false;
              }
            }).show();

      } else {
        // Any other result, including 0, is mapped by ErrorStatus.fromInt. NoError or
        // ResourceAlreadyExists continue to startBackupFlow; any other code shows the registration
        // dialog.
        ErrorStatus registrationError = ErrorStatus.fromInt(
            BackupLandingFragment.this.getActivity()
                .getApplicationContext(), regErrorResult);
        if (registrationError.getCode() == ErrorStatus.ErrorCode.NoError
            || registrationError.getCode() == ErrorStatus.ErrorCode.ResourceAlreadyExists) {
          // already registered or there was a successful registration
          startBackupFlow();

        } else {
          // Registration failed, so the flow stops and the flag is cleared on OK.
          new AlertDialog.Builder(BackupLandingFragment.this.getActivity())
              .setMessage(R.string.hl_register_device_backup)
              .setTitle(R.string.hl_register_device_title)
              .setCancelable(false)
              .setPositiveButton(R.string.hl_ok,
                  new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                        int whichButton) {
                      dialog.dismiss();
                      backupInProgress = false;
                    }
                  }).show();

        }
      }

    }

  }

  /**
   * Writes the "used of plan" line from the stored GB values; called from both onCreateView and
   * onResume.
   */
  protected void updateUsageText() {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
    float planLimit = prefs.getFloat("userPlan", 0);
    float totalUsed = prefs.getFloat("userUsage", 0);
    // userPlan and userUsage are in GB. The plan is converted to whole MB through an int before
    // scaling, e.g. 2.5 gives 2560 MB times bytesPerMega. Fractions of a MB are dropped.
    long planSettingBytes = (long) ((int) (planLimit * 1024.0) * BaseActivity.bytesPerMega);
    // Usage is scaled straight from GB to bytes, so unlike the plan it keeps fractions of a MB.
    long planUsedBytes = (long) (totalUsed * BaseActivity.bytesPerGiga);
    TextView status = (TextView) rootView.findViewById(R.id.backup_status_0);
    // The status view is null-checked, so layouts without this line skip the update.
    if (status != null) {
      status.setText(String.format(getString(R.string.hl_formatted_usage),
          BaseActivity.formatBytes(getActivity(), planUsedBytes),
          BaseActivity.formatBytes(getActivity(), planSettingBytes)));
    }
  }

}
