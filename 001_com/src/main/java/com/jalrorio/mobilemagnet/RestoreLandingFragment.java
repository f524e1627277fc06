/*
 * Shows the restore landing screen and walks a tap on the restore button through a chain of checks
 * before it opens the phone chooser. The click handler first checks the connection. It signs in to
 * the magnet service if needed and refuses while a backup runs. When the device is not yet
 * registered, it registers it in a background task. It then asks about Wi-Fi before
 * startRestoreSetup switches the app into restore state. One busy flag, shared by the handler, the
 * dialogs and the task, blocks repeated taps until one of these paths ends and clears it. onResume
 * refreshes the titles, the button and the restore report entry from saved usage and the last
 * restore status.
 */
package com.jalrorio.mobilemagnet;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalrorio.controls.DefaultListControl;
import com.jalrorio.magnetbasics.ErrorStatus;
import com.gardania.mediaextractor.utils.FileUtils;

public class RestoreLandingFragment extends Fragment {

    /**
     * Inflated layout root, kept so onResume can look up its views after onCreateView has run.
     */
    private View rootView;
    /**
     * True while a restore request is being handled. Every way out of the click chain must set it
     * back to false, or the button stays dead: a dismissed dialog, the backup-in-progress notice
     * or startRestoreSetup.
     */
    private boolean busy = false;

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater,
                             ViewGroup paramViewGroup,
                             Bundle paramBundle)
    {
        rootView = paramLayoutInflater.inflate(R.layout.hl_restore_landing_page,
                paramViewGroup, false);

        Button restoreButton = (Button)rootView.findViewById(R.id.restore_now);
        // Restore needs external storage, so the button starts disabled when it is not mounted;
        // onResume sets this again each time the screen returns.
        restoreButton.setEnabled(FileUtils.isExternalStorageMounted());
        restoreButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramView)
            {
                // The test and the set happen in one block, so a second tap while a request is in
                // flight returns at once.
                synchronized (this) {
                    if (busy) return;
                    busy = true;
                }

                // With no connection the user only sees a notice; busy is cleared when they press
                // OK, so they can tap again later.
                boolean connected = BackupHelper.isInternetAvailable(getActivity(),true);
                if(!connected){

                    AlertDialog.Builder retryDialog = new AlertDialog.Builder(getActivity());
                    retryDialog
                            .setMessage(R.string.hl_no_internet_connection)
                            .setTitle(R.string.hl_no_internet_title)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            busy = false;
                                        }
                                    }
                            );
                    retryDialog.show();
                }
                else{
                    // Sign-in takes two steps, and FinishAuthenticate is only reached after
                    // InitAuthenticate reports success.
                    if(!MainActivity.magnet.IsAuthenticated()){
                        boolean disconnected;
                        ErrorStatus error = new ErrorStatus();
                        disconnected = !MainActivity.magnet.InitAuthenticate(error);
                        // A failed sign-in shows a notice and returns; busy is released by the
                        // dialog's OK button, not here.
                        if(disconnected){

                            AlertDialog.Builder retryDialog = new AlertDialog.Builder(getActivity());
                            retryDialog
                                    .setMessage(R.string.hl_no_sign_in)
                                    .setTitle(R.string.hl_no_sign_in_title)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.hl_ok,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    busy = false;
                                                }
                                            }
                                    );
                            AlertDialog dialog = retryDialog.create();
                            dialog.show();
                            return;
                        }

                        MainActivity.magnet.FinishAuthenticate();
                    }

                    // A restore may not start while a backup runs; the activity shows a notice,
                    // and the flag is freed at once because no dialog here holds it.
                    if (MainActivity.isBackingUp()) {
                        ((BaseActivity)getActivity()).showBackupInProgress(R.string.hl_run_restore);
                        busy = false;
                    }
                    else
                    {
                        // make sure this device is registered
                        boolean deviceRegistered;

                        // A device already registered skips straight to the Wi-Fi check. Otherwise
                        // registration runs off the UI thread, and the task calls
                        // confirmWifiAndRestore itself when it succeeds.
                        deviceRegistered = MainActivity.isRegistered(getActivity());
                        if(deviceRegistered) {
                            confirmWifiAndRestore();

                            return;
                        }

                        RegistrationCheckTask task = new RegistrationCheckTask();
                        task.execute();
                    }
                }
            }
        });

        // Opens the restore progress screen whether or not a restore is running; onResume only
        // changes this entry's style and detail text.
        DefaultListControl viewReportButton = (DefaultListControl)rootView.findViewById(R.id.view_restore_report);
        viewReportButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramView)
            {
                Intent intent = new Intent();
                intent.setClass(getActivity(), RestoreProgressActivity.class);
                startActivity(intent);
            }
        });

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Stored usage above zero is taken to mean there is backed-up content; zero, or no saved
        // value, gives the no-content titles and a disabled button.
        float usage = prefs.getFloat("userUsage", 0.f);
        TextView subTitleText = (TextView)rootView.findViewById(R.id.backup_status_0);
        TextView textView = (TextView)rootView.findViewById(R.id.backup_status_1);
        TextView countTextView = (TextView)rootView.findViewById(R.id.backup_items_step);
        Button restoreButton = (Button)rootView.findViewById(R.id.restore_now);

        if (usage > 0) {
            restoreButton.setEnabled(FileUtils.isExternalStorageMounted());
            subTitleText.setText(R.string.hl_title_restore);
            textView.setText(R.string.hl_restore_subtitle);
            restoreButton.setText(R.string.hl_restore_now_label);

        } else {
            restoreButton.setEnabled(false);
            subTitleText.setText(R.string.hl_restore_no_content_title);
            textView.setText(R.string.hl_restore_no_content_subtitle);
            restoreButton.setText(R.string.hl_get_started_label);
        }
        countTextView.setText("");

        // Both values default to empty, so with no magnet instance the report entry falls into the
        // disabled branch below.
        String statusCode = "", endDate = "";
        if (MainActivity.magnet != null) {
            statusCode = MainActivity.magnet.GetKeyValue("restoreStatusCode");
            endDate = MainActivity.magnet.GetKeyValue("restoreEndDate");
        }

        View report = rootView.findViewById(R.id.view_restore_report);
        View reportLabel = rootView.findViewById(R.id.report);
        DefaultListControl restoreReport = (DefaultListControl)rootView.findViewById(R.id.view_restore_report);
        // An empty status code means no restore has been recorded; otherwise the detail text shows
        // the formatted end date of the last one.
        if (statusCode.isEmpty()) {
            restoreReport.applyDisabledStyle();
            restoreReport.setDetailText(getString(R.string.hl_restore_status_0));
        } else {
            restoreReport.applyEnabledStyle();
            restoreReport.setDetailText(String.format(getString(R.string.hl_restore_status_1), BackupStatusStore.formatDate(endDate)));
        }

        Context context = getActivity();
    }

    /**
     * Starts setup directly when the Wi-Fi-only setting is off or the device is already on Wi-Fi.
     * Otherwise it warns first: OK goes on with startRestoreSetup anyway, and Cancel only frees
     * the busy flag.
     */
    private void confirmWifiAndRestore() {
        // is Wifi Setting enabled
        boolean wifiSettingEnabled = AlarmSchedule.isOverWifiOnly(getActivity());

        if (!wifiSettingEnabled || BackupHelper.isOnWifi(getActivity())) {
            startRestoreSetup();
            return;
        }

        // warn if we are on CDMA/LTE
        AlertDialog.Builder restoreWarnBuilder = new AlertDialog.Builder(getActivity());
        restoreWarnBuilder
                .setMessage(R.string.hl_restore_no_wifi_connection)
                .setTitle(R.string.hl_restore_no_wifi_title)
                .setCancelable(false)
                .setPositiveButton(R.string.hl_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startRestoreSetup();
                                dialog.dismiss();
                            }
                        }
                )
                .setNegativeButton(R.string.hl_popup_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                busy = false;
                            }
                        }
                );
        AlertDialog dialog = restoreWarnBuilder.create();
        dialog.show();
    }

    /**
     * Prepares the magnet operations, switches the shared app state to restore, resets the media
     * extractor's done flag and opens the phone chooser, then frees busy. If the first
     * InitializeOperations call fails, it waits five seconds on the calling thread and calls it
     * once more.
     */
    private void startRestoreSetup() {
        if(!MainActivity.magnet.InitializeOperations())
        {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            MainActivity.magnet.InitializeOperations();
        }

        // The restore state and the cleared extraction flag are set before the chooser opens, so
        // the screens that follow see a fresh restore.
        MainActivity.state = MainActivity.SyncState.Restore;
        MainActivity.mediaExtractor.setExtractionDone(false);

        Intent intent = new Intent();
        intent.setClass(getActivity(), ChoosePhoneActivity.class);
        startActivity(intent);
        busy = false;
    }

    /**
     * Registers the device in the background behind a progress dialog the user cannot dismiss,
     * then either reports failure or continues with the Wi-Fi check.
     */
    class RegistrationCheckTask extends AsyncTask<String, String, Integer>
    {
        ProgressDialog progressDialog;

        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle(R.string.hl_please_wait);
            progressDialog.setMessage(getActivity().getString(R.string.hl_checking_registration));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        protected Integer doInBackground(String... paramVarArgs)
        {
            // Runs on a worker thread; the returned integer is a code that onPostExecute turns
            // into an ErrorStatus.
            return MainActivity.registerDevice(getActivity());
        }

        protected void onPostExecute(Integer result)
        {
            progressDialog.dismiss();
            super.onPostExecute(result);

            ErrorStatus es = ErrorStatus.fromInt(getActivity(), result);
            // An existing registration is treated like success, so only other codes show the
            // notice; busy is freed when the user presses OK.
            if(es.getCode() != ErrorStatus.ErrorCode.NoError && es.getCode() != ErrorStatus.ErrorCode.ResourceAlreadyExists){

                AlertDialog.Builder registerDialog = new AlertDialog.Builder(getActivity());
                registerDialog
                        .setMessage(R.string.hl_register_device_restore)
                        .setTitle(R.string.hl_register_device_title)
                        .setCancelable(false)
                        .setPositiveButton(R.string.hl_ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        busy = false;
                                    }
                                }
                        );
                AlertDialog dialog = registerDialog.create();
                dialog.show();
                return;
            }

            confirmWifiAndRestore();
        }
    }

}
