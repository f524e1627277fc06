/*
 * Runs a device backup on the service's worker thread when an alarm or a manual request delivers
 * an intent, and reschedules the next alarm when the backup cannot run. onHandleIntent screens the
 * request, and for alarm runs getBackupEvent checks schedule, registration, network, power and
 * authentication. prepareBackup then runs the whole pass: it prunes the transfer queue to the
 * enabled types, lists media, uploads, builds data files, optionally deletes cloud extras, and
 * records and broadcasts the outcome. State is shared through static MainActivity fields and the
 * static counters here. The worker parks on the static semaphore between phases until another
 * component calls releaseSemaphore.
 */
package com.jalrorio.mobilemagnet;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.FileInfo;
import com.jalrorio.mobilemagnet.BackupCallback.ItemStatus;
import com.jalrorio.mobilemagnet.HLMobileMagnetPlugin.HLBackupEvent;
import com.gardania.mediaextractor.constants.ErrorCode;
import com.gardania.mediaextractor.utils.FileUtils;
import com.gardania.mediaextractor.utils.ShellUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Semaphore;

/**
 * IntentService handles intents one at a time on a single worker thread, so the blocking semaphore
 * waits in prepareBackup stall only that thread, and later intents queue behind the running pass.
 */
public class BackupIntentService extends IntentService {


    /**
     * Taken from MainActivity.magnet.GetCallback() at the start of prepareBackup and null before
     * the first pass, so only prepareBackup and code run after it may use it.
     */
    private BackupCallback backupCallback;

    /**
     * Recreated with one permit at every prepareBackup, and that permit is taken at once, so each
     * later acquire on the worker waits for one releaseSemaphore call; null until the first pass.
     */
    private static Semaphore s=null;
    /**
     * Set from the intent's "retry" extra; prepareBackup broadcasts BackupRestart when it is true,
     * which takes priority over doNow.
     */
    private boolean retryFlag= false;
    /**
     * Set from the "doNow" extra; a true value skips getBackupEvent entirely, so the schedule,
     * Wi-Fi-only and charging checks do not apply to manual runs.
     */
    private boolean doNow = false;
    /**
     * A Thread can be started only once, so prepareBackup replaces this with a new instance before
     * starting it; when a pass skips the upload phase, shutdown is called on whatever instance the
     * field holds.
     */
    private ProgressTicker ticker = new ProgressTicker();
    /**
     * Number of content types shown in the progress view for this pass, which is mediaCount plus
     * dataCount; reset to 0 in prepareBackup before counting.
     */
    public static int totalCount=0;
    /**
     * Count of media-style types enabled for this pass: photos, music, videos, documents and APKs.
     */
    public static int mediaCount=0;
    /**
     * Count of data-style types shown for this pass; it is the figure passed to
     * backupCallback.addToTotal.
     */
    public static int dataCount=0;
    /**
     * One process-wide lock, created lazily by acquireWifiLock and kept across passes.
     */
    private static WifiManager.WifiLock wifiLock = null;
    /**
     * Lets components on other threads wake the worker blocked in prepareBackup; each call adds
     * one permit. It does nothing until the first pass has created the semaphore.
     */
    public static void releaseSemaphore(){
        if (s!=null) {
            s.release();
        }
    }

    /**
     * IntentService uses this name for its worker thread.
     */
    public BackupIntentService() {
        super("BackupIntentService");
    }

    /**
     * Handles one intent from start to finish and ends every path that does not return early with
     * the logout, the Wi-Fi lock release and the wakeful-intent completion at the bottom. Manual
     * runs (doNow) authenticate here and go straight to prepareBackup. Alarm runs let
     * getBackupEvent decide whether to back up, stop quietly, or report why the run was not
     * started.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        BackupHelper.logMessage(getApplicationContext(), "in onHandleIntent of BackupIntentService");
        // When a pass is already marked as running, this intent does nothing except the three
        // closing calls at the end.
        if (!MainActivity.isBackingUp()) {
            // While a restore runs, the backup is skipped and only the next scheduled alarm is
            // set.
            if (MainActivity.isRestoring()) {
                String status = "Backup was not run, next alarm no. " + MainActivity.scheduleAlarm(this.getApplicationContext(), AlarmSchedule.getNextScheduledTime(this.getApplicationContext()), 0l, false, false, false) + " is set";
            } else {
                Bundle extras = intent.getExtras();
                // initMagnet runs before any use of MainActivity.magnet below.
                MainActivity.initMagnet(getApplicationContext());
                // Operations are initialised only when power saving does not block and the
                // internet is reachable; a failed first attempt is repeated once after 5000 ms.
                if (!BackupHelper.isPowerSaveBlocking(getApplicationContext()) && BackupHelper.isInternetAvailable(getApplicationContext(),false)) {
                    if (!MainActivity.magnet.InitializeOperations()) {
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        MainActivity.magnet.InitializeOperations();
                    }
                }
                else if (extras.getBoolean("doNow",false)){
                    MainActivity.testing=false;
                    PreferenceManager.getDefaultSharedPreferences(BackupIntentService.this).edit().putInt("failedBackup",2).commit();
                    MainActivity.scheduleAlarm(this.getApplicationContext(), AlarmSchedule.getNextScheduledTime(this.getApplicationContext()), 0l, false, false, false);
                    MainActivity.magnet.Logout();
                    // Each early return repeats the closing calls itself, because it skips the
                    // common exit at the end of the method.
                    AlarmReceiver.completeWakefulIntent(intent);
                    return;
                }
                String status = "in onHandleIntent for alarm " + extras.getInt("alarmNum");
                // Both flags are stored in fields here because prepareBackup reads them to choose
                // its start event.
                doNow = extras.getBoolean("doNow");
                retryFlag = extras.getBoolean("retry");
                if (doNow) {
                    // The Wi-Fi lock stays held until releaseWifiLock runs on the way out of this
                    // method.
                    acquireWifiLock(this.getApplicationContext());
                    BackupHelper.logMessage(getApplicationContext(), "about to start backup");
                    // If the session is still not authenticated after one attempt, the pass is
                    // abandoned and the next alarm is set.
                    if (!MainActivity.magnet.IsAuthenticated()) {
                        authenticate();
                        if (!MainActivity.magnet.IsAuthenticated()) {
                            MainActivity.scheduleAlarm(this.getApplicationContext(), AlarmSchedule.getNextScheduledTime(this.getApplicationContext()), 0l, false, false, false);
                            MainActivity.magnet.Logout();
                            releaseWifiLock();
                            AlarmReceiver.completeWakefulIntent(intent);
                            return;
                        }
                    }
                    // prepareBackup returns only after all of its phases have finished or been
                    // skipped.
                    prepareBackup();
                    // Removes the foreground notification that prepareBackup started with
                    // startForeground(1, ...).
                    stopForeground(true);
                    // Any final status other than NoError shows a notification with the error
                    // message; the retry option is turned on for every error code except
                    // NoFilesToTransfer.
                    if (!MainActivity.callback.errorStatus.code.equals(ErrorStatus.ErrorCode.NoError)) {
                        NotificationHelper.showRetryNotification(getApplicationContext(), getStringRes(R.string.hl_notification_backup) + " " + MainActivity.callback.errorStatus.msg,(MainActivity.callback.errorStatus.code==ErrorStatus.ErrorCode.NoFilesToTransfer)?false:true);
                    }
                } else {
                    // Alarm runs go through getBackupEvent. It returns BackupEventInternal1 when
                    // backup is disabled or the schedule is Manual, BackupEventInternal2 when
                    // every check passes, and a specific not-started or error event otherwise.
                    HLBackupEvent event= getBackupEvent();
                    // Disabled or Manual: nothing runs, and no alarm is rescheduled on this
                    // branch.
                    if (event==HLBackupEvent.BackupEventInternal1){
                        MainActivity.testing=false;
                    }
                    else if (event==HLBackupEvent.BackupEventInternal2){
                        acquireWifiLock(this.getApplicationContext());
                        BackupHelper.logMessage(getApplicationContext(), "about to start backup");
                        prepareBackup();
                        stopForeground(true);
                        if (!MainActivity.callback.errorStatus.code.equals(ErrorStatus.ErrorCode.NoError)) {
                            NotificationHelper.showRetryNotification(getApplicationContext(), getStringRes(R.string.hl_notification_backup) + " " + MainActivity.callback.errorStatus.msg,(MainActivity.callback.errorStatus.code==ErrorStatus.ErrorCode.NoFilesToTransfer)?false:true);
                        }
                    }
                    else {
                        // UNKNOWN, which comes from an empty user folder, is not broadcast, but
                        // like the other blocking events it still gets a status notification and a
                        // rescheduled alarm.
                        if (event != HLBackupEvent.UNKNOWN) {
                            Intent broadcastIntent = new Intent("com.jalrorio.mobilemagnet.intent.action.BACKUPNOTIFICATION");
                            broadcastIntent.putExtra("event", event.getBackupEventValue());
                            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(BackupIntentService.this.getApplicationContext());
                            lbm.sendBroadcast(broadcastIntent);
                        }
                        MainActivity.testing = false;
                        NotificationHelper.showStatusNotification(getApplicationContext(), BackupHelper.getEventMessage(this.getApplicationContext(), event));
                        BackupHelper.logMessage(getApplicationContext(), "not resume and not do now and not checkbackupnow, resetting schedule");
                        String status2 = "Backup was not run, next alarm no. " + MainActivity.scheduleAlarm(this.getApplicationContext(), AlarmSchedule.getNextScheduledTime(this.getApplicationContext()), 0l, false, false, false) + " is set";
                    }
                }
            }
        }
        // Common exit, run in this order: end the session, drop the Wi-Fi lock, then complete the
        // wakeful intent.
        MainActivity.magnet.Logout();
        releaseWifiLock();
        AlarmReceiver.completeWakefulIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Decides whether an alarm-driven run may start, checking in this order: enabled and not
     * Manual, device registration, a non-empty user folder, not in doze, not in power saving, on
     * Wi-Fi when Wi-Fi-only is set, internet reachable, charging when charging-only is set, and
     * finally authentication. The first failing check decides the result, and each of the five
     * device-state failures also stores failedBackup = 1. Example: with Wi-Fi-only on while on
     * mobile data, the result is BackupNotStartedNoWifi even if the charging check would also
     * fail.
     */
    private HLBackupEvent getBackupEvent()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // With no saved preferences the schedule type defaults to "Manual", so a fresh install
        // returns BackupEventInternal1.
        String sched=prefs.getString("pref_scheduleType", "Manual");
        if (!prefs.getBoolean("pref_enableBackup", true) || sched.equalsIgnoreCase("Manual"))
        {
            BackupHelper.logMessage(getApplicationContext(), getStringRes(R.string.hl_backup_not_enabled));
            return HLBackupEvent.BackupEventInternal1;
        }
        else{
            // Registration is attempted on every alarm run, and ResourceAlreadyExists is accepted
            // the same as NoError.
            int result = MainActivity.registerDevice(this.getApplicationContext());
            if (result != ErrorStatus.ErrorCode.NoError.getCode() && result != ErrorStatus.ErrorCode.ResourceAlreadyExists.getCode()) {
                return HLBackupEvent.BackupDeviceNotRegistered;
            }
            else
            {
                // The empty-folder check applies only when hasData exists; when hasData is null,
                // checking continues with doze.
                if (MainActivity.magnet.hasData != null) {
                    if (MainActivity.magnet.hasData.GetUserFolder().isEmpty())
                    {
                        return HLBackupEvent.UNKNOWN;
                    }
                }
                    if (BackupHelper.isDeviceIdle(getApplicationContext()))
                    {
                        BackupHelper.logMessage(getApplicationContext(), getStringRes(R.string.hl_doze_mode));
                        // commit() writes synchronously, so the failure marker is stored before
                        // the event is returned.
                        prefs.edit().putInt("failedBackup", 1).commit();
                        return HLBackupEvent.BackupNotStartedDozeMode;
                    }
                    else if(BackupHelper.isPowerSaveBlocking(getApplicationContext()))
                    {
                        BackupHelper.logMessage(getApplicationContext(), getStringRes(R.string.hl_power_saving_mode));
                        prefs.edit().putInt("failedBackup", 1).commit();
                        return HLBackupEvent.BackupNotStartedPowerSavingMode;
                    }
                else if (prefs.getBoolean("pref_overWifiOnly", true) && !BackupHelper.isOnWifi(this.getApplicationContext())) {
                    BackupHelper.logMessage(getApplicationContext(), getStringRes(R.string.hl_backup_wifi_only));
                    prefs.edit().putInt("failedBackup", 1).commit();
                    return HLBackupEvent.BackupNotStartedNoWifi;
                }
                else if(!BackupHelper.isInternetAvailable(getApplicationContext(),false))
                {
                    BackupHelper.logMessage(getApplicationContext(), getStringRes(R.string.hl_backup_no_internet));
                    prefs.edit().putInt("failedBackup", 1).commit();
                    return HLBackupEvent.BackupNotStartedNoInternet;
                }
                else if (prefs.getBoolean("pref_whileChargingOnly", false) && !PowerConnectionReceiver.isDeviceCharging(this)) {
                    BackupHelper.logMessage(getApplicationContext(), getStringRes(R.string.hl_backup_charging_only));
                    prefs.edit().putInt("failedBackup", 1).commit();
                    return HLBackupEvent.BackupNotStartedNotCharging;
                } else {
                    // Authentication is tried only after every device-state check has passed.
                    if (!MainActivity.magnet.IsAuthenticated()) {
                        authenticate();
                        if (!MainActivity.magnet.IsAuthenticated()) {
                            BackupHelper.logMessage(getApplicationContext(), "isauthenticated failed so ignoring backup");
                            return HLBackupEvent.BackupAuthenticationError;
                        }
                    }
                    boolean isEnabledReg=getApplicationContext().getResources().getBoolean(R.bool.registration);
                    return HLBackupEvent.BackupEventInternal2;
                }
            }
        }
    }

    /**
     * FinishAuthenticate is called only when InitAuthenticate succeeds. The ErrorStatus it fills
     * is not returned, so callers check IsAuthenticated afterwards to learn the outcome.
     */
    private void authenticate() {
        ErrorStatus error = new ErrorStatus();
        if (MainActivity.magnet.InitAuthenticate(error)) {
            MainActivity.magnet.FinishAuthenticate();
        }
    }

     private String getStringRes(int resid)
    {
        return getApplicationContext().getResources().getString(resid);
    }

    /**
     * Runs a complete pass synchronously on the worker thread. In order, it broadcasts the start
     * event, resets shared status, goes to the foreground and takes the semaphore's permit. Then
     * it prunes the queue per preference, marks shown types Extracting, lists media and waits, and
     * checks storage with InitBackup. Next it uploads, builds data files and waits, and optionally
     * deletes cloud extras and waits. Finally it marks cancellations, picks the final event,
     * persists, writes the log, broadcasts and reschedules. Each wait ends only when another
     * component calls releaseSemaphore.
     */
    private void prepareBackup()
    {
         // Retry beats doNow, which beats the scheduled default; for example, retry=true with
         // doNow=true broadcasts BackupRestart.
         HLBackupEvent event = HLBackupEvent.BackupSchedule;
         Intent broadcastIntent = new Intent("com.jalrorio.mobilemagnet.intent.action.BACKUPNOTIFICATION");
         if (retryFlag)
         {
             event= HLBackupEvent.BackupRestart;
         }
         else if (doNow)
         {
             event= HLBackupEvent.BackupManual;
         }
         broadcastIntent.putExtra("event",event.getBackupEventValue());
         LocalBroadcastManager lbm= LocalBroadcastManager.getInstance(BackupIntentService.this.getApplicationContext());
         lbm.sendBroadcast(broadcastIntent);
         MainActivity.backupManager.incrementCounters(false);

         backupCallback= (BackupCallback)MainActivity.magnet.GetCallback();
        // A new BackupStatusStore replaces the previous pass's status, so everything below,
        // including the completion event, reads this pass's values.
        MainActivity.callback= new BackupStatusStore(MainActivity.magnet);
        // Marks the pass as running for the rest of the app until setBackingUp(false) near the end
        // of this method.
        MainActivity.setBackingUp(true);
        MainActivity.testing=false;

        // paused is cleared at the start. If it becomes true during the pass, the later phases
        // skip uploading and mark unfinished types Cancelled.
        MainActivity.paused=false;
        MainActivity.callback.setStartDateNow();
            BackupProgressActivity bpact = BackupProgressActivity.getInstance();
           if(bpact != null){
                bpact.refreshTitleAndButtonOnUi();
                bpact.refreshTitleAndButtonOnUi();
                bpact.resetRetryState();
            }
        MainActivity.backupManager.resetCounters();
        NotificationHelper.showProgressNotification(getApplicationContext(), true);
        // startForeground needs a notification, so it is called only when showProgressNotification
        // produced one.
        if (NotificationHelper.notification!=null) startForeground(1, NotificationHelper.notification);
        logCounts();
        // The semaphore is created fresh and its single permit is taken immediately. The up to
        // three later acquires (after media listing, after uploads, after cloud deletion) each
        // wait for one releaseSemaphore.
        s = new Semaphore(1);
        try {
            s.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Counters start from zero for each pass. With default preferences, mounted storage, no
        // superuser features and no queued bookmarks, the blocks below reach mediaCount 4,
        // dataCount 6 and totalCount 10.
        totalCount=0;
        mediaCount=0;
        dataCount=0;

            // Counts are loaded here and again after the per-type pruning below, so
            // backupCallback's counts are refreshed once the queue has been pruned.
            backupCallback.loadBackupCounts();
            // Both pending lists are cleared before the per-type handling below.
            MainActivity.magnet.RemoveFilesForDelete();
            MainActivity.magnet.RemoveAllFilesForTransfer();

        BackupPreferencesFragment.disableUnsupportedBackupPrefs(MainActivity.mediaExtractor,this);

        // For each standard type, a disabled preference removes its queued files, and an enabled
        // one calls UpdateNetworkErrorBackupRowsByType for that type instead. Bookmarks default to
        // off and the others to on; documents are also removed when external storage is not
        // mounted.
        if (!prefs.getBoolean("pref_backupContacts", true)) {
            MainActivity.magnet.RemoveFilesForTransferByType(FileInfo.FileType.CONTACTS);
        }
        else{
            MainActivity.magnet.UpdateNetworkErrorBackupRowsByType(FileInfo.FileType.CONTACTS);
        }
        if (!prefs.getBoolean("pref_backupCalendar", true)) {
            MainActivity.magnet.RemoveFilesForTransferByType(FileInfo.FileType.EVENTS);
        }
        else{
            MainActivity.magnet.UpdateNetworkErrorBackupRowsByType(FileInfo.FileType.EVENTS);
        }
        if (!prefs.getBoolean("pref_backupCallLog", true)) {
            MainActivity.magnet.RemoveFilesForTransferByType(FileInfo.FileType.CALLOG);
        }
        else{
            MainActivity.magnet.UpdateNetworkErrorBackupRowsByType(FileInfo.FileType.CALLOG);
        }
        if (!prefs.getBoolean("pref_backupSMS", true)) {
            MainActivity.magnet.RemoveFilesForTransferByType(FileInfo.FileType.SMS);
        }
        else{
            MainActivity.magnet.UpdateNetworkErrorBackupRowsByType(FileInfo.FileType.SMS);
        }
        if (!prefs.getBoolean("pref_backupMMS", true)) {
            MainActivity.magnet.RemoveFilesForTransferByType(FileInfo.FileType.MMS);
        }
        else{
            MainActivity.magnet.UpdateNetworkErrorBackupRowsByType(FileInfo.FileType.MMS);
        }
        if (!prefs.getBoolean("pref_backupBookmarks", false)) {
            MainActivity.magnet.RemoveFilesForTransferByType(FileInfo.FileType.BOOKMARKS);
        }
        else{
            MainActivity.magnet.UpdateNetworkErrorBackupRowsByType(FileInfo.FileType.BOOKMARKS);
        }
        if (!prefs.getBoolean("pref_backupPictures", true)) {
            MainActivity.magnet.RemoveFilesForTransferByType(FileInfo.FileType.PHOTO);
        }
        else{
            MainActivity.magnet.UpdateNetworkErrorBackupRowsByType(FileInfo.FileType.PHOTO);
        }
        if (!prefs.getBoolean("pref_backupVideos", true)) {
            MainActivity.magnet.RemoveFilesForTransferByType(FileInfo.FileType.VIDEO);
        }
        else{
            MainActivity.magnet.UpdateNetworkErrorBackupRowsByType(FileInfo.FileType.VIDEO);
        }
        if (!prefs.getBoolean("pref_backupDocuments", true) || !FileUtils.isExternalStorageMounted()) {
            MainActivity.magnet.RemoveFilesForTransferByType(FileInfo.FileType.DOCUMENT);
        }
        else{
            MainActivity.magnet.UpdateNetworkErrorBackupRowsByType(FileInfo.FileType.DOCUMENT);
        }
        if (!prefs.getBoolean("pref_backupMusic", true)) {
            MainActivity.magnet.RemoveFilesForTransferByType(FileInfo.FileType.MUSIC);
        }
        else{
            MainActivity.magnet.UpdateNetworkErrorBackupRowsByType(FileInfo.FileType.MUSIC);
        }
        // Root-only types (APK, accounts, Bluetooth, Wi-Fi settings, locale) need three things:
        // the superuser_features resource, their preference (which defaults to that same resource)
        // and an available root shell. Failing any of the three removes them, and no network-error
        // update is made when they pass.
        boolean sup= this.getResources().getBoolean(R.bool.superuser_features);
        if (!((prefs.getBoolean("pref_backupAPKs", sup) && sup)) || !ShellUtils.isRootAvailable()) {
            MainActivity.magnet.RemoveFilesForTransferByType(FileInfo.FileType.APK);
        }
        if (!((prefs.getBoolean("pref_backupAccounts", sup) && sup)) || !ShellUtils.isRootAvailable()) {
            MainActivity.magnet.RemoveFilesForTransferByType(FileInfo.FileType.ACCOUNTS);
        }
        if (!((prefs.getBoolean("pref_backupBluetooth", sup) && sup)) || !ShellUtils.isRootAvailable()) {
            MainActivity.magnet.RemoveFilesForTransferByType(FileInfo.FileType.BLUETOOTH);
        }
        if (!((prefs.getBoolean("pref_backupWifiSettings", sup) && sup)) || !ShellUtils.isRootAvailable()) {
            MainActivity.magnet.RemoveFilesForTransferByType(FileInfo.FileType.WIFI_SETTINGS);
        }
        if (!((prefs.getBoolean("pref_backupLocale", sup) && sup)) || !ShellUtils.isRootAvailable()) {
            MainActivity.magnet.RemoveFilesForTransferByType(FileInfo.FileType.LOCALE);
        }
        // Wallpaper is only removed when disabled; it gets no network-error update.
        if (!prefs.getBoolean("pref_backupWallpaper", true)) {
            MainActivity.magnet.RemoveFilesForTransferByType(FileInfo.FileType.WALLPAPER);
        }

        // Counts are reloaded after pruning, and batch counters are cleared before the progress
        // rows are built.
        backupCallback.loadBackupCounts();
        backupCallback.resetBatchCounters();
         // Each block below either adds a type's row to the progress screen in Extracting state
         // and counts it, or removes the row. The status in backupCallback is set even when no
         // progress screen is open.
         bpact=BackupProgressActivity.getInstance();
        if (prefs.getBoolean("pref_backupPictures", true)) {
            totalCount++;
            mediaCount++;
            if(bpact != null) {
                bpact.updateContentTypeOnUi(FileInfo.FileType.PHOTO, 0, 0, ItemStatus.Extracting, 0, 0);
            }
            backupCallback.setBackupStatus(FileInfo.FileType.PHOTO, ItemStatus.Extracting);
        }
        else{
            if(bpact != null) {
                bpact.removeContentType(FileInfo.FileType.PHOTO);
            }
        }
        if (prefs.getBoolean("pref_backupMusic", true)) {
            totalCount++;
            mediaCount++;
            if(bpact != null) {
                bpact.updateContentTypeOnUi(FileInfo.FileType.MUSIC, 0, 0, ItemStatus.Extracting, 0, 0);
            }
            backupCallback.setBackupStatus(FileInfo.FileType.MUSIC, ItemStatus.Extracting);
        }
        else{
            if(bpact != null) {
                bpact.removeContentType(FileInfo.FileType.MUSIC);
            }
        }

        if (prefs.getBoolean("pref_backupVideos", true)) {
            totalCount++;
            mediaCount++;
            if(bpact != null) {
                bpact.updateContentTypeOnUi(FileInfo.FileType.VIDEO, 0, 0, ItemStatus.Extracting, 0, 0);
            }
            backupCallback.setBackupStatus(FileInfo.FileType.VIDEO, ItemStatus.Extracting);
        }
        else{
            if(bpact != null) {
                bpact.removeContentType(FileInfo.FileType.VIDEO);
            }
        }
        if (prefs.getBoolean("pref_backupDocuments", true) && FileUtils.isExternalStorageMounted()) {
            totalCount++;
            mediaCount++;
            if(bpact != null) {
                bpact.updateContentTypeOnUi(FileInfo.FileType.DOCUMENT, 0, 0, ItemStatus.Extracting, 0, 0);
            }
            backupCallback.setBackupStatus(FileInfo.FileType.DOCUMENT, ItemStatus.Extracting);
        }
        else{
            if(bpact != null) {
                bpact.removeContentType(FileInfo.FileType.DOCUMENT);
            }
        }
        // Data types are also shown when their preference is off but BackupCount still reports
        // queued items; those leftovers are closed later through handleTransferResult.
        if (prefs.getBoolean("pref_backupContacts", true)||
                MainActivity.magnet.BackupCount(FileInfo.FileType.CONTACTS)>0) {
            totalCount++;
            dataCount++;
            if(bpact != null) {
                bpact.updateContentTypeOnUi(FileInfo.FileType.CONTACTS, 0, 0, ItemStatus.Extracting, 0, 0);
            }
            backupCallback.setBackupStatus(FileInfo.FileType.CONTACTS, ItemStatus.Extracting);
        }
        else{
            if(bpact != null) {
                bpact.removeContentType(FileInfo.FileType.CONTACTS);
            }
        }
        if (prefs.getBoolean("pref_backupCalendar", true) ||
                MainActivity.magnet.BackupCount(FileInfo.FileType.EVENTS)>0) {
            totalCount++;
            dataCount++;
            if(bpact != null) {
                bpact.updateContentTypeOnUi(FileInfo.FileType.EVENTS, 0, 0, ItemStatus.Extracting, 0, 0);
            }
            backupCallback.setBackupStatus(FileInfo.FileType.EVENTS, ItemStatus.Extracting);
        }
        else{
            if(bpact != null) {
                bpact.removeContentType(FileInfo.FileType.EVENTS);
            }
        }
        if (prefs.getBoolean("pref_backupSMS", true) ||
                MainActivity.magnet.BackupCount(FileInfo.FileType.SMS)>0) {
            totalCount++;
            dataCount++;
            if(bpact != null) {
                bpact.updateContentTypeOnUi(FileInfo.FileType.SMS, 0, 0, ItemStatus.Extracting, 0, 0);
            }
            backupCallback.setBackupStatus(FileInfo.FileType.SMS, ItemStatus.Extracting);
        }
        else{
            if(bpact != null) {
                bpact.removeContentType(FileInfo.FileType.SMS);
            }
        }
        if (prefs.getBoolean("pref_backupMMS", true) ||
                MainActivity.magnet.BackupCount(FileInfo.FileType.MMS)>0) {
            totalCount++;
            dataCount++;
            if(bpact != null) {
                bpact.updateContentTypeOnUi(FileInfo.FileType.MMS, 0, 0, ItemStatus.Extracting, 0, 0);
            }
            backupCallback.setBackupStatus(FileInfo.FileType.MMS, ItemStatus.Extracting);
        }
        else{
            if(bpact != null) {
                bpact.removeContentType(FileInfo.FileType.MMS);
            }
        }
        if (prefs.getBoolean("pref_backupBookmarks", false) ||
                MainActivity.magnet.BackupCount(FileInfo.FileType.BOOKMARKS)>0) {
            totalCount++;
            dataCount++;
            if(bpact != null) {
                bpact.updateContentTypeOnUi(FileInfo.FileType.BOOKMARKS, 0, 0, ItemStatus.Extracting, 0, 0);
            }
            backupCallback.setBackupStatus(FileInfo.FileType.BOOKMARKS, ItemStatus.Extracting);
        }
        else{
            if(bpact != null) {
                bpact.removeContentType(FileInfo.FileType.BOOKMARKS);
            }
        }
        if (prefs.getBoolean("pref_backupCallLog", true) ||
                MainActivity.magnet.BackupCount(FileInfo.FileType.CALLOG)>0) {
            totalCount++;
            dataCount++;
            if(bpact != null) {
                bpact.updateContentTypeOnUi(FileInfo.FileType.CALLOG, 0, 0, ItemStatus.Extracting, 0, 0);
            }
            backupCallback.setBackupStatus(FileInfo.FileType.CALLOG, ItemStatus.Extracting);
        }
        else{
            if(bpact != null) {
                bpact.removeContentType(FileInfo.FileType.CALLOG);
            }
        }
        if (prefs.getBoolean("pref_backupWallpaper", true) ||
                MainActivity.magnet.BackupCount(FileInfo.FileType.WALLPAPER)>0) {
            totalCount++;
            dataCount++;
            if(bpact != null) {
                bpact.updateContentTypeOnUi(FileInfo.FileType.WALLPAPER, 0, 0, ItemStatus.Extracting, 0, 0);
            }
            backupCallback.setBackupStatus(FileInfo.FileType.WALLPAPER, ItemStatus.Extracting);
        }
        else{
            if(bpact != null) {
                bpact.removeContentType(FileInfo.FileType.WALLPAPER);
            }
        }

        // APKs count as media and have no leftover clause, so their row appears only when all
        // three root conditions hold.
        if ((prefs.getBoolean("pref_backupAPKs", sup) && sup) && ShellUtils.isRootAvailable()) {
            totalCount++;
            mediaCount++;
            if(bpact != null) {
                bpact.updateContentTypeOnUi(FileInfo.FileType.APK, 0, 0, ItemStatus.Extracting, 0, 0);
            }
            backupCallback.setBackupStatus(FileInfo.FileType.APK, ItemStatus.Extracting);
        }
        else{
            if(bpact != null) {
                bpact.removeContentType(FileInfo.FileType.APK);
            }
        }
        // For the other root-only types leftover items count too, but only when both superuser
        // features and a root shell are present.
        if (((prefs.getBoolean("pref_backupAccounts", sup) && sup) ||
                MainActivity.magnet.BackupCount(FileInfo.FileType.ACCOUNTS)>0) && sup && ShellUtils.isRootAvailable()) {
            totalCount++;
            dataCount++;
            if(bpact != null) {
                bpact.updateContentTypeOnUi(FileInfo.FileType.ACCOUNTS, 0, 0, ItemStatus.Extracting, 0, 0);
            }
            backupCallback.setBackupStatus(FileInfo.FileType.ACCOUNTS, ItemStatus.Extracting);
        }
        else{
            if(bpact != null) {
                bpact.removeContentType(FileInfo.FileType.ACCOUNTS);
            }
        }
        if (((prefs.getBoolean("pref_backupBluetooth", sup) && sup) ||
                MainActivity.magnet.BackupCount(FileInfo.FileType.BLUETOOTH)>0) && sup && ShellUtils.isRootAvailable()) {
            totalCount++;
            dataCount++;
            if(bpact != null) {
                bpact.updateContentTypeOnUi(FileInfo.FileType.BLUETOOTH, 0, 0, ItemStatus.Extracting, 0, 0);
            }
            backupCallback.setBackupStatus(FileInfo.FileType.BLUETOOTH, ItemStatus.Extracting);
        }
        else{
            if(bpact != null) {
                bpact.removeContentType(FileInfo.FileType.BLUETOOTH);
            }
        }
        if (((prefs.getBoolean("pref_backupWifiSettings", sup) && sup) ||
                MainActivity.magnet.BackupCount(FileInfo.FileType.WIFI_SETTINGS)>0) && sup && ShellUtils.isRootAvailable()) {
            totalCount++;
            dataCount++;
            if(bpact != null) {
                bpact.updateContentTypeOnUi(FileInfo.FileType.WIFI_SETTINGS, 0, 0, ItemStatus.Extracting, 0, 0);
            }
            backupCallback.setBackupStatus(FileInfo.FileType.WIFI_SETTINGS, ItemStatus.Extracting);
        }
        else{
            if(bpact != null) {
                bpact.removeContentType(FileInfo.FileType.WIFI_SETTINGS);
            }
        }
        if (((prefs.getBoolean("pref_backupLocale", sup) && sup) ||
                MainActivity.magnet.BackupCount(FileInfo.FileType.LOCALE)>0) && sup && ShellUtils.isRootAvailable()) {
            totalCount++;
            dataCount++;
            if(bpact != null) {
                bpact.updateContentTypeOnUi(FileInfo.FileType.LOCALE, 0, 0, ItemStatus.Extracting, 0, 0);
            }
            backupCallback.setBackupStatus(FileInfo.FileType.LOCALE, ItemStatus.Extracting);
        }
        else{
            if(bpact != null) {
                bpact.removeContentType(FileInfo.FileType.LOCALE);
            }
        }

        // Only dataCount is added to the callback's total at this point.
        backupCallback.addToTotal(dataCount);
        // Becomes true when any media listing starts, and only then does the worker wait for
        // listing to finish.
        Boolean mediaQueued=false;

        // For each media type, a stored last-backup date means an incremental listing
        // (SyncMode.ByDate from that date); no stored date means a full listing (SyncMode.Full
        // with null). GetLastBackupDate is read before SaveLastBackupDate is called, so the
        // listing uses the earlier value.
        if (prefs.getBoolean("pref_backupPictures", true)) {
                Date d = MainActivity.magnet.GetLastBackupDate(FileInfo.FileType.PHOTO);
                if (d != null) {
                    String mesg = "last photo backup date = " + d;
                    MainActivity.magnet.SaveLastBackupDate(FileInfo.FileType.PHOTO);
                    MainActivity.backupManager.setSyncMode(FileInfo.FileType.PHOTO, MagnetTransferCallback.SyncMode.ByDate);
                    MainActivity.mediaExtractor.getFileList(FileInfo.FileType.PHOTO, d);
                } else {
                    MainActivity.magnet.SaveLastBackupDate(FileInfo.FileType.PHOTO);
                    MainActivity.backupManager.setSyncMode(FileInfo.FileType.PHOTO, MagnetTransferCallback.SyncMode.Full);
                    MainActivity.mediaExtractor.getFileList(FileInfo.FileType.PHOTO, null);
                }
            mediaQueued=true;
        }

        if (prefs.getBoolean("pref_backupVideos", true)) {
                Date d = MainActivity.magnet.GetLastBackupDate(FileInfo.FileType.VIDEO);
                if (d != null) {
                    String mesg = "last video backup date = " + d;
                    MainActivity.magnet.SaveLastBackupDate(FileInfo.FileType.VIDEO);
                    MainActivity.backupManager.setSyncMode(FileInfo.FileType.VIDEO, MagnetTransferCallback.SyncMode.ByDate);
                    MainActivity.mediaExtractor.getFileList(FileInfo.FileType.VIDEO, d);
                } else {
                    MainActivity.magnet.SaveLastBackupDate(FileInfo.FileType.VIDEO);
                    MainActivity.backupManager.setSyncMode(FileInfo.FileType.VIDEO, MagnetTransferCallback.SyncMode.Full);
                    MainActivity.mediaExtractor.getFileList(FileInfo.FileType.VIDEO, null);
                }
            mediaQueued=true;
        }

        if((prefs.getBoolean("pref_backupDocuments", true) && FileUtils.isExternalStorageMounted())){
                Date d = MainActivity.magnet.GetLastBackupDate(FileInfo.FileType.DOCUMENT);
                if (d != null) {
                    String mesg = "last doc backup date = " + d;
                    MainActivity.magnet.SaveLastBackupDate(FileInfo.FileType.DOCUMENT);
                    MainActivity.backupManager.setSyncMode(FileInfo.FileType.DOCUMENT, MagnetTransferCallback.SyncMode.ByDate);
                    MainActivity.mediaExtractor.getFileList(FileInfo.FileType.DOCUMENT, d);
                } else {
                    MainActivity.magnet.SaveLastBackupDate(FileInfo.FileType.DOCUMENT);
                    MainActivity.backupManager.setSyncMode(FileInfo.FileType.DOCUMENT, MagnetTransferCallback.SyncMode.Full);
                    MainActivity.mediaExtractor.getFileList(FileInfo.FileType.DOCUMENT, null);
                }
            mediaQueued=true;
        }
        if (prefs.getBoolean("pref_backupMusic", true)) {
                Date d = MainActivity.magnet.GetLastBackupDate(FileInfo.FileType.MUSIC);
                if (d != null) {
                    String mesg = "last music backup date = " + d;
                    MainActivity.magnet.SaveLastBackupDate(FileInfo.FileType.MUSIC);
                    MainActivity.backupManager.setSyncMode(FileInfo.FileType.MUSIC, MagnetTransferCallback.SyncMode.ByDate);
                    MainActivity.mediaExtractor.getFileList(FileInfo.FileType.MUSIC, d);
                } else {
                    MainActivity.magnet.SaveLastBackupDate(FileInfo.FileType.MUSIC);
                    MainActivity.backupManager.setSyncMode(FileInfo.FileType.MUSIC, MagnetTransferCallback.SyncMode.Full);
                    MainActivity.mediaExtractor.getFileList(FileInfo.FileType.MUSIC, null);
                }
            mediaQueued=true;
        }
        // APK listing uses the same three root conditions as its progress row above.
        if ((prefs.getBoolean("pref_backupAPKs", sup) && sup) && ShellUtils.isRootAvailable()) {
                Date d = MainActivity.magnet.GetLastBackupDate(FileInfo.FileType.APK);
                if (d != null) {
                    String mesg = "last apk backup date = " + d;
                    MainActivity.magnet.SaveLastBackupDate(FileInfo.FileType.APK);
                    MainActivity.backupManager.setSyncMode(FileInfo.FileType.APK, MagnetTransferCallback.SyncMode.ByDate);
                    MainActivity.mediaExtractor.getFileList(FileInfo.FileType.APK, d);
                } else {
                    MainActivity.magnet.SaveLastBackupDate(FileInfo.FileType.APK);
                    MainActivity.backupManager.setSyncMode(FileInfo.FileType.APK, MagnetTransferCallback.SyncMode.Full);
                    MainActivity.mediaExtractor.getFileList(FileInfo.FileType.APK, null);
                }
            mediaQueued=true;
        }
        // refreshContentTypes runs only when the first lookup finds no progress screen and the
        // second lookup, made right after it, finds one.
        bpact=BackupProgressActivity.getInstance();
        if(bpact == null) {
            bpact = BackupProgressActivity.getInstance();
            if(bpact != null) {
                bpact.refreshContentTypes();
            }
        }
        if (mediaQueued) {
             // blocks until releaseSemaphore() is called
             try {

                s.acquire();
            } catch (InterruptedException e) {
                 e.printStackTrace();
             }

        }
        // Taken after media listing and before the storage check. updateHAS at the end depends on
        // it, so a disk-full pause set just below still lets updateHAS run.
        boolean wasPaused = MainActivity.paused;
        boolean diskspacefull = false;
        if (!MainActivity.paused) {
            if (MainActivity.magnet.hasData != null) {
                long size = MainActivity.magnet.GetTotalBackupSize();
                long total_backup_weight = size;
                // InitBackup takes the total in GiB; for example, 1,610,612,736 bytes /
                // 1,073,741,824 gives 1.5. An InsufficientStorage answer records the error, sets
                // paused, cancels all operations and flags diskspacefull, which later selects
                // BackupCompleteQuotaExceeded.
                int result = MainActivity.magnet.hasData.InitBackup((double) total_backup_weight / (1024.0 * 1024.0 * 1024.0));
                ErrorStatus error = ErrorStatus.fromInt(getApplicationContext(), result);
                if (error.code == ErrorStatus.ErrorCode.InsufficientStorage) {
                    String mesg = "initbackup failed with insufficientstorage total_backup_weight is " + total_backup_weight;
                    MainActivity.callback.errorStatus = error;
                    MainActivity.paused = true;
                    MainActivity.magnet.CancelAllOperations();
                    diskspacefull = true;
                } else {
                    // On success the full byte total is subtracted from the callback's remaining
                    // figure, and sizes are stored for the four media types listed.
                    MainActivity.callback.reduceRemaining((double) total_backup_weight);
                    MainActivity.callback.photosSize = MainActivity.magnet.GetBackupSizeByType(FileInfo.FileType.PHOTO);
                    MainActivity.callback.videosSize = MainActivity.magnet.GetBackupSizeByType(FileInfo.FileType.VIDEO);
                    MainActivity.callback.musicSize = MainActivity.magnet.GetBackupSizeByType(FileInfo.FileType.MUSIC);
                    MainActivity.callback.docsSize = MainActivity.magnet.GetBackupSizeByType(FileInfo.FileType.DOCUMENT);
                }
            }
            // Checked again because the storage test above may have just set paused.
            if (!MainActivity.paused) {
                logCounts();
                // Deletions count toward the file total; for example, a totalFiles of 40 with 5
                // pending deletions becomes 45.
                MainActivity.callback.numFilesForDelete = MainActivity.magnet.DeleteCount();
                MainActivity.callback.totalFiles += MainActivity.callback.numFilesForDelete;
                // Uploads start before the data files are built, and the ticker starts with them,
                // so progress keeps refreshing while the worker builds data files and waits.
                MainActivity.magnet.UploadFiles();
                ticker = new ProgressTicker();
                ticker.start();
                // An enabled data type gets a data file built by mediaExtractor. A disabled type
                // that still has queued items is reported to backupCallback as EC_SUCCESS, which
                // closes the leftover row shown earlier.
                if (prefs.getBoolean("pref_backupContacts", true)) {
                    MainActivity.mediaExtractor.createDataFile(FileInfo.FileType.CONTACTS);
                } else {
                    if (MainActivity.magnet.BackupCount(FileInfo.FileType.CONTACTS) > 0) {
                        this.backupCallback.handleTransferResult(FileInfo.FileType.CONTACTS, ErrorCode.EC_SUCCESS);
                    }
                }
                if (prefs.getBoolean("pref_backupCalendar", true)) {
                    MainActivity.mediaExtractor.createDataFile(FileInfo.FileType.EVENTS);
                } else {
                    if (MainActivity.magnet.BackupCount(FileInfo.FileType.EVENTS) > 0) {
                        this.backupCallback.handleTransferResult(FileInfo.FileType.EVENTS, ErrorCode.EC_SUCCESS);
                    }
                }
                if (prefs.getBoolean("pref_backupCallLog", true)) {
                    MainActivity.mediaExtractor.createDataFile(FileInfo.FileType.CALLOG);
                } else {
                    if (MainActivity.magnet.BackupCount(FileInfo.FileType.CALLOG) > 0) {
                        this.backupCallback.handleTransferResult(FileInfo.FileType.CALLOG, ErrorCode.EC_SUCCESS);
                    }
                }
                if (prefs.getBoolean("pref_backupSMS", true)) {
                    MainActivity.mediaExtractor.createDataFile(FileInfo.FileType.SMS);
                } else {
                    if (MainActivity.magnet.BackupCount(FileInfo.FileType.SMS) > 0) {
                        this.backupCallback.handleTransferResult(FileInfo.FileType.SMS, ErrorCode.EC_SUCCESS);
                    }
                }
                if (prefs.getBoolean("pref_backupMMS", true)) {
                    MainActivity.mediaExtractor.createDataFile(FileInfo.FileType.MMS);
                } else {
                    if (MainActivity.magnet.BackupCount(FileInfo.FileType.MMS) > 0) {
                        this.backupCallback.handleTransferResult(FileInfo.FileType.MMS, ErrorCode.EC_SUCCESS);
                    }
                }
                if (prefs.getBoolean("pref_backupBookmarks", false)) {
                    MainActivity.mediaExtractor.createDataFile(FileInfo.FileType.BOOKMARKS);
                } else {
                    if (MainActivity.magnet.BackupCount(FileInfo.FileType.BOOKMARKS) > 0) {
                        this.backupCallback.handleTransferResult(FileInfo.FileType.BOOKMARKS, ErrorCode.EC_SUCCESS);
                    }
                }
                if ((prefs.getBoolean("pref_backupAccounts", sup) && sup) && ShellUtils.isRootAvailable()) {
                    MainActivity.mediaExtractor.createDataFile(FileInfo.FileType.ACCOUNTS);
                } else {
                    if (MainActivity.magnet.BackupCount(FileInfo.FileType.ACCOUNTS) > 0) {
                        this.backupCallback.handleTransferResult(FileInfo.FileType.ACCOUNTS, ErrorCode.EC_SUCCESS);
                    }
                }
                if ((prefs.getBoolean("pref_backupBluetooth", sup) && sup) && ShellUtils.isRootAvailable()) {
                    MainActivity.mediaExtractor.createDataFile(FileInfo.FileType.BLUETOOTH);
                } else {
                    if (MainActivity.magnet.BackupCount(FileInfo.FileType.BLUETOOTH) > 0) {
                        this.backupCallback.handleTransferResult(FileInfo.FileType.BLUETOOTH, ErrorCode.EC_SUCCESS);
                    }
                }
                if ((prefs.getBoolean("pref_backupWifiSettings", sup) && sup) && ShellUtils.isRootAvailable()) {
                    MainActivity.mediaExtractor.createDataFile(FileInfo.FileType.WIFI_SETTINGS);
                } else {
                    if (MainActivity.magnet.BackupCount(FileInfo.FileType.WIFI_SETTINGS) > 0) {
                        this.backupCallback.handleTransferResult(FileInfo.FileType.WIFI_SETTINGS, ErrorCode.EC_SUCCESS);
                    }
                }
                if ((prefs.getBoolean("pref_backupLocale", sup) && sup) && ShellUtils.isRootAvailable()) {
                    MainActivity.mediaExtractor.createDataFile(FileInfo.FileType.LOCALE);
                } else {
                    if (MainActivity.magnet.BackupCount(FileInfo.FileType.LOCALE) > 0) {
                        this.backupCallback.handleTransferResult(FileInfo.FileType.LOCALE, ErrorCode.EC_SUCCESS);
                    }
                }
                if (prefs.getBoolean("pref_backupWallpaper", true)) {
                    MainActivity.mediaExtractor.createDataFile(FileInfo.FileType.WALLPAPER);
                } else {
                    if (MainActivity.magnet.BackupCount(FileInfo.FileType.WALLPAPER) > 0) {
                        this.backupCallback.handleTransferResult(FileInfo.FileType.WALLPAPER, ErrorCode.EC_SUCCESS);
                    }
                }
                // Waits for releaseSemaphore after uploads and data files; an interruption only
                // prints the stack trace, and the pass continues.
                try {
                    s.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Paused before uploading: the error becomes Cancelled, and data types still in
            // Extracting are marked Cancelled. Media types are handled in the paused branch
            // further down, which keeps this Cancelled error.
            ErrorStatus error = new ErrorStatus();
            error.code = ErrorStatus.ErrorCode.Cancelled;
            error.loadMessage(getApplicationContext());
            MainActivity.callback.errorStatus = error;
            if (MainActivity.callback.contactStatus == ItemStatus.Extracting)
                this.backupCallback.setBackupStatus(FileInfo.FileType.CONTACTS, ItemStatus.Cancelled);
            if (MainActivity.callback.eventStatus == ItemStatus.Extracting)
                this.backupCallback.setBackupStatus(FileInfo.FileType.EVENTS, ItemStatus.Cancelled);
            if (MainActivity.callback.callLogStatus == ItemStatus.Extracting)
                this.backupCallback.setBackupStatus(FileInfo.FileType.CALLOG, ItemStatus.Cancelled);
            if (MainActivity.callback.smsStatus == ItemStatus.Extracting)
                this.backupCallback.setBackupStatus(FileInfo.FileType.SMS, ItemStatus.Cancelled);
            if (MainActivity.callback.mmsStatus == ItemStatus.Extracting)
                this.backupCallback.setBackupStatus(FileInfo.FileType.MMS, ItemStatus.Cancelled);
            if (MainActivity.callback.bookmarkStatus == ItemStatus.Extracting)
                this.backupCallback.setBackupStatus(FileInfo.FileType.BOOKMARKS, ItemStatus.Cancelled);
            if (MainActivity.callback.wallpaperStatus == ItemStatus.Extracting)
                this.backupCallback.setBackupStatus(FileInfo.FileType.WALLPAPER, ItemStatus.Cancelled);
        }

        // Cloud deletion runs only for an unpaused pass with deleteAfterBackup on and at least one
        // file marked for deletion, and the worker waits for it to signal completion.
        if (!MainActivity.paused) {
                bpact=BackupProgressActivity.getInstance();
            if (prefs.getBoolean("pref_deleteAfterBackup", false)) {
                if (MainActivity.callback.numFilesForDelete > 0) {
                    if(bpact != null) {
                        bpact.showCleaningSubtitle();
                    }
                    MainActivity.magnet.DeleteExtraneousCloudFiles();
                    try {
                        s.acquire();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    String mesg = "after finished deleteextraneouscloudfiles " + MainActivity.callback.numFilesDeleted + " out of " + MainActivity.callback.numFilesForDelete;
                }
            }
            // totalFiles is cleared once the unpaused work is done.
            MainActivity.callback.totalFiles = 0;
        } else {
            // A pause that left NoError or NoFilesToTransfer is reported as Cancelled. Other
            // errors, such as InsufficientStorage or NetworkError, are kept so the event choice
            // below sees them.
            if (MainActivity.callback.errorStatus.code.equals(ErrorStatus.ErrorCode.NoError) || MainActivity.callback.errorStatus.code.equals(ErrorStatus.ErrorCode.NoFilesToTransfer)) {
                ErrorStatus error = new ErrorStatus();
                error.code = ErrorStatus.ErrorCode.Cancelled;
                error.loadMessage(getApplicationContext());
                MainActivity.callback.errorStatus = error;
            }
            // Any type still in Extracting, Queued, BackingUp or ErrorExtracting is marked
            // Cancelled; types in other states keep their status.
            if (MainActivity.callback.photoStatus == ItemStatus.Extracting || MainActivity.callback.photoStatus == ItemStatus.Queued || MainActivity.callback.photoStatus == ItemStatus.BackingUp || MainActivity.callback.photoStatus == ItemStatus.ErrorExtracting) {
                this.backupCallback.setBackupStatus(FileInfo.FileType.PHOTO, ItemStatus.Cancelled);
            }
            if (MainActivity.callback.videoStatus == ItemStatus.Extracting || MainActivity.callback.videoStatus == ItemStatus.Queued || MainActivity.callback.videoStatus == ItemStatus.BackingUp || MainActivity.callback.videoStatus == ItemStatus.ErrorExtracting) {
                this.backupCallback.setBackupStatus(FileInfo.FileType.VIDEO, ItemStatus.Cancelled);
            }
            if (MainActivity.callback.musicStatus == ItemStatus.Extracting || MainActivity.callback.musicStatus == ItemStatus.Queued || MainActivity.callback.musicStatus == ItemStatus.BackingUp || MainActivity.callback.musicStatus == ItemStatus.ErrorExtracting) {
                this.backupCallback.setBackupStatus(FileInfo.FileType.MUSIC, ItemStatus.Cancelled);
            }
            if (MainActivity.callback.documentStatus == ItemStatus.Extracting || MainActivity.callback.documentStatus == ItemStatus.Queued || MainActivity.callback.documentStatus == ItemStatus.BackingUp || MainActivity.callback.documentStatus == ItemStatus.ErrorExtracting) {
                this.backupCallback.setBackupStatus(FileInfo.FileType.DOCUMENT, ItemStatus.Cancelled);
            }
            if (MainActivity.callback.contactStatus == ItemStatus.Extracting || MainActivity.callback.contactStatus == ItemStatus.Queued || MainActivity.callback.contactStatus == ItemStatus.BackingUp || MainActivity.callback.contactStatus == ItemStatus.ErrorExtracting) {
                this.backupCallback.setBackupStatus(FileInfo.FileType.CONTACTS, ItemStatus.Cancelled);
            }
            if (MainActivity.callback.eventStatus == ItemStatus.Extracting || MainActivity.callback.eventStatus == ItemStatus.Queued || MainActivity.callback.eventStatus == ItemStatus.BackingUp || MainActivity.callback.eventStatus == ItemStatus.ErrorExtracting) {
                this.backupCallback.setBackupStatus(FileInfo.FileType.EVENTS, ItemStatus.Cancelled);
            }
            if (MainActivity.callback.callLogStatus == ItemStatus.Extracting || MainActivity.callback.callLogStatus == ItemStatus.Queued || MainActivity.callback.callLogStatus == ItemStatus.BackingUp || MainActivity.callback.callLogStatus == ItemStatus.ErrorExtracting) {
                this.backupCallback.setBackupStatus(FileInfo.FileType.CALLOG, ItemStatus.Cancelled);
            }
            if (MainActivity.callback.smsStatus == ItemStatus.Extracting || MainActivity.callback.smsStatus == ItemStatus.Queued || MainActivity.callback.smsStatus == ItemStatus.BackingUp || MainActivity.callback.smsStatus == ItemStatus.ErrorExtracting) {
                this.backupCallback.setBackupStatus(FileInfo.FileType.SMS, ItemStatus.Cancelled);
            }
            if (MainActivity.callback.mmsStatus == ItemStatus.Extracting || MainActivity.callback.mmsStatus == ItemStatus.Queued || MainActivity.callback.mmsStatus == ItemStatus.BackingUp || MainActivity.callback.mmsStatus == ItemStatus.ErrorExtracting) {
                this.backupCallback.setBackupStatus(FileInfo.FileType.MMS, ItemStatus.Cancelled);
            }
            if (MainActivity.callback.bookmarkStatus == ItemStatus.Extracting || MainActivity.callback.bookmarkStatus == ItemStatus.Queued || MainActivity.callback.bookmarkStatus == ItemStatus.BackingUp || MainActivity.callback.bookmarkStatus == ItemStatus.ErrorExtracting) {
                this.backupCallback.setBackupStatus(FileInfo.FileType.BOOKMARKS, ItemStatus.Cancelled);
            }
            if (MainActivity.callback.wallpaperStatus == ItemStatus.Extracting || MainActivity.callback.wallpaperStatus == ItemStatus.Queued || MainActivity.callback.wallpaperStatus == ItemStatus.BackingUp || MainActivity.callback.wallpaperStatus == ItemStatus.ErrorExtracting) {
                this.backupCallback.setBackupStatus(FileInfo.FileType.WALLPAPER, ItemStatus.Cancelled);
            }
        }
        // Returns the permit taken at the start of the pass and tells the ticker to stop; the
        // ticker checks the flag after each 100 ms sleep.
        s.release();
        ticker.shutdown();

        if(bpact != null) {
            bpact.showDialog(getStringRes(R.string.hl_updating_usage));
        }
        // updateHAS, which sends the device id and the stored phone name, is skipped when the pass
        // was already paused after media listing.
        if (!wasPaused)
        {
            String phonename = prefs.getString("prefPhonename", "");
            MainActivity.magnet.updateHAS(MainActivity.getDeviceId(this.getApplicationContext()), phonename);
        }
        MainActivity.callback.setEndDateNow();
        // The final event is chosen in priority order. Cancelled gives BackupStoppedByUser.
        // NetworkError gives BackupStoppedWifiToLTE when ConnectivityBroadcastReceiver.pendingSync
        // is set, else BackupStoppedNetworkFailure. Disk full gives BackupCompleteQuotaExceeded.
        // Otherwise the event is BackupCompleteWithFailures when numFailed > 0, else
        // BackupComplete. A disk-full pass keeps InsufficientStorage as its error, so it reaches
        // the third case.
        if(MainActivity.callback.errorStatus.getCode().equals(ErrorStatus.ErrorCode.Cancelled)){
            MainActivity.callback.backupEvent=HLBackupEvent.BackupStoppedByUser;
        }
        else if(MainActivity.callback.errorStatus.getCode().equals(ErrorStatus.ErrorCode.NetworkError)){
            if(ConnectivityBroadcastReceiver.pendingSync){
                MainActivity.callback.backupEvent=HLBackupEvent.BackupStoppedWifiToLTE;
            }
            else{
                MainActivity.callback.backupEvent=HLBackupEvent.BackupStoppedNetworkFailure;
            }
        }
        else if(diskspacefull){
            MainActivity.callback.backupEvent=HLBackupEvent.BackupCompleteQuotaExceeded;
        }
        else {
            if(MainActivity.callback.numFailed>0){
                MainActivity.callback.backupEvent=HLBackupEvent.BackupCompleteWithFailures;
            }
            else{
                MainActivity.callback.backupEvent=HLBackupEvent.BackupComplete;

            }
        }
        // The result is persisted and the text log written before backingUp is cleared, so both
        // happen while the pass still counts as running.
        MainActivity.callback.writeToMagnet();
        saveErrorLog();
        MainActivity.setBackingUp(false);
        LoginProgressActivity.fetchUserQuota(getApplicationContext());
        bpact=BackupProgressActivity.getInstance();
        if(bpact != null) {
            bpact.refreshTitleAndButtonOnUi();
            bpact.refreshContentTypes();
            bpact.refreshTitleAndButtonOnUi();
            bpact.refreshTitleAndButtonOnUi();
        }

        // The result broadcast carries the event value and the summary with one trailing "|"
        // removed, so "a|b|" becomes "a|b"; an UNKNOWN event sends nothing.
        Intent resultIntent = new Intent("com.jalrorio.mobilemagnet.intent.action.BACKUPNOTIFICATION");
        if(MainActivity.callback.backupEvent!=HLBackupEvent.UNKNOWN) {
            resultIntent.putExtra("event", MainActivity.callback.backupEvent.getBackupEventValue());
            String stats = MainActivity.callback.buildSummary(getApplicationContext());
            if (stats.endsWith("|") ) {
                stats = stats.substring(0,stats.length()-1);
            }
            resultIntent.putExtra("stats", stats);
            lbm.sendBroadcast(resultIntent);
        }
        // A disk-full pass also sends the separate INSUFFICIENTSPACE broadcast after the result
        // broadcast.
        if(diskspacefull){
            resultIntent = new Intent("com.jalrorio.mobilemagnet.intent.action.INSUFFICIENTSPACE");
            lbm.sendBroadcast(resultIntent);
        }
            // The next scheduled alarm is set at the end of every pass, whatever the outcome.
            String mesg= "set alarm after backup stopped with num " +MainActivity.scheduleAlarm(this.getApplicationContext(), AlarmSchedule.getNextScheduledTime(this.getApplicationContext()), 0l, false, false, false);
    }

    /**
     * Queries BackupCount for each of the sixteen file types in turn; it is called before the
     * semaphore is created and again just before uploading.
     */
    public void logCounts()
    {
        String mesg = "num of contacts " + MainActivity.magnet.BackupCount(FileInfo.FileType.CONTACTS);
        mesg = "num of events " + MainActivity.magnet.BackupCount(FileInfo.FileType.EVENTS);
        mesg = "num of calllog " + MainActivity.magnet.BackupCount(FileInfo.FileType.CALLOG);
        mesg = "num of sms " + MainActivity.magnet.BackupCount(FileInfo.FileType.SMS);
        mesg = "num of mms " + MainActivity.magnet.BackupCount(FileInfo.FileType.MMS);
        mesg = "num of bookmarks " + MainActivity.magnet.BackupCount(FileInfo.FileType.BOOKMARKS);
        mesg = "num of photos " + MainActivity.magnet.BackupCount(FileInfo.FileType.PHOTO);
        mesg = "num of videos " + MainActivity.magnet.BackupCount(FileInfo.FileType.VIDEO);
        mesg = "num of docs " + MainActivity.magnet.BackupCount(FileInfo.FileType.DOCUMENT);
        mesg = "num of songs " + MainActivity.magnet.BackupCount(FileInfo.FileType.MUSIC);
        mesg = "num of apks " + MainActivity.magnet.BackupCount(FileInfo.FileType.APK);
        mesg = "num of accounts " + MainActivity.magnet.BackupCount(FileInfo.FileType.ACCOUNTS);
        mesg = "num of bluetooth " + MainActivity.magnet.BackupCount(FileInfo.FileType.BLUETOOTH);
        mesg = "num of wifisettings " + MainActivity.magnet.BackupCount(FileInfo.FileType.WIFI_SETTINGS);
        mesg = "num of locale " + MainActivity.magnet.BackupCount(FileInfo.FileType.LOCALE);
        mesg = "num of wallpaper " + MainActivity.magnet.BackupCount(FileInfo.FileType.WALLPAPER);
    }


    /**
     * Creates the lock once with reference counting off, so repeated acquires do not stack and one
     * release frees it; acquire is skipped when the lock is already held.
     */
    public static void acquireWifiLock(Context context) {
        if (wifiLock == null) {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wifiLock = wm.createWifiLock("mobilemagnet");
            wifiLock.setReferenceCounted(false);
        }
        if (!wifiLock.isHeld())
            wifiLock.acquire();
    }

    /**
     * Does nothing when no lock exists or it is not held, so every exit path can call it without
     * checking first.
     */
    public static void releaseWifiLock() {
        if (wifiLock != null && wifiLock.isHeld())
            wifiLock.release();
    }

    // refreshes the transfer speed and progress view every 3 seconds while the backup runs
    private class ProgressTicker extends Thread {
        /**
         * Counts 100 ms sleeps and is reset to 0 after each refresh.
         */
        private int ticks = 0;
        private final int limit = 60;
        /**
         * Seconds between refreshes; multiplied by 10, this gives the 30-tick threshold.
         */
        private final int sampleStep = 3;
        /**
         * Cleared by shutdown; the loop also stops by itself when MainActivity.paused becomes
         * true.
         */
        private boolean running = true;

        private ProgressTicker() {
            super();
        }

        @Override
        public void run() {
            // Ends when shutdown clears running or the pass is paused; an interrupt only prints
            // the trace, and the loop goes on.
            while (running && !MainActivity.paused) {
                try {
                    Thread.sleep(100);
                    ticks++;
                    // Every 30 ticks (3 × 10 × 100 ms = 3 s), the callback gets updateSpeed(3) and
                    // the progress screen, if open, is refreshed.
                    if (ticks == (sampleStep*10)) {
                        // running is checked again after the sleep, so a shutdown that arrived
                        // during the sleep skips the refresh.
                        if (running){
                            MainActivity.callback.updateSpeed(3);
                            BackupProgressActivity bpact = BackupProgressActivity.getInstance();
                            if(bpact != null) {
                                bpact.refreshProgressOnUi();
                            }
                            ticks=0;
                        }
                    }
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
        public void shutdown() {
            running = false;
        }
    }


    /**
     * Writes a plain-text summary of the pass to ErrorLog.txt in the cache directory, replacing
     * any earlier file because FileWriter opens without append. Each enabled media type gets a
     * heading, a status line and, when fewer files were transferred than counted, the error text
     * from GetErrorsString. Each enabled data type gets a heading and its status string. An
     * IOException is reported, and cleanDatabase still runs afterwards.
     */
    private void saveErrorLog()
    {

        BufferedWriter writer = null;
        try {
            String fpath=FileUtils.getCachePath(getApplicationContext())+"ErrorLog.txt";
            String mesg="saveErrorLog with path "+fpath;
            writer = new BufferedWriter(new FileWriter(new File(fpath)));
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                if (prefs.getBoolean("pref_backupPictures",true))
                {
                    writer.write(getString(R.string.hl_photos_backed_up));
                    writer.write("\n");
                    // NothingToUpload and ErrorExtracting replace the count line; otherwise
                    // hl_files_backed_up is formatted with the transferred count and then the
                    // total, for example 18 and 20.
                    if (MainActivity.callback.photoStatus== ItemStatus.NothingToUpload){
                        writer.write(getString(BackupHelper.getStatusStringRes(ItemStatus.NothingToUpload, true)));
                    }
                    else if (MainActivity.callback.photoStatus==ItemStatus.ErrorExtracting){
                        writer.write(getString(BackupHelper.getStatusStringRes(ItemStatus.ErrorExtracting, true)));
                    }
                    else
                        writer.write(String.format(getString(R.string.hl_files_backed_up), MainActivity.callback.photosTransferred, MainActivity.callback.numPhotos));
                    writer.write("\n");
                    // Errors are listed only when some files were not transferred and
                    // GetErrorsString returns non-empty text.
                    if (MainActivity.callback.photosTransferred < MainActivity.callback.numPhotos) {
                        String errors = MainActivity.magnet.GetErrorsString(FileInfo.FileType.PHOTO).toString();
                        if (!errors.isEmpty()) {
                            writer.write(getString(R.string.hl_files_not_backed_up));
                            writer.write("\n");
                            writer.write(errors);
                            writer.write("\n");
                        }
                    }
                    writer.write("\n");
                }


            if (prefs.getBoolean("pref_backupMusic",true))
                {
                    writer.write(getString(R.string.hl_music_backed_up));

                    writer.write("\n");
                    if (MainActivity.callback.musicStatus== ItemStatus.NothingToUpload){
                        writer.write(getString(BackupHelper.getStatusStringRes(ItemStatus.NothingToUpload, true)));
                    }
                    else if (MainActivity.callback.musicStatus==ItemStatus.ErrorExtracting){
                        writer.write(getString(BackupHelper.getStatusStringRes(ItemStatus.ErrorExtracting, true)));
                    }
                    else
                        writer.write(String.format(getString(R.string.hl_files_backed_up), MainActivity.callback.songsTransferred, MainActivity.callback.numSongs));
                    writer.write("\n");
                    if (MainActivity.callback.songsTransferred < MainActivity.callback.numSongs) {
                        String errors = MainActivity.magnet.GetErrorsString(FileInfo.FileType.MUSIC).toString();
                        if (!errors.isEmpty()) {
                            writer.write(getString(R.string.hl_files_not_backed_up));
                            writer.write("\n");
                            String mesgx="errors string returned "+errors;
                            writer.write(errors);
                            writer.write("\n");
                        }
                    }
                    writer.write("\n");
                }


            if (prefs.getBoolean("pref_backupVideos",true))
                {
                    writer.write(getString(R.string.hl_videos_backed_up));
                    writer.write("\n");
                    if (MainActivity.callback.videoStatus== ItemStatus.NothingToUpload){
                        writer.write(getString(BackupHelper.getStatusStringRes(ItemStatus.NothingToUpload, true)));
                    }
                    else if (MainActivity.callback.videoStatus==ItemStatus.ErrorExtracting){
                        writer.write(getString(BackupHelper.getStatusStringRes(ItemStatus.ErrorExtracting, true)));
                    }
                    else
                        writer.write(String.format(getString(R.string.hl_files_backed_up), MainActivity.callback.videosTransferred, MainActivity.callback.numVideos));
                    writer.write("\n");
                    if (MainActivity.callback.videosTransferred < MainActivity.callback.numVideos) {
                        String errors = MainActivity.magnet.GetErrorsString(FileInfo.FileType.VIDEO).toString();
                        if (!errors.isEmpty()) {
                            writer.write(getString(R.string.hl_files_not_backed_up));
                            writer.write("\n");
                            writer.write(errors);
                            writer.write("\n");
                        }
                    }
                    writer.write("\n");
                }


            if (prefs.getBoolean("pref_backupDocuments",true))
                {
                    writer.write(getString(R.string.hl_docs_backed_up));
                    writer.write("\n");
                    if (MainActivity.callback.documentStatus== ItemStatus.NothingToUpload){
                        writer.write(getString(BackupHelper.getStatusStringRes(ItemStatus.NothingToUpload, true)));
                    }
                    else if (MainActivity.callback.documentStatus==ItemStatus.ErrorExtracting){
                        writer.write(getString(BackupHelper.getStatusStringRes(ItemStatus.ErrorExtracting, true)));
                    }
                    else
                        writer.write(String.format(getString(R.string.hl_files_backed_up), MainActivity.callback.documentsTransferred, MainActivity.callback.numDocuments));
                    writer.write("\n");
                    if (MainActivity.callback.documentsTransferred < MainActivity.callback.numDocuments) {
                        String errors = MainActivity.magnet.GetErrorsString(FileInfo.FileType.DOCUMENT).toString();
                        if (!errors.isEmpty()) {
                            writer.write(getString(R.string.hl_files_not_backed_up));
                            writer.write("\n");
                            String mesrx="errors string returned "+errors;
                            writer.write(errors);
                            writer.write("\n");
                        }
                    }
                    writer.write("\n");
                }

            Context ctx=this.getApplicationContext();

                if (prefs.getBoolean("pref_backupContacts",true))
                {
                    writer.write(getString(R.string.hl_contacts_backed_up));
                    writer.write("\n");
                    // Data types pass the extracted count as both count arguments of
                    // getStatusString.
                    writer.write(BackupProgressActivity.getStatusString(ctx, MainActivity.callback.contactStatus, MainActivity.callback.contactsExtracted, MainActivity.callback.contactsExtracted));
                    writer.write("\n\n");
                }

                if (prefs.getBoolean("pref_backupCalendar",true))
                {
                    writer.write(getString(R.string.hl_events_backed_up));
                    writer.write("\n");
                    writer.write(BackupProgressActivity.getStatusString(ctx, MainActivity.callback.eventStatus, MainActivity.callback.eventsExtracted, MainActivity.callback.eventsExtracted));
                    writer.write("\n\n");
                }
                if (prefs.getBoolean("pref_backupSMS",true))
                {
                    writer.write(getString(R.string.hl_sms_backed_up));
                    writer.write("\n");
                    writer.write(BackupProgressActivity.getStatusString(ctx, MainActivity.callback.smsStatus, MainActivity.callback.smsExtracted, MainActivity.callback.smsExtracted));
                    writer.write("\n\n");
                }
                if (prefs.getBoolean("pref_backupMMS",true))
                {
                    writer.write(getString(R.string.hl_mms_backed_up));
                    writer.write("\n");
                    writer.write(BackupProgressActivity.getStatusString(ctx, MainActivity.callback.mmsStatus, MainActivity.callback.mmsExtracted, MainActivity.callback.mmsExtracted));
                    writer.write("\n\n");
                }

                if (prefs.getBoolean("pref_backupCallLog",true))
                {
                    writer.write(getString(R.string.hl_calllog_backed_up));
                    writer.write("\n");
                    writer.write(BackupProgressActivity.getStatusString(ctx, MainActivity.callback.callLogStatus, MainActivity.callback.callLogExtracted, MainActivity.callback.callLogExtracted));
                    writer.write("\n\n");
                }

                if (prefs.getBoolean("pref_backupWallpaper",true))
                {
                    writer.write(getString(R.string.hl_wallpaper_backed_up));
                    writer.write("\n");
                    writer.write(BackupProgressActivity.getStatusString(ctx, MainActivity.callback.wallpaperStatus, MainActivity.callback.wallpaperExtracted, MainActivity.callback.wallpaperExtracted));
                    writer.write("\n");

                }
                writer.write("\n");

            // Closing inside the try lets a failure during the final flush reach the IOException
            // handler. The finally block also closes the writer after an early failure, and
            // closing a Writer that is already closed has no effect.
            writer.close();
        }
        catch (IOException ioe)
        {

            BackupHelper.reportException(getApplicationContext(),"Failed writing error log", ioe);
            ioe.printStackTrace();

        }
        finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs whether or not the log could be written.
        MainActivity.magnet.cleanDatabase();
    }

}
