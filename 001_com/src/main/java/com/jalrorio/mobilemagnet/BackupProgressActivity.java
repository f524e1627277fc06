/*
 * Shows live and final progress of a backup: it reads per-type counts and statuses from the shared
 * MainActivity.callback object and draws one status row per FileType into the
 * llContentTypeProgress container, plus a header, subtitle, speed readout and report panel. While
 * the activity is resumed, a ProgressMessageHandler is attached to the magnet's callback, so
 * background progress messages arrive on the UI thread and are routed by their what code to the
 * matching refresh method. Public methods wrapped in runOnUiThread let other threads make the same
 * updates at any time. A single bottom button changes role with state: pause while backing up,
 * retry after a pause or an unfinished run, close once complete. Retry runs through network,
 * Wi-Fi-only, mobile-data and charging checks before scheduling an immediate alarm.
 */
package com.jalrorio.mobilemagnet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import at.grabner.circleprogress.CircleProgressView;

import com.jalrorio.magnetbasics.ErrorStatus.ErrorCode;
import com.jalrorio.magnetbasics.FileInfo.FileType;
import com.jalrorio.mediamagnet.MediaMagnet;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The static instance always points at a live activity or is null. It is set to the newest one in
 * onCreate and handed to the first remaining entry of activeActivities in onDestroy.
 */
public class BackupProgressActivity extends BaseActivity {

    /**
     * Each instance is added here in onCreate and removed in onDestroy. Being static, the list
     * spans activity lifetimes, so a newer screen can be replaced by an older one still alive.
     */
    private static ArrayList<Activity> activeActivities = new ArrayList<>();
    /**
     * Package-visible so other classes of the package can reach the current screen. It can be null
     * between activities, so callers must check it.
     */
    static BackupProgressActivity instance;

    /**
     * Taken from the magnet's GetCallback in onCreate and cast to BackupCallback. The progress
     * handler is attached to this object, while the counts and statuses come from
     * MainActivity.callback.
     */
    private BackupCallback callback;
    public LayoutInflater layoutInflater;
    /**
     * Holds one inflated status row per FileType. addContentType reuses the row on later calls
     * instead of inflating a duplicate, and removeContentTypeView drops the row from the container
     * and from this map together.
     */
    private HashMap<FileType, RelativeLayout> contentLayouts = new HashMap<>();
    /**
     * Extra row for file cleanup, inflated lazily by showCleanupProgress and kept out of
     * contentLayouts. clearContentViews sets it back to null after emptying the container, so the
     * next cleanup update inflates a fresh row.
     */
    private RelativeLayout statusLayout = null;
    /**
     * True only when the launching intent carries the "notification" extra as true. In that case,
     * closing or backing out does not start MainActivity again.
     */
    private boolean fromNotification;
    /**
     * Spinner shown while a cancel request is pending. It is dismissed either by
     * updateTitleAndButton once the paused state is seen or by onStop.
     */
    private ProgressDialog cancelDialog;
    /**
     * Spinner shown for the whole retry flow. It is dismissed by the branch that abandons the
     * retry, by resetRetryState, or by onStop.
     */
    private ProgressDialog retryDialog;
    /**
     * Set when the user confirms stopping, and cleared by updateTitleAndButton when it reaches the
     * paused branch.
     */
    private boolean cancelling = false;
    /**
     * Device name from the prefPhonename preference; empty when the preference is unset.
     */
    private String phoneName = "";
    /**
     * Blocks a second retry flow while one is in progress. Every path that abandons the retry sets
     * it back to false, and so does startRetry.
     */
    private boolean retrying = false;

    /**
     * Returns null when no activity is alive. Callers on background threads should go through the
     * public runOnUiThread wrappers rather than touching views directly.
     */
    public static BackupProgressActivity getInstance(){
        return instance;
    }

    /**
     * The steps run in this order: layout and toolbar, usage receiver, registering as instance,
     * reading the intent extra, initialising the magnet, and only then the branch on backup state.
     * That branch needs both the magnet and MainActivity.callback to exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hl_content_transfer_progress);

        setupActionBar();
        // The navigation listener is attached only when the layout contains a toolbar. It mirrors
        // the home item in onOptionsItemSelected.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null){
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Warns that leaving this screen does not stop a running backup, then falls
                    // through to the normal back handling.
                    if (MainActivity.isBackingUp()){
                        Toast.makeText(BackupProgressActivity.this, R.string.hl_backup_will_continue,
                                Toast.LENGTH_LONG).show();
                    }
                    onBackPressed();
                }
            });
        }

        // Paired with unregisterUsageReceiver in onDestroy.
        registerUsageReceiver();
        // The newest created activity becomes the instance, even if an older one is still alive in
        // activeActivities.
        instance =this;
        activeActivities.add(this);
        fromNotification = getIntent().getBooleanExtra("notification",false);
        layoutInflater = getLayoutInflater();
        // initMagnet must run before GetCallback because MainActivity.magnet is dereferenced on
        // the next line.
        MainActivity.initMagnet(this);
        callback = (com.jalrorio.mobilemagnet.BackupCallback) MainActivity.magnet.GetCallback();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty string is the fallback when the preference was never saved.
        phoneName = prefs.getString("prefPhonename","");

        final TextView title = (TextView) findViewById(R.id.progress_title);
        // showStatusMessage sets the subtitle to the collecting text; the title is then forced to
        // the extracting text on the next step, whatever showStatusMessage left there.
        showStatusMessage(getString(R.string.hl_collecting_info));

        title.setText(R.string.hl_extracting);

        final Button cancelBtn = (Button) findViewById(R.id.btnCancel);
        // There are three start states. While a backup runs, the rows are cleared and the header
        // reflects the running state. With no backup and testing off, the status is reloaded from
        // the magnet and rows are rebuilt. With testing on, which startRetry sets, the button is
        // only disabled.
        if (MainActivity.isBackingUp()) {
            clearContentViews();
            updateTitleAndButton(cancelBtn,title);
        } else if (!MainActivity.testing) {
            NotificationHelper.cancelNotifications(this);
            // A fresh BackupStatusStore replaces the shared status before addContentTypes reads
            // from it. Without this step, addContentTypes would read whatever object was there
            // before, or fail on null.
            MainActivity.callback = new BackupStatusStore(MainActivity.magnet);
            MainActivity.callback.readFromMagnet();
            clearContentViews();
            addContentTypes();
            updateTitleAndButton(cancelBtn,title);
            noopRefresh();
            // Runs after the rows are drawn, so a restarted backup updates an already built
            // screen.
            BackupHelper.restartFailedBackup(this);
        }
        else{
            cancelBtn.setEnabled(false);
        }

        if (MainActivity.callback != null && MainActivity.isBackingUp()) {
            noopRefresh();
        }

        // Cleared so the stop dialog's positive action is the only thing that can set it on this
        // instance.
        cancelDialog = null;
        // The button's meaning depends on state. The listener first refreshes the label and title
        // so the branch taken matches what is now on screen. While backing up it asks to stop;
        // after an unfinished run it retries; after BackupComplete it closes.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                updateTitleAndButton((Button) view, title);
                if (MainActivity.isBackingUp()) {

                    // The stop request is only sent after the Yes answer. No simply closes the
                    // dialog and leaves the backup running.
                    new AlertDialog.Builder(BackupProgressActivity.this)
                            .setTitle(R.string.hl_stop_backup_title)
                            .setMessage(R.string.hl_sure_want_to_cancel_backup)
                            .setPositiveButton(R.string.hl_Yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // paused is set before both cancel calls, so when isBackingUp
                                    // turns false, updateTitleAndButton shows the paused report
                                    // and dismisses cancelDialog.
                                    MainActivity.paused=true;
                                    cancelling = true;
                                    cancelDialog = ProgressDialog.show(BackupProgressActivity.this,  getString(R.string.hl_please_wait),
                                            getString(R.string.hl_cancelling_backup), true);
                                    // Both the magnet operations and the media extractor transfers
                                    // are cancelled; stopping only one would leave the other
                                    // running.
                                    MainActivity.magnet.CancelAllOperations();
                                    MainActivity.mediaExtractor.cancelTransfers();
                                }
                            }).setNegativeButton(R.string.hl_No, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else if (MainActivity.callback.backupEvent != HLMobileMagnetPlugin.HLBackupEvent.BackupComplete) {

                    // The button is disabled and the spinner shown before any check runs. Each
                    // abandoning branch below must undo both and clear retrying.
                    cancelBtn.setEnabled(false);
                    retryDialog = ProgressDialog.show(BackupProgressActivity.this,  getString(R.string.hl_please_wait),
                            getString(R.string.hl_retrying_backup), true);
                    // only one retry at a time
                    synchronized (this){
                    // A retry already in progress stops this click here.
                    if (retrying)
                        return;
                    else
                        retrying=true;}
                    // With no connection, the retry ends at an alert. retrying is cleared only
                    // when OK is pressed, so further clicks stay blocked while the alert is open.
                    if (!BackupHelper.isInternetAvailable(BackupProgressActivity.this,true)){
                        if (retryDialog!=null)
                            retryDialog.dismiss();
                        cancelBtn.setEnabled(true);
                        new AlertDialog.Builder(BackupProgressActivity.this)
                                .setMessage(R.string.hl_no_internet_connection)
                                .setTitle(R.string.hl_no_internet_title)
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                retrying = false;
                                            }
                                        })
                                .show();
                        return;}
                    // When the schedule allows Wi-Fi only and the device is not on Wi-Fi, the
                    // retry is refused with an alert instead of using mobile data.
                    if (AlarmSchedule.isOverWifiOnly(BackupProgressActivity.this)){
                        if (!BackupHelper.isOnWifi(BackupProgressActivity.this)){
                            if (retryDialog!=null)
                                retryDialog.dismiss();
                            cancelBtn.setEnabled(true);
                            new AlertDialog.Builder(BackupProgressActivity.this)
                                    .setMessage(R.string.hl_no_wifi_connection)
                                    .setTitle(R.string.hl_no_wifi_title)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.hl_ok,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    retrying = false;
                                                }
                                            })
                                    .show();
                            return;

                        }}
                    // Reaching this point off Wi-Fi means mobile data is allowed. The user is
                    // warned first: OK continues to the charging check, Cancel abandons the retry
                    // and restores the button.
                    if (!BackupHelper.isOnWifi(BackupProgressActivity.this)){
                        new AlertDialog.Builder(BackupProgressActivity.this)
                                .setMessage(R.string.hl_mobile_data_warning)
                                .setTitle(R.string.hl_mobile_data_warning_title)
                                .setCancelable(false)
                                .setPositiveButton(R.string.hl_ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                confirmChargingThenRetry();
                                                dialog.dismiss();
                                            }
                                        })
                                .setNegativeButton(R.string.hl_popup_cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        if (retryDialog != null) retryDialog.dismiss();
                                        cancelBtn.setEnabled(true);
                                        dialog.dismiss();
                                        retrying=false;
                                    }
                                }).show();
                        return;
                    }
                    // On Wi-Fi, no data warning is needed, so the flow goes straight to the
                    // charging check.
                    confirmChargingThenRetry();
                }
                else{
                    // After a completed backup the button acts as close. Notifications are cleared
                    // and MainActivity is reopened in backup mode, except when this screen was
                    // opened from a notification. The activity finishes in both cases.
                    NotificationHelper.cancelNotifications(BackupProgressActivity.this);
                    if (!fromNotification){
                        Intent myIntent = new Intent(BackupProgressActivity.this, MainActivity.class);
                        myIntent.putExtra("mode", "backup");
                        // NEW_TASK with SINGLE_TOP reuses an existing MainActivity on top of the
                        // task instead of stacking another copy.
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(myIntent);
                    }
                    finish();
                }
            }
        });
    }

    /**
     * It is created in onResume on the UI thread, so it binds to the main looper and every
     * handleMessage call may touch views. what codes not listed in the switch are ignored.
     */
    class ProgressMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            final Bundle bundle = msg.getData();
            // Each case reads its values from the message's data Bundle. Missing int or long keys
            // read as 0.
            switch (msg.what) {
                // Codes 1 and 2 are handled identically: the subtitle is redrawn as an in-progress
                // transfer.
                case 1:
                    updateTransferSubtitle(bundle, false);
                    logBytesUpdate(bundle);
                    break;
                case 2:
                    updateTransferSubtitle(bundle, false);
                    logBytesUpdate(bundle);
                    break;
                case 3:
                    // The update runs only when totalFiles is above 0. A bundle without that key
                    // reads 0 and is ignored; otherwise the subtitle is redrawn as done and every
                    // existing row is refreshed.
                    if (bundle.getInt("totalFiles") > 0){
                        updateTransferSubtitle(bundle, true);
                        updateAllContentTypes();
                    }
                    break;
                // Code 4 refreshes both the header and the rows; code 5 refreshes only the header
                // and button.
                case 4:
                    refreshTitleAndButton();
                    updateAllContentTypes();
                    break;
                case 5:
                    refreshTitleAndButton();
                    break;
                // Updates or creates the single row named by the bundle's type and status keys.
                case 8:
                    updateFileTypeProgress(bundle);
                    break;
                case 9:
                    // Like code 3, but the rows are left alone.
                    if (bundle.getInt("totalFiles") > 0){
                        updateTransferSubtitle(bundle, true);
                        logBytesUpdate(bundle);
                    }
                    break;
                case 11:
                    // The bundle must carry a non-null "message": showStatusMessage calls
                    // equalsIgnoreCase on it.
                    String statusMessage = bundle.getString("message");
                    showStatusMessage(statusMessage);
                    break;
                // Code 12 redraws speed and time; code 13 shows the scanning totals.
                case 12:
                    updateSpeedAndTime();
                    break;
                case 13:
                    showScanningProgress();
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        // Detaching the handler stops view updates while the screen is not visible. onResume makes
        // up for missed messages by redrawing the rows.
        callback.setHandler((Handler) null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new handler is attached on each resume, so updates sent while paused are not queued
        // for this screen.
        callback.setHandler(new ProgressMessageHandler());
        // Rows are rebuilt from MainActivity.callback only while a backup runs. Otherwise the rows
        // drawn in onCreate stay as they are.
        if (MainActivity.isBackingUp()) {
            addContentTypes();
        }
    }

    /**
     * Both spinners are dismissed here so none outlives the visible window. They are nulled so
     * later checks skip them.
     */
    @Override
    protected void onStop() {
        // dismiss cancel running dialog if any
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }
        if (retryDialog != null) {
            retryDialog.dismiss();
            retryDialog = null;
        }
        super.onStop();
    }

    /**
     * Does nothing when the container is missing or already empty. Otherwise it removes every row,
     * including the cleanup row.
     */
    private void clearContentViews() {
        LinearLayout villain = (LinearLayout) findViewById(R.id.llContentTypeProgress);
        if (villain != null && villain.getChildCount() > 0) {
            villain.removeAllViews();
            // Forces showCleanupProgress to inflate and add a new cleanup row, since the old one
            // is no longer attached.
            statusLayout = null;
        }
    }

    /**
     * Can be called from any thread. It puts the screen back in a state where the button can be
     * pressed again and closes the retry spinner.
     */
    public void resetRetryState(){
        runOnUiThread(new Runnable(){
            @Override
            public void run() {

                Button cancelBtn = (Button) findViewById(R.id.btnCancel);
                cancelBtn.setEnabled(true);
                if (retryDialog != null) {
                    retryDialog.dismiss();
                    retryDialog =null;
                }
            }
        });
    }
    public void refreshProgressOnUi() {
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                noopRefresh();}
        });
    }

    private void noopRefresh(){
    }
    /**
     * Can be called from any thread. It rebuilds or updates rows from the current
     * MainActivity.callback values.
     */
    public void refreshContentTypes() {
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                addContentTypes();}
        });
    }

    /**
     * Requires MainActivity.callback to be non-null. Photos, music, videos, documents and APKs get
     * a row with counts when their count is above 0; with a count of 0 they get an empty row only
     * if their status is not None. Every other type gets a row only when its status is not None,
     * with size and failures of 0. For example, numPhotos 0 with status None adds no photo row.
     */
    public void addContentTypes() {

        if (MainActivity.callback.numPhotos > 0) {
            int failedCount = MainActivity.callback.numPhotosFailed;
            int completedCount = MainActivity.callback.photosTransferred;
            long size =  MainActivity.callback.photosSize;
            // For Error or Cancelled the actual size field is passed instead of the planned size.
            // The same rule is repeated for music, videos and documents below, and in
            // updateAllContentTypes.
            if (MainActivity.callback.photoStatus == BackupCallback.ItemStatus.Error || MainActivity.callback.photoStatus == BackupCallback.ItemStatus.Cancelled) {
                size = MainActivity.callback.actualPhotosSize;
            }
            addContentType(FileType.PHOTO, MainActivity.callback.numPhotos, completedCount, MainActivity.callback.photoStatus, size, failedCount);
        }
        else if (MainActivity.callback.photoStatus != BackupCallback.ItemStatus.None) {
            // A type that has a status but no items still shows a row, with 0 of 0.
            addContentType(FileType.PHOTO, 0, 0, MainActivity.callback.photoStatus,0,0);
        }

        if (MainActivity.callback.numSongs > 0) {
            int failedCount = MainActivity.callback.numSongsFailed;
            int completedCount = MainActivity.callback.songsTransferred;
            long size =  MainActivity.callback.musicSize;
            if (MainActivity.callback.musicStatus == BackupCallback.ItemStatus.Error || MainActivity.callback.musicStatus == BackupCallback.ItemStatus.Cancelled) {
                size = MainActivity.callback.actualMusicSize;
            }
            addContentType(FileType.MUSIC, MainActivity.callback.numSongs, completedCount, MainActivity.callback.musicStatus, size, failedCount);
        }
        else if (MainActivity.callback.musicStatus != BackupCallback.ItemStatus.None) {
            addContentType(FileType.MUSIC, 0, 0, MainActivity.callback.musicStatus, 0,0);
        }


        if (MainActivity.callback.numVideos > 0) {
            int failedCount = MainActivity.callback.numVideosFailed;
            int completedCount = MainActivity.callback.videosTransferred;
            long size =  MainActivity.callback.videosSize;
            if (MainActivity.callback.videoStatus == BackupCallback.ItemStatus.Error || MainActivity.callback.videoStatus == BackupCallback.ItemStatus.Cancelled) {
                size = MainActivity.callback.actualVideosSize;
            }

            addContentType(FileType.VIDEO, MainActivity.callback.numVideos, completedCount, MainActivity.callback.videoStatus, size, failedCount);
        }
        else if (MainActivity.callback.videoStatus != BackupCallback.ItemStatus.None) {
            addContentType(FileType.VIDEO, 0, 0, MainActivity.callback.videoStatus, 0,0);
        }

        if (MainActivity.callback.numDocuments > 0) {
            int failedCount = MainActivity.callback.numDocumentsFailed;
            int completedCount = MainActivity.callback.documentsTransferred;
            long size = MainActivity.callback.docsSize;
            if (MainActivity.callback.documentStatus == BackupCallback.ItemStatus.Error || MainActivity.callback.documentStatus == BackupCallback.ItemStatus.Cancelled) {
                size = MainActivity.callback.actualDocsSize;
            }

            addContentType(FileType.DOCUMENT, MainActivity.callback.numDocuments, completedCount, MainActivity.callback.documentStatus, size, failedCount);
        }
        else if (MainActivity.callback.documentStatus != BackupCallback.ItemStatus.None) {
            addContentType(FileType.DOCUMENT, 0, 0, MainActivity.callback.documentStatus, 0,0);
        }

        // These types always pass size 0 and failures 0, so only their status and counts drive the
        // row.
        if (MainActivity.callback.contactStatus != BackupCallback.ItemStatus.None) {
            addContentType(FileType.CONTACTS, MainActivity.callback.numContacts, MainActivity.callback.contactsExtracted, MainActivity.callback.contactStatus,0,0);
        }
        if (MainActivity.callback.eventStatus != BackupCallback.ItemStatus.None) {
            addContentType(FileType.EVENTS, MainActivity.callback.numEvents, MainActivity.callback.eventsExtracted, MainActivity.callback.eventStatus,0,0);
        }
        if (MainActivity.callback.smsStatus != BackupCallback.ItemStatus.None) {
            addContentType(FileType.SMS, MainActivity.callback.numSms, MainActivity.callback.smsExtracted, MainActivity.callback.smsStatus,0,0);
        }
        if (MainActivity.callback.mmsStatus != BackupCallback.ItemStatus.None) {
            addContentType(FileType.MMS, MainActivity.callback.numMms, MainActivity.callback.mmsExtracted, MainActivity.callback.mmsStatus,0,0);
        }
        if (MainActivity.callback.callLogStatus != BackupCallback.ItemStatus.None) {
            addContentType(FileType.CALLOG, MainActivity.callback.numCallLog, MainActivity.callback.callLogExtracted, MainActivity.callback.callLogStatus,0,0);
        }

        if (MainActivity.callback.wallpaperStatus != BackupCallback.ItemStatus.None) {
            addContentType(FileType.WALLPAPER, MainActivity.callback.numWallpaper, MainActivity.callback.wallpaperExtracted, MainActivity.callback.wallpaperStatus, 0, 0);
        }


        // APKs carry a failure count like the media types, but size is always 0.
        if (MainActivity.callback.numApks > 0) {
            int failedCount = MainActivity.callback.numApksFailed;
            int completedCount = MainActivity.callback.apksTransferred;

            addContentType(FileType.APK, MainActivity.callback.numApks, completedCount, MainActivity.callback.apkStatus, 0, failedCount);
        }
        else if (MainActivity.callback.apkStatus != BackupCallback.ItemStatus.None) {
            addContentType(FileType.APK, 0, 0, MainActivity.callback.apkStatus,0,0);
        }


        if (MainActivity.callback.bookmarkStatus != BackupCallback.ItemStatus.None) {
            addContentType(FileType.BOOKMARKS, MainActivity.callback.numBookmarks, MainActivity.callback.bookmarksExtracted, MainActivity.callback.bookmarkStatus,0,0);
        }

        if (MainActivity.callback.accountsStatus != BackupCallback.ItemStatus.None) {
            addContentType(FileType.ACCOUNTS, MainActivity.callback.numAccounts, MainActivity.callback.accountsExtracted, MainActivity.callback.accountsStatus,0,0);
        }
        if (MainActivity.callback.bluetoothStatus != BackupCallback.ItemStatus.None) {
            addContentType(FileType.BLUETOOTH, MainActivity.callback.numBluetooth, MainActivity.callback.bluetoothExtracted, MainActivity.callback.bluetoothStatus,0,0);
        }
        if (MainActivity.callback.wifiSettingsStatus != BackupCallback.ItemStatus.None) {
            addContentType(FileType.WIFI_SETTINGS, MainActivity.callback.numWifiSettings, MainActivity.callback.wifiSettingsExtracted, MainActivity.callback.wifiSettingsStatus,0,0);
        }
        if (MainActivity.callback.localeStatus != BackupCallback.ItemStatus.None) {
            addContentType(FileType.LOCALE, MainActivity.callback.numLocale, MainActivity.callback.localeExtracted, MainActivity.callback.localeStatus,0,0);
        }

    }

    /**
     * Can be called from any thread. It removes the row for one type.
     */
    public void removeContentType(final FileType type) {
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                removeContentTypeView(type);}
        });
    }

    /**
     * Does nothing for a type without a row. The view and the map entry are removed together so
     * contentLayouts keeps matching the container.
     */
    private void removeContentTypeView(FileType type) {
        if (contentLayouts.containsKey(type)) {
            LinearLayout villain = (LinearLayout) findViewById(R.id.llContentTypeProgress);
            villain.removeView(contentLayouts.get(type));
            contentLayouts.remove(type);
        }
    }
    /**
     * Can be called from any thread. It creates the row when missing and then updates it, so
     * callers need not know whether it exists.
     */
    public void updateContentTypeOnUi(final FileType type, final int numItems, final int completedCount, final BackupCallback.ItemStatus status,  final long size, final int failCount) {
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                addContentType(type, numItems, completedCount, status, size, failCount);}
        });
    }


    /**
     * A new row is inflated without a parent, labelled and given its icon once, then appended.
     * Rows therefore appear in the order their types are first added. Existing rows keep their
     * label and only get a status update.
     */
    private void addContentType(FileType type, int numItems, int completedCount, BackupCallback.ItemStatus status, long size, int failCount) {

        RelativeLayout layout = null;
        if (contentLayouts.containsKey(type)) {
            layout = contentLayouts.get(type);
        } else {
            layout = (RelativeLayout) layoutInflater.inflate(R.layout.hl_content_transfer_status, null);
            TextView contentText = (TextView) layout.findViewById(R.id.tvContentName);
            ImageView contentIcon = (ImageView) layout.findViewById(R.id.contentIcon);
            contentText.setText(getString(BackupHelper.getFileTypeStringRes(type)) + "");
            contentIcon.setImageResource(BackupHelper.getFileTypeIconRes(type));
            contentLayouts.put(type, layout);
            LinearLayout villain = (LinearLayout) findViewById(R.id.llContentTypeProgress);
            villain.addView(layout);
        }
        updateFileTypeStatus(type, status, completedCount, numItems, size, failCount);

    }

    /**
     * Can be called from any thread. It replaces only the progress subtitle with the cleaning
     * text.
     */
    public void showCleaningSubtitle(){
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                TextView subtitle = (TextView) findViewById(R.id.progress_subtitle);
                subtitle.setText(R.string.hl_cleaning);
            }
        });

    }

    /**
     * Only reached when numFilesForDelete is above 0. The row shows deleted out of scheduled
     * counts: for example, 3 of 10 while backing up shows a circle with max 10 and value 3. 10 of
     * 10 shows success. Any other count once the backup has stopped shows the error icon.
     */
    private void showCleanupProgress() {
        if (statusLayout == null) {
            statusLayout = (RelativeLayout) layoutInflater.inflate(R.layout.hl_content_transfer_status, null);
            LinearLayout villain = (LinearLayout) findViewById(R.id.llContentTypeProgress);
            villain.addView(statusLayout);
        }
        TextView status = (TextView) statusLayout.findViewById(R.id.tvTransferStatus);
        status.setText(String.format("%d of %d", MainActivity.callback.numFilesDeleted, MainActivity.callback.numFilesForDelete));

        ImageView contentIcon = (ImageView) statusLayout.findViewById(R.id.contentIcon);
        contentIcon.setImageResource(R.drawable.hl_content_icon_clean);
        ImageView statusIcon = (ImageView) statusLayout.findViewById(R.id.ivStatus);
        ProgressBar pb = (ProgressBar) statusLayout.findViewById(R.id.pbExtracting);
        TextView contentText = (TextView) statusLayout.findViewById(R.id.tvContentName);
        CircleProgressView circleBar = (CircleProgressView) statusLayout.findViewById(R.id.circleProgress);
        // The equality check comes first, so a cleanup that finished during the backup already
        // shows success.
        if (MainActivity.callback.numFilesDeleted == MainActivity.callback.numFilesForDelete) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.hl_status_success);
            contentText.setText(R.string.hl_cleaned_up);
            pb.setVisibility(View.GONE);
            circleBar.setVisibility(View.GONE);
        } else if (MainActivity.isBackingUp()) {
            statusIcon.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);
            circleBar.setVisibility(View.VISIBLE);
            contentText.setText(R.string.hl_cleaning);
            circleBar.setMaxValue(MainActivity.callback.numFilesForDelete);
            circleBar.setValue(MainActivity.callback.numFilesDeleted);
        } else {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.hl_status_error);
            contentText.setText(R.string.hl_cleaned_up);
            pb.setVisibility(View.GONE);
            circleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Can be called from any thread. It redraws the header, report panel and button.
     */
    public void refreshTitleAndButtonOnUi() {
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                refreshTitleAndButton();
            }
        });
    }


    /**
     * The views are looked up on each call, so it also works when called from the handler after
     * onCreate's local references are gone.
     */
    private void refreshTitleAndButton() {
        TextView title = (TextView) findViewById(R.id.progress_title);
        Button cancelBtn = (Button) findViewById(R.id.btnCancel);
        updateTitleAndButton(cancelBtn,title );
    }


    /**
     * The text depends only on MainActivity.callback.numFailed. For example, numFailed 2 shows the
     * failed-count format in the alert color, and 0 shows the running message in the content
     * color.
     */
    private void updateTransferSubtitle(Bundle bundle, boolean doneTransfer){
        int completedCount = bundle.getInt("numTransferred");
        int numItems = bundle.getInt("totalFiles");
        TextView subtitle = (TextView) findViewById(R.id.progress_subtitle);
        int numberFailed = MainActivity.callback.numFailed;

        long bytes = 0L;

        if (!doneTransfer && bundle.containsKey("bytes")){
            bytes = bundle.getLong("bytes");
        }
        if (numberFailed > 0) {
            subtitle.setText(String.format(getString(R.string.hl_numbers_failed_fmt), numberFailed));
            subtitle.setTextColor(getResources().getColor(R.color.hl_alert));
        } else {
            subtitle.setText(R.string.hl_backup_is_running);
            subtitle.setTextColor(getResources().getColor(R.color.hl_content));
        }
    }

    private void logBytesUpdate(Bundle bundle) {
        synchronized (this) {
            long currTotal = bundle.getLong("totalBytes");
            if (currTotal != 0L) {
                long currBytes = bundle.getLong("bytes");
                String currFileName = bundle.getString("fileName");
            }
        }
    }

    /**
     * Only updates rows that already exist, because updateFileTypeStatus ignores types without a
     * row. Unlike addContentTypes, it never creates rows. It applies the same actual-size rule for
     * Error and Cancelled.
     */
    private void updateAllContentTypes() {

        if (MainActivity.callback.photoStatus != BackupCallback.ItemStatus.None) {
            long size = MainActivity.callback.photosSize;
            if (MainActivity.callback.photoStatus == BackupCallback.ItemStatus.Error || MainActivity.callback.photoStatus == BackupCallback.ItemStatus.Cancelled) {
                size = MainActivity.callback.actualPhotosSize;
            }
            updateFileTypeStatus(FileType.PHOTO, MainActivity.callback.photoStatus, MainActivity.callback.photosTransferred, MainActivity.callback.numPhotos, size, MainActivity.callback.numPhotosFailed);
        }
        if (MainActivity.callback.videoStatus != BackupCallback.ItemStatus.None) {
            long size = MainActivity.callback.videosSize;
            if (MainActivity.callback.videoStatus == BackupCallback.ItemStatus.Error || MainActivity.callback.videoStatus == BackupCallback.ItemStatus.Cancelled) {
                size = MainActivity.callback.actualVideosSize;
            }
            updateFileTypeStatus(FileType.VIDEO, MainActivity.callback.videoStatus, MainActivity.callback.videosTransferred, MainActivity.callback.numVideos, size, MainActivity.callback.numVideosFailed);
        }
        if (MainActivity.callback.documentStatus != BackupCallback.ItemStatus.None) {
            long size = MainActivity.callback.docsSize;
            if (MainActivity.callback.documentStatus == BackupCallback.ItemStatus.Error || MainActivity.callback.documentStatus == BackupCallback.ItemStatus.Cancelled) {
                size = MainActivity.callback.actualDocsSize;
            }
            updateFileTypeStatus(FileType.DOCUMENT, MainActivity.callback.documentStatus, MainActivity.callback.documentsTransferred, MainActivity.callback.numDocuments, size, MainActivity.callback.numDocumentsFailed);
        }
        if (MainActivity.callback.musicStatus != BackupCallback.ItemStatus.None) {
            long size = MainActivity.callback.musicSize;
            if (MainActivity.callback.musicStatus == BackupCallback.ItemStatus.Error || MainActivity.callback.musicStatus == BackupCallback.ItemStatus.Cancelled) {
                size = MainActivity.callback.actualMusicSize;
            }
            updateFileTypeStatus(FileType.MUSIC, MainActivity.callback.musicStatus, MainActivity.callback.songsTransferred, MainActivity.callback.numSongs, size, MainActivity.callback.numSongsFailed);
        }
        if (MainActivity.callback.contactStatus != BackupCallback.ItemStatus.None) {
            updateFileTypeStatus(FileType.CONTACTS, MainActivity.callback.contactStatus, MainActivity.callback.contactsExtracted, MainActivity.callback.numContacts, 0, 0);
        }
        if (MainActivity.callback.eventStatus != BackupCallback.ItemStatus.None) {
            updateFileTypeStatus(FileType.EVENTS, MainActivity.callback.eventStatus, MainActivity.callback.eventsExtracted, MainActivity.callback.numEvents, 0, 0);
        }
        if (MainActivity.callback.callLogStatus != BackupCallback.ItemStatus.None) {
            updateFileTypeStatus(FileType.CALLOG, MainActivity.callback.callLogStatus, MainActivity.callback.callLogExtracted, MainActivity.callback.numCallLog, 0, 0);
        }
        if (MainActivity.callback.smsStatus != BackupCallback.ItemStatus.None) {
            updateFileTypeStatus(FileType.SMS, MainActivity.callback.smsStatus, MainActivity.callback.smsExtracted, MainActivity.callback.numSms, 0, 0);
        }
        if (MainActivity.callback.mmsStatus != BackupCallback.ItemStatus.None) {
            updateFileTypeStatus(FileType.MMS, MainActivity.callback.mmsStatus, MainActivity.callback.mmsExtracted, MainActivity.callback.numMms, 0, 0);
        }
        if (MainActivity.callback.bookmarkStatus != BackupCallback.ItemStatus.None) {
            updateFileTypeStatus(FileType.BOOKMARKS, MainActivity.callback.bookmarkStatus, MainActivity.callback.bookmarksExtracted, MainActivity.callback.numBookmarks, 0, 0);
        }

        if (MainActivity.callback.apkStatus != BackupCallback.ItemStatus.None) {
            updateFileTypeStatus(FileType.APK, MainActivity.callback.apkStatus, MainActivity.callback.apksTransferred, MainActivity.callback.numApks, 0, MainActivity.callback.numApksFailed);
        }

        if (MainActivity.callback.accountsStatus != BackupCallback.ItemStatus.None) {
            updateFileTypeStatus(FileType.ACCOUNTS, MainActivity.callback.accountsStatus, MainActivity.callback.accountsExtracted, MainActivity.callback.numAccounts, 0, 0);
        }
        if (MainActivity.callback.bluetoothStatus != BackupCallback.ItemStatus.None) {
            updateFileTypeStatus(FileType.BLUETOOTH, MainActivity.callback.bluetoothStatus, MainActivity.callback.bluetoothExtracted, MainActivity.callback.numBluetooth, 0, 0);
        }

        if (MainActivity.callback.wifiSettingsStatus != BackupCallback.ItemStatus.None) {
            updateFileTypeStatus(FileType.WIFI_SETTINGS, MainActivity.callback.wifiSettingsStatus, MainActivity.callback.wifiSettingsExtracted, MainActivity.callback.numWifiSettings, 0, 0);
        }
        if (MainActivity.callback.localeStatus != BackupCallback.ItemStatus.None) {
            updateFileTypeStatus(FileType.LOCALE, MainActivity.callback.localeStatus, MainActivity.callback.localeExtracted, MainActivity.callback.numLocale, 0, 0);
        }
        if (MainActivity.callback.wallpaperStatus != BackupCallback.ItemStatus.None) {
            updateFileTypeStatus(FileType.WALLPAPER, MainActivity.callback.wallpaperStatus, MainActivity.callback.wallpaperExtracted, MainActivity.callback.numWallpaper, 0, 0);
        }
    }

    /**
     * Bundle keys are status, type, numItems, numTransferred, size and numFailed. A None status is
     * ignored. A type without a row gets one through addContentType, then the row is updated with
     * the same values.
     */
    private void updateFileTypeProgress(Bundle bundle) {
        BackupCallback.ItemStatus status = (BackupCallback.ItemStatus) bundle.getSerializable("status");
        FileType type = (FileType) bundle.getSerializable("type");
        if (status != BackupCallback.ItemStatus.None) {
            RelativeLayout layout = null;
            if (contentLayouts.containsKey(type)) {
                layout = contentLayouts.get(type);
            }
            if (layout == null)
                addContentType(type, bundle.getInt("numItems"), bundle.getInt("numTransferred"), status, bundle.getLong("size"), bundle.getInt("numFailed"));
            updateFileTypeStatus(type, status, bundle.getInt("numTransferred"), bundle.getInt("numItems"), bundle.getLong("size"), bundle.getInt("numFailed"));
        }
    }

    /**
     * Builds the status text first, then chooses icons, colors and which progress widget shows by
     * status. Does nothing for a type with no row.
     */
    private void updateFileTypeStatus(FileType type, BackupCallback.ItemStatus status, int completedCount, int numItems, long size, int failCount) {
        RelativeLayout layout = null;
        if (contentLayouts.containsKey(type)) {
            layout = contentLayouts.get(type);
        }
        if (layout != null) {
            TextView status1 = (TextView) layout.findViewById(R.id.tvTransferStatus);
            TextView status2 = (TextView) layout.findViewById(R.id.tvTransferNote);
            TextView contentText = (TextView) layout.findViewById(R.id.tvContentName);
            String statusStr = "";
            // Media types use count-based text while queued, backing up or backed up, and after a
            // cancel or error only if some items were already done. Non-media types use
            // getStatusString. Any other media state gets the plain status string.
            if (BackupHelper.isMediaType(type) && (status == BackupCallback.ItemStatus.BackingUp || status == BackupCallback.ItemStatus.Queued || status == BackupCallback.ItemStatus.BackedUp ||
                    (completedCount > 0 && (status == BackupCallback.ItemStatus.Cancelled || status == BackupCallback.ItemStatus.Error)))) {
                // With a known size: backing up shows completedCount+1 as the item in progress (4
                // of 10 done gives 5 and 10), finished states show the done count, and queued
                // shows done and total. With size 0 the plain done and total format is used.
                if (size > 0)
                    if (status == BackupCallback.ItemStatus.BackingUp)
                        statusStr = String.format(getString(R.string.hl_backup_numbers_without_size_fmt), completedCount+1, numItems);
                    else if (status == BackupCallback.ItemStatus.BackedUp || status == BackupCallback.ItemStatus.Cancelled || status == BackupCallback.ItemStatus.Error)
                        statusStr = String.format(getString(R.string.hl_backed_up_numbers_without_size_fmt), completedCount);
                    else if (status == BackupCallback.ItemStatus.Queued)
                        statusStr = String.format(getString(R.string.hl_numbers_fmt), completedCount, numItems);
                    else
                        statusStr = getString(BackupHelper.getStatusStringRes(status,true));
                else
                    statusStr = String.format(getString(R.string.hl_numbers_fmt), completedCount, numItems);
            } else if (!BackupHelper.isMediaType(type)) {
                statusStr = BackupProgressActivity.getStatusString(this, status, completedCount, numItems);
            } else {
                statusStr = getString(BackupHelper.getStatusStringRes(status,true));
            }
            // Stays empty unless failCount is above 0. Later branches use isEmpty to decide
            // whether to show a failure line.
            String failed = "";
            if (failCount > 0) {
                failed = String.format(getString(R.string.hl_numbers_failed_fmt), failCount);
            }

            ImageView statusIcon = (ImageView) layout.findViewById(R.id.ivStatus);
            ImageView contentIcon = (ImageView) layout.findViewById(R.id.contentIcon);
            ProgressBar pb = (ProgressBar) layout.findViewById(R.id.pbExtracting);
            CircleProgressView circleBar = (CircleProgressView) layout.findViewById(R.id.circleProgress);
            // statusIcon shows a fixed result icon, pb is the spinner during extraction, and
            // circleBar shows counted progress. Each branch shows exactly one of them.
            if (status == BackupCallback.ItemStatus.BackedUp) {
                contentIcon.setColorFilter(getResources().getColor(R.color.hl_content));
                statusIcon.setVisibility(View.VISIBLE);
                pb.setVisibility(View.GONE);
                circleBar.setVisibility(View.GONE);
                statusIcon.setImageResource(R.drawable.hl_status_success);
                statusIcon.setColorFilter(getResources().getColor(R.color.hl_success));
                status1.setText(statusStr);
                contentText.setTextColor(getResources().getColor(R.color.hl_content));
                status1.setTextColor(getResources().getColor(R.color.hl_success));
                status2.setVisibility(View.GONE);
            } else if (status == BackupCallback.ItemStatus.BackingUp) {
                contentIcon.setColorFilter(getResources().getColor(R.color.hl_content));
                statusIcon.setVisibility(View.GONE);
                pb.setVisibility(View.GONE);
                circleBar.setVisibility(View.VISIBLE);

                // A total of 0 is replaced by 1 so the circle always has a positive maximum.
                circleBar.setMaxValue(numItems == 0 ? 1 : numItems);
                circleBar.setValue(completedCount);
                status1.setText(statusStr);
                contentText.setTextColor(getResources().getColor(R.color.hl_content));
                status1.setTextColor(getResources().getColor(R.color.hl_light_accent));
                // The failure line is shown in the alert color only when there are failures.
                // Otherwise status2 keeps its previous visibility.
                if (!failed.isEmpty()) {
                    status2.setText(failed);
                    status2.setVisibility(View.VISIBLE);
                    status2.setTextColor(getResources().getColor(R.color.hl_alert));
                }
            } else if (status == BackupCallback.ItemStatus.Error) {
                contentIcon.setColorFilter(getResources().getColor(R.color.hl_content));
                statusIcon.setVisibility(View.VISIBLE);
                pb.setVisibility(View.GONE);
                circleBar.setVisibility(View.GONE);
                statusIcon.setImageResource(R.drawable.hl_ic_action_alert);
                statusIcon.setColorFilter(getResources().getColor(R.color.hl_alert));
                contentText.setTextColor(getResources().getColor(R.color.hl_content));
                // With failures, the failure count becomes the main line and the status text moves
                // to the second line.
                if (!failed.isEmpty()) {
                    status1.setText(failed);
                    status1.setTextColor(getResources().getColor(R.color.hl_alert));
                    status2.setText(statusStr);
                    status2.setVisibility(View.VISIBLE);
                    status2.setTextColor(getResources().getColor(R.color.hl_light_accent));
                } else {
                    status1.setText(statusStr);
                    status1.setTextColor(getResources().getColor(R.color.hl_alert));
                    status2.setVisibility(View.GONE);
                }
            } else if (status == BackupCallback.ItemStatus.NothingToUpload) {
                contentIcon.setColorFilter(getResources().getColor(R.color.hl_content));
                statusIcon.setVisibility(View.VISIBLE);
                pb.setVisibility(View.GONE);
                circleBar.setVisibility(View.GONE);
                statusIcon.setImageResource(R.drawable.hl_status_success);
                statusIcon.setColorFilter(getResources().getColor(R.color.hl_success));
                status1.setText(statusStr);
                contentText.setTextColor(getResources().getColor(R.color.hl_content));
                status1.setTextColor(getResources().getColor(R.color.hl_success));
                status2.setVisibility(View.GONE);
            } else if (status == BackupCallback.ItemStatus.Extracting) {
                // The icon and label are tinted with the accent color and the spinner replaces the
                // status icon while items are being collected.
                contentIcon.setColorFilter(getResources().getColor(R.color.hl_light_accent));
                statusIcon.setVisibility(View.GONE);
                pb.setVisibility(View.VISIBLE);
                circleBar.setVisibility(View.GONE);
                status1.setText(statusStr);
                contentText.setTextColor(getResources().getColor(R.color.hl_light_accent));
                status1.setTextColor(getResources().getColor(R.color.hl_light_accent));
                status2.setVisibility(View.GONE);
            } else if (status == BackupCallback.ItemStatus.Cancelled) {
                // A cancelled media type that had made progress keeps its circle at the point it
                // reached. The cancelled label goes on the first line and the count text on the
                // second.
                if (BackupHelper.isMediaType(type) && completedCount>0) {

                    contentIcon.setColorFilter(getResources().getColor(R.color.hl_content));
                    statusIcon.setVisibility(View.GONE);
                    pb.setVisibility(View.GONE);
                    circleBar.setVisibility(View.VISIBLE);

                    circleBar.setMaxValue(numItems == 0 ? 1 : numItems);
                    circleBar.setValue(completedCount);
                    // getStatusStringRes returns a string resource id, so this setText overload
                    // loads that resource's text.
                    status1.setText(BackupHelper.getStatusStringRes(status,true));
                    status1.setTextColor(getResources().getColor(R.color.hl_alert));
                    status2.setText(statusStr);
                    status2.setTextColor(getResources().getColor(R.color.hl_light_accent));
                    contentText.setTextColor(getResources().getColor(R.color.hl_content));

                    status2.setVisibility(View.VISIBLE);
                } else {
                    // Cancelled with nothing done shows the fail icon and accent tint with no
                    // progress.
                    contentIcon.setColorFilter(getResources().getColor(R.color.hl_light_accent));
                    statusIcon.setVisibility(View.VISIBLE);
                    pb.setVisibility(View.GONE);
                    circleBar.setVisibility(View.GONE);
                    statusIcon.setImageResource(R.drawable.hl_status_fail);
                    statusIcon.setColorFilter(getResources().getColor(R.color.hl_light_accent));
                    contentText.setTextColor(getResources().getColor(R.color.hl_light_accent));

                    status1.setText(BackupHelper.getStatusStringRes(status,true));
                    status1.setTextColor(getResources().getColor(R.color.hl_alert));
                    status2.setVisibility(View.GONE);
                }


            } else if (status == BackupCallback.ItemStatus.ErrorExtracting) {
                // A failed extraction shows the fail icon and the alert color on the status line.
                contentIcon.setColorFilter(getResources().getColor(R.color.hl_content));
                statusIcon.setVisibility(View.VISIBLE);
                pb.setVisibility(View.GONE);
                circleBar.setVisibility(View.GONE);
                statusIcon.setImageResource(R.drawable.hl_status_fail);
                statusIcon.setColorFilter(getResources().getColor(R.color.hl_light_accent));
                status1.setText(statusStr);
                status1.setTextColor(getResources().getColor(R.color.hl_alert));
                status2.setVisibility(View.GONE);
            } else {
                // Every remaining status, such as Queued or None, gets the backup icon in the
                // accent color.
                contentIcon.setColorFilter(getResources().getColor(R.color.hl_light_accent));
                statusIcon.setVisibility(View.VISIBLE);
                pb.setVisibility(View.GONE);
                circleBar.setVisibility(View.GONE);
                statusIcon.setImageResource(R.drawable.hl_ic_action_backup);
                statusIcon.setColorFilter(getResources().getColor(R.color.hl_light_accent));
                status1.setText(statusStr);
                contentText.setTextColor(getResources().getColor(R.color.hl_light_accent));
                status1.setTextColor(getResources().getColor(R.color.hl_light_accent));
                status2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static so other screens can build the same text with any Context. Extracting shows the plain
     * status when the total is 0, else the extracting format with the done count. BackedUp shows
     * the nothing text at 0, else done and total both set to the done count (5 gives 5 and 5).
     * BackingUp and Queued format the done count.
     */
    public static String getStatusString(Context c, BackupCallback.ItemStatus status, int completedCount, int numItems) {
        String statusStr = "";
        if (status == BackupCallback.ItemStatus.Extracting) {
            if (numItems == 0)
                statusStr = c.getString(BackupHelper.getStatusStringRes(status,true));
            else
                statusStr = String.format(c.getString(R.string.hl_extracting_fmt), completedCount);
        } else if (status == BackupCallback.ItemStatus.BackedUp) {
            if (completedCount == 0)
                statusStr = c.getString(R.string.hl_nothing_data_types);
            else
                statusStr = String.format(c.getString(R.string.hl_numbers_fmt), completedCount, completedCount);
        } else if (status == BackupCallback.ItemStatus.BackingUp) {
            statusStr = String.format(c.getString(R.string.hl_backing_up_fmt), completedCount);
        } else if (status == BackupCallback.ItemStatus.Queued) {
            statusStr = String.format(c.getString(R.string.hl_queued_fmt),completedCount);
        } else {
            statusStr = c.getString(BackupHelper.getStatusStringRes(status,true));
        }
        return statusStr;

    }

    /**
     * Does nothing until MainActivity.callback exists. Three states are checked in order: backing
     * up shows pause and the progress panel; paused shows retry, the report panel and the reason;
     * anything else shows the final report with retry or close. It uses getSupportActionBar, so
     * the action bar must already be set up.
     */
    private void updateTitleAndButton(Button cancelBtn,  TextView title) {
        if (MainActivity.callback != null) {

            TextView subTitle = (TextView)findViewById(R.id.progress_subtitle);
            String titleStr = "";
            View header = findViewById(R.id.header);
            View progressPanel = findViewById(R.id.progress_panel);
            View reportPanel = findViewById(R.id.report_panel);

            ActionBar ab = getSupportActionBar();
            if (MainActivity.isBackingUp()) {
                cancelBtn.setText(R.string.hl_pause);
                ab.setTitle(R.string.hl_internal_app_name);
                titleStr = getString(R.string.hl_backup_is_running);

                progressPanel.setVisibility(View.VISIBLE);
                reportPanel.setVisibility(View.GONE);
                // The header is hidden while backing up only when MediaMagnet.hasData is non-null
                // and the header view exists.
                if (MediaMagnet.hasData != null && header != null)
                    header.setVisibility(View.GONE);
            } else if (MainActivity.paused) {
                // Reaching the paused state means a pending cancel has finished, so the flag and
                // its spinner are cleared here.
                if (cancelling) {
                    cancelling = false;
                }
                if (cancelDialog != null) {
                    cancelDialog.dismiss();
                    cancelDialog = null;
                }
                ab.setTitle(R.string.hl_backup_report_title);

                progressPanel.setVisibility(View.GONE);
                reportPanel.setVisibility(View.VISIBLE);
                cancelBtn.setText(R.string.hl_retry);

                if (header != null){
                    header.setVisibility(View.VISIBLE);
                }

                // With errorStatus null the report title is empty. Cancelled shows the paused
                // text, NetworkError the network-paused text, and any other code its own message.
                titleStr = MainActivity.callback.errorStatus != null ? (MainActivity.callback.errorStatus.code.equals(ErrorCode.Cancelled)?getString(R.string.hl_backup_is_paused):
                        MainActivity.callback.errorStatus.code.equals(ErrorCode.NetworkError)?getString(R.string.hl_backup_network_error_paused):
                                MainActivity.callback.errorStatus.msg) : "";
            } else {

                ab.setTitle(R.string.hl_backup_report_title);

                // Any run that did not end with BackupComplete offers retry; a complete run offers
                // close.
                if (MainActivity.callback.backupEvent!= HLMobileMagnetPlugin.HLBackupEvent.BackupComplete) {
                    cancelBtn.setText(R.string.hl_retry);
                }
                else{
                    cancelBtn.setText(R.string.hl_close);
                }
                if (header != null){
                    header.setVisibility(View.VISIBLE);
                }
                if (MainActivity.callback != null) {
                    // Requires errorStatus to be non-null here. With no failures: a non-NoError
                    // code shows its message, otherwise any listed type with ErrorExtracting shows
                    // complete-with-failures, else complete. With failures: the no-space count is
                    // formatted when above 0, else the generic failure text is used.
                    if (MainActivity.callback.numFailed == 0) {
                        if (MainActivity.callback.errorStatus.code != ErrorCode.NoError) {
                            titleStr = MainActivity.callback.errorStatus.msg;
                        } else if (MainActivity.callback.photoStatus == BackupCallback.ItemStatus.ErrorExtracting ||
                                MainActivity.callback.videoStatus == BackupCallback.ItemStatus.ErrorExtracting ||
                                MainActivity.callback.musicStatus == BackupCallback.ItemStatus.ErrorExtracting ||
                                MainActivity.callback.documentStatus == BackupCallback.ItemStatus.ErrorExtracting ||
                                MainActivity.callback.contactStatus == BackupCallback.ItemStatus.ErrorExtracting ||
                                MainActivity.callback.eventStatus == BackupCallback.ItemStatus.ErrorExtracting ||
                                MainActivity.callback.smsStatus == BackupCallback.ItemStatus.ErrorExtracting ||
                                MainActivity.callback.mmsStatus == BackupCallback.ItemStatus.ErrorExtracting ||
                                MainActivity.callback.callLogStatus == BackupCallback.ItemStatus.ErrorExtracting ||
                                MainActivity.callback.wallpaperStatus == BackupCallback.ItemStatus.ErrorExtracting) {
                            titleStr = getString(R.string.hl_backup_is_complete_with_failures);
                        } else {
                            titleStr = getString(R.string.hl_backup_is_complete);
                        }
                    } else {
                        if (MainActivity.callback.numFailedNoSpace > 0) {
                            titleStr = String.format(getString(R.string.hl_backup_is_complete_with_no_space_failures), MainActivity.callback.numFailedNoSpace);
                        } else {
                            titleStr = getString(R.string.hl_backup_is_complete_with_failures);
                        }

                    }
                }

                progressPanel.setVisibility(View.GONE);
                reportPanel.setVisibility(View.VISIBLE);

            }
            // The cleanup row is drawn only when some files were scheduled for deletion.
            if (MainActivity.callback != null && MainActivity.callback.numFilesForDelete > 0) {
                showCleanupProgress();
            }

            TextView subTitleTextView = (TextView) findViewById(R.id.report_title);
            subTitleTextView.setText(titleStr);
            // Content color while running or after BackupComplete; the alert color for any paused
            // or unfinished result.
            if (MainActivity.isBackingUp() || MainActivity.callback.backupEvent== HLMobileMagnetPlugin.HLBackupEvent.BackupComplete){
                subTitleTextView.setTextColor(getResources().getColor(R.color.hl_content));
            }
            else{
                subTitleTextView.setTextColor(getResources().getColor(R.color.hl_alert));
            }
            TextView dateTextView = (TextView) findViewById(R.id.report_subtitle);

            // Requires endDate to be non-null. An empty endDate blanks the line; a NetworkError
            // shows the connectivity text in place of the date.
            if (!MainActivity.callback.endDate.isEmpty()) {
                if (MainActivity.callback.errorStatus.code.equals(ErrorCode.NetworkError)){
                    dateTextView.setText(R.string.hl_connectivity_issues);

                }
                else{
                dateTextView.setText(MainActivity.callback.getFormattedEndDate());}
            } else {
                dateTextView.setText("");
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The loop breaks right after the removal; continuing a for-each loop over the list after
        // removing from it would throw ConcurrentModificationException.
        for (Activity act : activeActivities) {
            if (act == this) {
                activeActivities.remove(act);
                break;
            }
        }
        // The first remaining entry, the oldest one still alive, becomes the instance.
        if (activeActivities.size() > 0) {
            instance = (BackupProgressActivity) activeActivities.get(0);
        } else
            instance = null;
        // Paired with registerUsageReceiver in onCreate.
        unregisterUsageReceiver();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While backing up, the user is told the backup continues and sendFinishAllBroadcast is
        // sent. Otherwise MainActivity is reopened in backup mode unless this screen came from a
        // notification. super then finishes this activity in every case.
        if (MainActivity.isBackingUp()){
            Toast.makeText(this, R.string.hl_backup_will_continue,
                    Toast.LENGTH_LONG).show();
            sendFinishAllBroadcast();}
        else if (!fromNotification){
            Intent myIntent = new Intent(BackupProgressActivity.this, MainActivity.class);
            myIntent .putExtra("mode", "backup");
            myIntent .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            myIntent .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(myIntent );
        }
        super.onBackPressed();
    }

    /**
     * Despite its name it opens no dialog. From any thread, it passes the text to
     * showStatusMessage on the UI thread.
     */
    public void showDialog(final String message){
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                showStatusMessage(message);}
        });
    }

    /**
     * The message is compared, ignoring case, with two localized strings. The updating-usage text
     * also sets the title to finishing. The calculating text only sets the title to extracting and
     * leaves the subtitle alone. Any other text just becomes the subtitle. The subtitle color is
     * reset to the content color every time, and a null message throws.
     */
    private void showStatusMessage(String message) {
        TextView subtitle = (TextView) findViewById(R.id.progress_subtitle);
        TextView title = (TextView) findViewById(R.id.progress_title);
        if (message.equalsIgnoreCase(getString(R.string.hl_updating_usage))) {
                subtitle.setText(message);
            title.setText(R.string.hl_finishing_backup);
        } else if (message.equalsIgnoreCase(getString(R.string.hl_calculating))) {
            title.setText(R.string.hl_extracting);
        } else {
            subtitle.setText(message);
        }
        subtitle.setTextColor(getResources().getColor(R.color.hl_content));
    }

    /**
     * Can be called from any thread. It redraws the speed, remaining size and time estimate.
     */
    public void refreshSpeedOnUi(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateSpeedAndTime();
            }
        });
    }
    private void updateSpeedAndTime(){
        // Updates only when the speed is above 0 and isRunning is false. Otherwise the previous
        // readouts stay.
        if (!(MainActivity.callback.getSpeed() <= 0) && !MainActivity.callback.isRunning()){

            TextView speedTextView = (TextView) findViewById(R.id.current_speed);
            speedTextView.setText(formatBytesPerSecond(this, MainActivity.callback.getSpeed()));
            TextView sizeTextView = (TextView) findViewById(R.id.remaining_size);
            sizeTextView.setText(formatBytes(this, MainActivity.callback.getRemainingBytes()));
            long estTotalSeconds = (long)MainActivity.callback.getEstimatedTimeRemaining();
            // The estimate is split into hours, minutes and seconds. For example, 3725 seconds
            // gives 3725%60 = 5 seconds, (3725%3600)/60 = 2 minutes and 3725/3600 = 1 hour, shown
            // as 01:02:05. Hours are not capped, so 90000 seconds shows 25:00:00.
            long seconds = estTotalSeconds%60;
            long minutes = (estTotalSeconds%3600) / 60;
            long hours = estTotalSeconds / 3600;
            String estTime = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            TextView titleTextView = (TextView) findViewById(R.id.progress_title);
            titleTextView.setText(estTime);
            TextView subtitle = (TextView) findViewById(R.id.progress_subtitle);
            // The running text replaces the subtitle only when nothing failed, so a failure count
            // set by updateTransferSubtitle stays visible.
            if (MainActivity.callback.numFailed == 0) {
                subtitle.setText(R.string.hl_backup_is_running);
            }

        }
    }

    /**
     * The title shows extractedBytes in the scanning format and the subtitle shows actualBytes in
     * the found-files format, both read from MainActivity.callback.
     */
    private void showScanningProgress(){
        TextView titleTextView = (TextView) findViewById(R.id.progress_title);
        TextView subtitle = (TextView) findViewById(R.id.progress_subtitle);

        String title = String.format(getString(R.string.hl_scanning),MainActivity.callback.extractedBytes);
        String sub = String.format(getString(R.string.hl_found_files),MainActivity.callback.actualBytes);

        titleTextView.setText(title);
        subtitle.setText(sub);

    }

    public void touchUi(){
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
            }
        });
    }
    /**
     * When the schedule requires charging and the device is not charging, the user decides: Yes
     * retries anyway, No abandons the retry and restores the button. In every other case the retry
     * starts at once.
     */
    private void confirmChargingThenRetry() {
        if (AlarmSchedule.isWhileChargingOnly(this) && !PowerConnectionReceiver.isDeviceCharging(this)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.hl_not_charging)
                    .setTitle(R.string.hl_not_charging_title)
                    .setCancelable(false)
                    .setPositiveButton(R.string.hl_Yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startRetry();
                                }
                            })
                    .setNegativeButton(R.string.hl_No, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            if (retryDialog != null)
                                retryDialog.dismiss();
                            Button cancelBtn = (Button) findViewById(R.id.btnCancel);
                            cancelBtn.setEnabled(true);
                            dialog.dismiss();
                            retrying=false;
                        }
                    })
                    .show();
            return;
        } else {
            startRetry();
        }
    }

    /**
     * Schedules an alarm for the current time, so the backup starts at once, and sets
     * MainActivity.testing. A new instance created while no backup runs then keeps the button
     * disabled. The speed and size readouts are reset to zero placeholders and retrying is
     * cleared. The retry spinner stays until resetRetryState or onStop closes it.
     */
    private void startRetry() {
        MainActivity.scheduleAlarm(this,System.currentTimeMillis(),0L,true,false,true);
        MainActivity.testing = true;
        TextView contentText = (TextView) findViewById(R.id.current_speed);
        contentText.setText("0 Kb/s");
        contentText = (TextView) findViewById(R.id.remaining_size);
        contentText.setText("0 MB");
        retrying = false;
    }


    /**
     * Home behaves like the toolbar navigation: a warning while backing up, then back handling.
     * Returning true marks every item as handled, including ids not in the switch.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (MainActivity.isBackingUp()){
                    Toast.makeText(BackupProgressActivity.this, R.string.hl_backup_will_continue,
                            Toast.LENGTH_LONG).show();
                }
                onBackPressed();
                break;
        }
        return true;
    }
 }
