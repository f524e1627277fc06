/*
 * Hosts BackupPreferencesFragment for choosing which content types to back up, either standalone
 * or as one step of a setup wizard. The intent's "wizard" and "mode" extras select the layout and
 * are passed on to the next step. In wizard mode a stored "setContentTypes" preference skips
 * straight to BackupScheduleSettingsActivity. Without it, the runtime permissions each content
 * type needs are checked through MediaExtractor and requested together. Permission results rebuild
 * the fragment's preference screen.
 */
package com.jalrorio.mobilemagnet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;

import com.jalrorio.magnetbasics.FileInfo.FileType;
import com.gardania.mediaextractor.MediaExtractor;

import java.util.ArrayList;

public class ContentTypeSettingsActivity extends BaseActivity {

    /**
     * True when the intent's "wizard" extra is set; it decides the layout, the back behavior and
     * whether finishing forwards to the schedule step.
     */
    boolean wizardMode;
    /**
     * Replaced in onCreate by the intent's "mode" extra, which is null when the extra is absent;
     * the value is passed unchanged to the schedule step.
     */
    private String mode = "backup";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wizardMode = getIntent().getBooleanExtra("wizard", false);
        //check intent for mode
        mode = getIntent().getStringExtra("mode");
        String s = "mode is " + mode;

        // The wizard layout differs from the plain preference window; the fragment goes into
        // R.id.displayPrefs in both layouts.
        if (wizardMode) {
             setContentView(R.layout.hl_content_setup_pref_window);
        } else{
            setContentView(R.layout.hl_pref_window);
        }

        setupActionBar();

        registerUsageReceiver();

        // The fragment receives the wizard flag through its arguments so it can adapt to the same
        // mode as the activity.
        Bundle args = new Bundle();
        args.putBoolean("wizard", wizardMode);
        BackupPreferencesFragment fragment = new BackupPreferencesFragment();
        fragment.setArguments(args);
        // The container id R.id.displayPrefs is also used by onRequestPermissionsResult to find
        // this fragment again.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.displayPrefs, fragment)
                .commit();

        // In the wizard the close button is hidden, and the back button ends the whole wizard
        // through the finish-all broadcast instead of returning one step.
        if (wizardMode) {
            Button btn = ((Button) findViewById(R.id.close));
            if ( btn!= null ) {
                btn.setVisibility(View.GONE);
            }
            btn = ((Button) findViewById(R.id.back));
            if ( btn!= null ) {
                btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        buildUsageFilter();
                    }

                });
            }
            // Permissions are prompted only in wizard mode. When "setContentTypes" has already
            // been set in preferences, the wizard skips ahead to the next step and this screen
            // finishes; in that case the permission prompt is not shown.
            if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .getBoolean("setContentTypes", false)) {
                proceedToSchedule();
            } else {
                promptMissingPermissions();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * In wizard mode back ends the whole wizard through the finish-all broadcast instead of
     * popping just this screen.
     */
    @Override
    public void onBackPressed() {
        //exit from wizard
        if(wizardMode)
            buildUsageFilter();
        else
            super.onBackPressed();
    }

    /**
     * Only sends the finish-all broadcast from BaseActivity.
     */
    private void buildUsageFilter() {
        sendFinishAllBroadcast();
    }

    /**
     * Any click wired to this handler moves on to the next wizard step, or just closes the screen
     * outside the wizard.
     */
    public void onClick(View v) {
        proceedToSchedule();
    }

    /**
     * In the wizard this opens the schedule step with wizard=true and the same mode. In every case
     * this screen finishes, so back from the schedule step does not return here.
     */
    private void proceedToSchedule() {
        // handle next page of wizard
        if(wizardMode) {
            Intent intent = new Intent(getApplicationContext(), BackupScheduleSettingsActivity.class);
            intent.putExtra("wizard", true);
            intent.putExtra("mode", mode);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        unregisterUsageReceiver();
        super.onDestroy();
    }

    /**
     * Handles only request code 1000. The settings hint appears only for a single denied
     * permission whose rationale the system will no longer show. The fragment then rebuilds its
     * screen so it reflects the new grants.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        switch (requestCode) {
            case 1000:
                for (int i=0; i<grantResults.length; i++) {
                    boolean giv = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    String g = "permission "+permissions[i]+" granted? "+giv;
                }
                if (grantResults.length == 1 &&
                        grantResults[0] == PackageManager.PERMISSION_DENIED &&
                        ! ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.hl_allow_access_go_to_settings)
                            .setTitle(R.string.hl_allow_access)
                            .setCancelable(false)
                            .setPositiveButton(R.string.hl_ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int whichButton) {
                                            dialog.dismiss();
                                        }
                                    })
                            .show();
                }
                BackupPreferencesFragment frag =
                        (BackupPreferencesFragment)
                                getFragmentManager()
                                        .findFragmentById(R.id.displayPrefs);
                frag.rebuildPreferenceScreen();
        }
    }

    /**
     * Checks ten content types in a fixed order and collects those whose permissions are missing.
     * For example, if only CONTACTS and SMS lack access, the list is [CONTACTS, SMS]. The
     * explanatory dialog appears only when the list is non-empty, and its OK button requests all
     * of them in one call.
     */
    private void promptMissingPermissions() {
            final MediaExtractor mediaExtractor = MediaExtractor.getInstance(this);
            final ArrayList<FileType> missingTypes = new ArrayList<FileType> ();

            if (!mediaExtractor.checkPermission(FileType.CONTACTS)) {
                missingTypes.add(FileType.CONTACTS);
            }
            if (!mediaExtractor.checkPermission(FileType.EVENTS)) {
                missingTypes.add(FileType.EVENTS);
            }
            if (!mediaExtractor.checkPermission(FileType.CALLOG)) {
                missingTypes.add(FileType.CALLOG);
            }
            if (!mediaExtractor.checkPermission(FileType.SMS)) {
                missingTypes.add(FileType.SMS);
            }
            if (!mediaExtractor.checkPermission(FileType.MMS)) {
                missingTypes.add(FileType.MMS);
            }
            if (!mediaExtractor.checkPermission(FileType.WALLPAPER)) {
                missingTypes.add(FileType.WALLPAPER);
            }
            if (!mediaExtractor.checkPermission(FileType.PHOTO)) {
                missingTypes.add(FileType.PHOTO);
            }
            if (!mediaExtractor.checkPermission(FileType.MUSIC)) {
                missingTypes.add(FileType.MUSIC);
            }
            if (!mediaExtractor.checkPermission(FileType.VIDEO)) {
                missingTypes.add(FileType.VIDEO);
            }
            if (!mediaExtractor.checkPermission(FileType.DOCUMENT)) {
                missingTypes.add(FileType.DOCUMENT);
            }

            if (missingTypes.size() > 0) {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.hl_AdviceYesOrElseMessage)
                        .setTitle(R.string.hl_permissions_title)
                        .setCancelable(false)
                        .setPositiveButton(R.string.hl_ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int whichButton) {
                                        dialog.dismiss();
                                        mediaExtractor
                                                .requestPermissions(ContentTypeSettingsActivity.this,
                                                                    missingTypes);
                                    }
                                })
                        .show();
            }
    }
}
