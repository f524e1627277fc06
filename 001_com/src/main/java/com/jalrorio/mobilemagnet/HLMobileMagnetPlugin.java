package com.jalrorio.mobilemagnet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.FileInfo;
import com.jalrorio.magnetbasics.MagnetPhoneInfo;
import com.jalrorio.magnetbasics.PhoneType;
import com.jalrorio.mediamagnet.MagnetType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

//************************************************************************************************
//	class HLMobileMagnetPlugin																	 **
//************************************************************************************************
public class HLMobileMagnetPlugin {
	/**
	 * Shared by all instances, since it is static.
	 */
	protected static MainActivity.SyncState magnetState = MainActivity.SyncState.Idle;
	
	/**
	 * Key names used in the bucket, not in shared preferences.
	 */
	protected static String userIdKey = "UserID";
	protected static String deviceIdKey = "DeviceID";

	protected static String friendlyNameKey = "FriendlyName";
	protected static String quotaKey = "Quota";
	protected static String apiKeyKey = "APIKey";

	private Context context;
		
	// Intents that may be broadcast by the Mobile Magnet Plugin
    public static final String RESTORE_NOTIFICATION_INTENT = "com.jalrorio.mobilemagnet.intent.action.RESTORENOTIFICATION";
    public static final String BACKUP_NOTIFICATION_INTENT = "com.jalrorio.mobilemagnet.intent.action.BACKUPNOTIFICATION";
    public static final String AUTO_BACKUP_CHANGED_INTENT = "com.jalrorio.mobilemagnet.intent.action.AUTOBACKUPCHANGED";
	public static final String INSUFFICIENT_SPACE_INTENT = "com.jalrorio.mobilemagnet.intent.action.INSUFFICIENTSPACE";
                                                                    
    //*****************************************************************************************************
    //** Types of Media that you can have in your backup bucket                                         ***
    //*****************************************************************************************************
    public enum HLFileType {
        UNKNOWN(0),				//	UNKNOWN
        MUSIC(1),				//	MUSIC
        PHOTO(2),				//	PHOTO - picture
        VIDEO(3),				//	VIDEO - video
        DOCUMENT(4),			//	DOCUMENT - all files under user directory
        CONTACTS(5),			//	CONTACTS - Contact information
        EVENTS(6),				//	EVENTS - calender event information
        SMS(7),					//	SMS - Short messages
        MMS(8),					//	MMS - Multimedia messages
        CALLOG(9),				//	CALLOG - call log files
        UNUSED1(10),			//	UNUSED1 - RESERVED FOR Future use
        UNUSED2(11),			//	UNUSED2 - RESERVED FOR Future use
        WALLPAPER(12),			//	WALLPAPER - WALLPAPER
        UNUSED3(13),			//	UNUSED3 - RESERVED FOR Future use
        UNUSED4(14),			//	UNUSED4 - RESERVED FOR Future use
        UNUSED5(15),			//	UNUSED5 - RESERVED FOR Future use
        UNUSED6(21),			//	UNUSED6 - RESERVED FOR Future use
        UNUSED7(22),			//	UNUSED7 - RESERVED FOR Future use
        UNUSED8(23),			//	UNUSED8 - RESERVED FOR Future use
        UNUSED9(24),			//	UNUSED9 - RESERVED FOR Future use
        UNUSED10(25),			//	UNUSED10 - RESERVED FOR Future use
        UNUSED11(26),			//	UNUSED11 - RESERVED FOR Future use
        UNUSED12(27),			//	UNUSED12 - RESERVED FOR Future use
        UNUSED13(28),			//	UNUSED13 - RESERVED FOR Future use
        UNUSED14(29),			//	UNUSED14 - RESERVED FOR Future use
        UNUSED15(30),			//	UNUSED15 - RESERVED FOR Future use
        OTHER(999);				//	OTHER

        private final int code;
        HLFileType(int file_type_code) {
            this.code = file_type_code;
        }
        public int getFileTypeValue() {
            return code;
        }
        /**
         * The numeric code, not the ordinal, is matched here; a code with no constant (16 to 20,
         * or anything above 30 but 999) comes back as UNKNOWN, and the same code is what
         * SetContentToBackup passes to FileInfo.FileType.fromInt.
         */
        public static HLFileType fromInt(int x) {
            HLFileType[] allTypes = HLFileType.values();
            int length = allTypes.length;
            for (int i = 0; i < length; i++) {
                HLFileType val_type = allTypes[i];
                if (val_type.getFileTypeValue() == x)
                    return val_type;
            }
            return UNKNOWN;
        }
    };

    //*****************************************************************************************************
    //** Types of Backup Events that you can have in your backup bucket                                 ***
    //*****************************************************************************************************
    public enum HLBackupEvent {
        UNKNOWN(0),						//	UNKNOWN
        BackupManual(1),                //  Backup started Manully
        BackupSchedule(2),              //  Backup started from Schedule
        BackupRestart(3),               //  Backup started after Active Backup Restart
        BackupStoppedByUser(4),         //  Backup stopped by user Cancel operation
        BackupComplete(5),              //  Backup full completed
        BackupStoppedNetworkFailure(6),	//  Backup stopped after network failure
        BackupStoppedWifiToLTE(7),      //  Backup stopped when LTE was used and user setting for Wifi only
        BackupCompleteQuotaExceeded(8), //  Backup completed with Quota exceeded.
        BackupNotStartedNoWifi(9),
        BackupNotStartedNotCharging(10),   // 10
        BackupNotStartedNoInternet(11),
        BackupNotStartedDozeMode(12),
        BackupNotStartedPowerSavingMode(13),
        BackupEventInternal1(14),
        BackupEventInternal2(15),
        //iOS specific
        IOSBackupCompleteWithSomeFilesNotTransferredInsufficientInternalStorage(16),
        IOSBackupCompleteWithSomeFilesNotTransferredOther(17),
        IOSAppToBackgroundDuringBackup(18),
        IOSAppToForegroundDuringBackup(19),

        BackupCompleteWithFailures(20),
        BackupAuthenticationError(21),
        BackupNoLastBackup(22),
        BackupDeviceNotRegistered(23);

        private final int code;
        HLBackupEvent(int event_code) {
            this.code = event_code;
        }
        public int getBackupEventValue() {
            return code;
        }
        /**
         * Unknown codes map to UNKNOWN, the same value used for code 0, so a caller cannot tell a
         * stored 0 from an unrecognised code.
         */
        public static HLBackupEvent fromInt(int x) {
            HLBackupEvent[] allEvents = HLBackupEvent.values();
            int length = allEvents.length;
            for (int i = 0; i < length; i++) {
                HLBackupEvent val_type = allEvents[i];
                if (val_type.getBackupEventValue() == x)
                    return val_type;
            }
            return UNKNOWN;
        }
    };

    /**
     * The constructor only applies preference defaults; the magnet is set up lazily by the methods
     * that need it.
     */
    public HLMobileMagnetPlugin(Context c){
        this.context = c;

        // With readAgain false, defaults are applied only if they have never been applied before,
        // so saved user choices are kept.
        PreferenceManager.setDefaultValues(context, R.xml.hl_main_prefs, false);
        PreferenceManager.setDefaultValues(context, R.xml.hl_backup_schedule, false);
    }

    public int launchBackup( Activity a ) {

        // Returns 1 before any activity is started when the bucket keys are missing.
        if ( !this.hasRequiredSettings(a) ) {
            return 1; // BACKUP BUCKET NOT SET
        }

        // Start Backup Process
        Intent intent;
        // A running backup is shown instead of starting a second one.
        if ( MainActivity.isBackingUp() ) {
            // we are already backing up, go there
            intent = new Intent(a, BackupProgressActivity.class);
        } else {
            // kick off the backup process
            intent = new Intent(a, LoginProgressActivity.class);
            intent.putExtra("mode", "backup");
            intent.putExtra("startUpWizard", true);
        }
        a.startActivity(intent);

        return 0; // OK
    }

    /**
     * Returns 1 when the bucket keys are missing, otherwise 0 after starting an activity.
     */
    public int launchRestore( Activity a ) {
        if ( !this.hasRequiredSettings( a ) ) {
            return 1; // BACKUP BUCKET NOT SET
        }

        // Start Restore Process
        Intent intent;
        // A running backup takes priority over a running restore, because it is checked first.
        if ( MainActivity.isBackingUp() ) {
            // we are already backing up, go there
            intent = new Intent(a, BackupProgressActivity.class);
        } else if ( MainActivity.isRestoring() ) {
            // we are already busy restoring
            intent = new Intent(a, RestoreProgressActivity.class);
            // SINGLE_TOP lets an existing restore progress screen at the top of the stack be
            // reused instead of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            // kick off the restore process
            intent = new Intent(a, LoginProgressActivity.class);
            intent.putExtra("mode", "restore");
            intent.putExtra("startUpWizard", true);
        }
        a.startActivity(intent);

        return 0; // OK
    }

    /**
     * Same return codes as launchBackup; a running restore is not checked here.
     */
    public int launchSettings( Activity a ) {
        if ( !this.hasRequiredSettings( a ) ) {
            return 1; // BACKUP BUCKET NOT SET
        }

        // Start Settings Process
        Intent intent;
        if ( MainActivity.isBackingUp() ) {
            // we are already backing up, go there
            intent = new Intent(a, BackupProgressActivity.class);
        } else {
            // kick off the setup process
            intent = new Intent(a, LoginProgressActivity.class);
            intent.putExtra("mode", "settings");
            intent.putExtra("startUpWizard", true);
        }
        a.startActivity(intent);

        return 0; // OK
    }

    /*****************************************************************************
	 * Initialise the Magnet for backups
	 * 
	 * Parameters:
	 *   @param userId - user id.
	 *   @param deviceId - device  id
	 *   @param quotaLimitInGB - the quota in GB for the user
     *   @param apiKey - API key
     *   @param isProductionUser - flag to identify whether the user is in production or development
     *   
     * Returns:
     *   true - if Bucket is set else false
     *       
     ******************************************************************************/
    public boolean InitialiseBackupBucket(String userId, String deviceId, double quotaLimitInGB, String apiKey, boolean isProductionUser) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefEditor = settings.edit();
        
        //  Always resync this when reopening
        prefEditor.putBoolean("production", isProductionUser);
        // Committed before the early return so the production flag is updated even for a bucket
        // that is already initialised.
        prefEditor.commit();

        // The type is forced to AMAZON_S3 only when no magnet exists yet.
        if ( MainActivity.magnet == null ) {
            MagnetType magnetType = MagnetType.AMAZON_S3;
            prefEditor.putInt("pref_magnetType", magnetType.getMediaTypeValue());
            prefEditor.commit();

            // --- always initialise the Magnet bucket for first use.
            MainActivity.magnetType = magnetType;
        }
        // Runs on every call, not only when magnet was null, so an existing magnet is initialised
        // again.
        MainActivity.initMagnet(context);

        // A non-empty user ID means the bucket was set up before; the user, device, quota and API
        // key passed in are then ignored and nothing below runs.
        if ( !MainActivity.magnet.GetKeyValue(userIdKey).isEmpty() ) {
            // the bucket has been initialized before, don't allow the user to change its parameters

            return false;
        }
        
        //  Add Encrypted Key for me to verify and sync user
        MainActivity.magnet.PutEncryptedKeyValue(MainActivity.magnetType.toString()+"_username", userId);

        //  Add Encrypted Key to have User ID in the Bucket
        MainActivity.magnet.PutEncryptedKeyValue(userIdKey, userId);

        //  Add Encrypted Key to have Device ID in the Bucket
        MainActivity.magnet.PutEncryptedKeyValue(deviceIdKey, deviceId);

        //  Add Encrypted Key to have Quota Limit in the Bucket
        MainActivity.magnet.PutEncryptedKeyValue(quotaKey, ""+quotaLimitInGB);

        // Only the local preference copy of the quota; the bucket key above is what GetQuotaLimit
        // and hasRequiredSettings read.
        prefEditor.putFloat("userPlan", (float) quotaLimitInGB);
        prefEditor.commit();

        //  Add Encrypted Key to have API Key in the Bucket
        MainActivity.magnet.PutEncryptedKeyValue(apiKeyKey, apiKey);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.registerDevice(context);
            }
        };
        // Registration runs off the calling thread, so true is returned before registration has
        // finished or failed.
        Thread registrationThread = new Thread(runnable);
        registrationThread.start();

        return true;
    }


    /**
     * Update the quota limit (in GB) set for this user.
     * @param newQuotaLimitInGB new quota limit in GB.
     * @return true if the operation was successful
     */
    public boolean UpdateQuotaLimit(double newQuotaLimitInGB) {
        // make sure the API has been initialised to administrate this user
        if ( MainActivity.magnet == null ) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor prefEditor = settings.edit();
            MagnetType magnetType = MagnetType.AMAZON_S3;
            prefEditor.putInt("pref_magnetType", magnetType.getMediaTypeValue());
            prefEditor.commit();

            MainActivity.magnetType = magnetType;
            MainActivity.initMagnet(context);
        }

        // Only the bucket key is written; the "userPlan" preference keeps the value set by
        // InitialiseBackupBucket. ""+5.0 stores "5.0", which GetQuotaLimit parses back.
        return MainActivity.magnet.PutEncryptedKeyValue(quotaKey, "" + newQuotaLimitInGB);
    }

    /*****************************************************************************
	 * Set Media or file types that you want to include to your backup from your device.
	 * 
	 * Parameters:
	 *		contentSettings - (i.e GetContentToBackup) gets<set by SetContentToBackup>
	 * Returns:
	 *		true - if content type settings set successfully
     *
     * Example:
     *      HLMobileMagnetPlugin hlPlugin = new HLMobileMagnetPlugin(this);
     *      List<ContentTypeSettings> contentSettings = new ArrayList<ContentTypeSettings>();
     *      contentSettings.add(new ContentTypeSettings(HLFileType.PHOTO, true));
     *      contentSettings.add(new ContentTypeSettings(HLFileType.CONTACTS, true));
     *      contentSettings.add(new ContentTypeSettings(HLFileType.EVENTS, false));
     *      hlPlugin.SetContentToBackup(contentSettings);
     *      hlPlugin.SetBackupOnlyOnWIfi(true);
     *
     *      contentSettings = hlPlugin.GetContentToBackup();
     *      for(ContentTypeSettings c:contentSettings){
     *          String fileType = c.ContentType.toString();
     *          boolean setOn = c.setOn;
     *          System.out.println(fileType + " " + setOn);
     *      }
     *
     */
    public boolean SetContentToBackup(List<ContentTypeSettings> contentSettings) {
        // Refused while a backup runs or for an empty list; a null list throws.
        if ( MainActivity.isBackingUp() || contentSettings.size()==0)
            return false;

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefEditor = settings.edit();

        // Entries are applied in order, so for a repeated type the last entry wins; types with no
        // preference key fall into default and are ignored.
        for (ContentTypeSettings content : contentSettings) {
            com.jalrorio.magnetbasics.FileInfo.FileType type = com.jalrorio.magnetbasics.FileInfo.FileType.fromInt(content.ContentType.getFileTypeValue());
            switch(type)
            {
                case PHOTO:
                    prefEditor.putBoolean("pref_backupPictures", content.setOn);
                    break;
                case VIDEO:
                    prefEditor.putBoolean("pref_backupVideos", content.setOn);
                    break;
                case MUSIC:
                    prefEditor.putBoolean("pref_backupMusic", content.setOn);
                    break;
                case DOCUMENT:
                    prefEditor.putBoolean("pref_backupDocuments", content.setOn);
                    break;
                case CONTACTS:
                    prefEditor.putBoolean("pref_backupContacts", content.setOn);
                    break;
                case EVENTS:
                    prefEditor.putBoolean("pref_backupCalendar", content.setOn);
                    break;
                case SMS:
                    prefEditor.putBoolean("pref_backupSMS", content.setOn);
                    break;
                case MMS:
                    prefEditor.putBoolean("pref_backupMMS", content.setOn);
                    break;
                case CALLOG:
                    prefEditor.putBoolean("pref_backupCallLog", content.setOn);
                    break;
                case WALLPAPER:
                    prefEditor.putBoolean("pref_backupWallpaper", content.setOn);
                    break;
                default:
                    break;
            }
        }
        // Set even when no entry matched a known type.
        prefEditor.putBoolean("setContentTypes", true);
        prefEditor.commit();

        return true;
    }

    /*****************************************************************************
	 * Set Your backup device will only sync when connected to WIFI 
	 * Parameters:
	 *    onWifi - True if you want to backup only over Wifi connection else false
	 * Returns:
	 *		true - if sets properly, false while a backup is running
	 */
    public boolean  SetBackupOnlyOnWIfi( boolean onWifi ) {
        if ( MainActivity.isBackingUp() )
            return false;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // An unset preference counts as Wi-Fi only.
        boolean prevoverWifiOnly = prefs.getBoolean("pref_overWifiOnly", true);

        SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putBoolean("pref_overWifiOnly", onWifi);
        prefEditor.commit();

        // check if this is different then what was set before
        if (onWifi!=prevoverWifiOnly) {
            // clear pending backup
            if (!onWifi) {
                ConnectivityBroadcastReceiver.pendingSync = false;
            }
        }
        return true;
    }

    /*****************************************************************************
	 * Set Your backup period
	 * Parameters:
	 *		period_option - backup period
	 *          "Manual"	         Manual   =0;
						"Daily"	         Periodic = 1;
						"Weekly"	     Periodic = 2;
						"Monthly"	     Periodic = 3;
	 *      day_of_week - day of the week for the Weekly option, day of the month for the Monthly option
	 *      hour - Time of hour in 24 hrs format
	 *      minute - Time in minute
	 * Returns:
	 *		true if sets properly
	 */
    public boolean SetScheduleBackup(int period_option, int day_of_week, int hour, int minute) {        
        if ( MainActivity.isBackingUp() ) {
        	return false;
        }
        
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefEditor = settings.edit();

        // Unknown options write nothing here but still set the flag and reschedule below; Manual
        // keeps the previous time and day values.
        switch(period_option){         
            case 0: //Manual
                prefEditor.putString("pref_scheduleType", "Manual");
                break;
            case 1: //Daily
                prefEditor.putString("pref_scheduleType", "Daily");
                // No range check: hour 7, minute 5 gives "07:05", and hour 25 is stored as
                // "25:00".
                prefEditor.putString("pref_scheduleTime", String.format("%02d:%02d", hour, minute));
                break;
            case 2: //Weekly
                prefEditor.putString("pref_scheduleType", "Weekly");
                prefEditor.putString("pref_scheduleWeekDay", AlarmSchedule.getWeekDayName(context, day_of_week));
                prefEditor.putString("pref_scheduleTime", String.format("%02d:%02d", hour, minute));
                break;
            case 3: //Monthly
                prefEditor.putString("pref_scheduleType", "Monthly");
                // For Monthly the day_of_week argument is the day of the month, stored as text,
                // e.g. 15 becomes "15".
                prefEditor.putString("pref_scheduleDay", ""+day_of_week);
                prefEditor.putString("pref_scheduleTime", String.format("%02d:%02d", hour, minute));
                break;
            default:
                break;
        }

        // Committed before getNextScheduledTime reads from context.
        prefEditor.putBoolean("setBackupSchedule", true);
        prefEditor.commit();

        // Start the alarm for the next scheduled backup.
        long nextBackup = AlarmSchedule.getNextScheduledTime(context);
        MainActivity.scheduleAlarm(context, nextBackup, 0, false, false, false);
        
        return true;
    }

    /*****************************************************************************
     * Set when last backup was performed due to migration where last backup date
     * has been lost.
     * @param date - last backup data
     * @return true if succeeded.
     */
    public boolean SetLastBackupDate(Date date) {
        // make sure the API has been initialised for the current log in credentials
        if ( MainActivity.magnet == null ) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor prefEditor = settings.edit();
            MagnetType magnetType = MagnetType.AMAZON_S3;
            prefEditor.putInt("pref_magnetType", magnetType.getMediaTypeValue());
            prefEditor.commit();

            MainActivity.magnetType = magnetType;
            MainActivity.initMagnet(context);
        }

        // we will only set this when there is no valid backup date already available,
        // we don't want to set the last backup date to something older
        String endDate = MainActivity.magnet.GetKeyValue("backupEndDate");
        // Only a first-time setting is accepted: an existing end date or a date at epoch 0 returns
        // false and leaves the stored status untouched.
        if (endDate.isEmpty() && date.getTime()!=0) {
            // we havent set this before and we are making a valid setting

            // create the backup status record
            MainActivity.callback = new BackupStatusStore(MainActivity.magnet);

            // make sure we are not in testing mode, set Start Date to now, and end date to date passed
            MainActivity.testing = false;
            MainActivity.callback.errorStatus = new ErrorStatus(ErrorStatus.ErrorCode.NoError, context.getString(R.string.hl_migrated_backup));
            MainActivity.callback.setStartDateNow();
            MainActivity.callback.setEndDate(date);
            MainActivity.callback.writeToMagnet();

            return true;
        } else {
            return false;
        }
    }
                
	/**************************************************************************************
	 * You can use GetTotalSpaceUsedByType method to draw pie chart on your backup files
	 * which is stored in the backup bucket.
	 * 
	 */
    public List<ContentConsumption> GetTotalSpaceUsedByType() {
        List<ContentConsumption> contentConsumptions = new ArrayList<ContentConsumption>();

        // make sure the API has been initialised for the current log in credentials
        if ( MainActivity.magnet == null ) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor prefEditor = settings.edit();
            MagnetType magnetType = MagnetType.AMAZON_S3;
            prefEditor.putInt("pref_magnetType", magnetType.getMediaTypeValue());
            prefEditor.commit();

            MainActivity.magnetType = magnetType;
            MainActivity.initMagnet(context);
        }

        // get info for the individual types from server
        String statsKey;
        String stats;
        String[] statsparts;
        double totalUsed;
        int written;

        //PHOTO
        statsKey = String.format("Stats_" + FileInfo.FileType.PHOTO);
        stats = MainActivity.magnet.GetKeyValue(statsKey);
        // A type with no stats key is left out of the list, so the result may be shorter than ten
        // entries or empty.
        if(!stats.isEmpty()) {
            // The stored value is "count,bytes": with "12,3145728" written becomes 12 and
            // totalUsed 3145728 / bytesPerUnit. A value without a comma or with non-numeric parts
            // throws out of this method.
            statsparts = stats.split(",");
            totalUsed = Double.parseDouble(statsparts[1]) / BaseActivity.bytesPerUnit;
            written = Integer.parseInt(statsparts[0]);
            contentConsumptions.add(new ContentConsumption(HLFileType.PHOTO, totalUsed,written));
        }

        //VIDEO
        statsKey = String.format("Stats_" + FileInfo.FileType.VIDEO);
        stats = MainActivity.magnet.GetKeyValue(statsKey);
        if(!stats.isEmpty()) {
            statsparts = stats.split(",");
            totalUsed = Double.parseDouble(statsparts[1]) / BaseActivity.bytesPerUnit;
            written = Integer.parseInt(statsparts[0]);
            contentConsumptions.add(new ContentConsumption(HLFileType.VIDEO, totalUsed,written));
        }

        //MUSIC
        statsKey = String.format("Stats_" + FileInfo.FileType.MUSIC);
        stats = MainActivity.magnet.GetKeyValue(statsKey);
        if(!stats.isEmpty()) {
            statsparts = stats.split(",");
            totalUsed = Double.parseDouble(statsparts[1]) / BaseActivity.bytesPerUnit;
            written = Integer.parseInt(statsparts[0]);
            contentConsumptions.add(new ContentConsumption(HLFileType.MUSIC, totalUsed,written));
        }

        //DOCUMENT
        statsKey = String.format("Stats_" + FileInfo.FileType.DOCUMENT);
        stats = MainActivity.magnet.GetKeyValue(statsKey);
        if(!stats.isEmpty()) {
            statsparts = stats.split(",");
            totalUsed = Double.parseDouble(statsparts[1]) / BaseActivity.bytesPerUnit;
            written = Integer.parseInt(statsparts[0]);
            contentConsumptions.add(new ContentConsumption(HLFileType.DOCUMENT, totalUsed,written));
        }

        //CONTACTS
        statsKey = String.format("Stats_" + FileInfo.FileType.CONTACTS);
        stats = MainActivity.magnet.GetKeyValue(statsKey);
        if(!stats.isEmpty()) {
            statsparts = stats.split(",");
            totalUsed = Double.parseDouble(statsparts[1]) / BaseActivity.bytesPerUnit;
            written = Integer.parseInt(statsparts[0]);
            contentConsumptions.add(new ContentConsumption(HLFileType.CONTACTS, totalUsed,written));
        }

        //EVENTS
        statsKey = String.format("Stats_" + FileInfo.FileType.EVENTS);
        stats = MainActivity.magnet.GetKeyValue(statsKey);
        if(!stats.isEmpty()) {
            statsparts = stats.split(",");
            totalUsed = Double.parseDouble(statsparts[1]) / BaseActivity.bytesPerUnit;
            written = Integer.parseInt(statsparts[0]);
            contentConsumptions.add(new ContentConsumption(HLFileType.EVENTS, totalUsed,written));
        }

        //SMS
        statsKey = String.format("Stats_" + FileInfo.FileType.SMS);
        stats = MainActivity.magnet.GetKeyValue(statsKey);
        if(!stats.isEmpty()) {
            statsparts = stats.split(",");
            totalUsed = Double.parseDouble(statsparts[1]) / BaseActivity.bytesPerUnit;
            written = Integer.parseInt(statsparts[0]);
            contentConsumptions.add(new ContentConsumption(HLFileType.SMS, totalUsed,written));
        }

        //MMS
        statsKey = String.format("Stats_" + FileInfo.FileType.MMS);
        stats = MainActivity.magnet.GetKeyValue(statsKey);
        if(!stats.isEmpty()) {
            statsparts = stats.split(",");
            totalUsed = Double.parseDouble(statsparts[1]) / BaseActivity.bytesPerUnit;
            written = Integer.parseInt(statsparts[0]);
            contentConsumptions.add(new ContentConsumption(HLFileType.MMS, totalUsed,written));
        }

        //CALLOG
        statsKey = String.format("Stats_" + FileInfo.FileType.CALLOG);
        stats = MainActivity.magnet.GetKeyValue(statsKey);
        if(!stats.isEmpty()) {
            statsparts = stats.split(",");
            totalUsed = Double.parseDouble(statsparts[1]) / BaseActivity.bytesPerUnit;
            written = Integer.parseInt(statsparts[0]);
            contentConsumptions.add(new ContentConsumption(HLFileType.CALLOG, totalUsed,written));
        }

        //WALLPAPER
        statsKey = String.format("Stats_" + FileInfo.FileType.WALLPAPER);
        stats = MainActivity.magnet.GetKeyValue(statsKey);
        if(!stats.isEmpty()) {
            statsparts = stats.split(",");
            totalUsed = Double.parseDouble(statsparts[1]) / BaseActivity.bytesPerUnit;
            written = Integer.parseInt(statsparts[0]);
            contentConsumptions.add(new ContentConsumption(HLFileType.WALLPAPER, totalUsed,written));
        }

        return contentConsumptions;
    }

	/**************************************************************************************
	 * Returns total space used by your User account in GB (Gigabytes).
	 */
    public double GetTotalSpaceUsed() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        double userUsage;

        // Once "userUsage" is stored it is returned from then on without asking the magnet again;
        // nothing in this class removes or refreshes it.
        if ( !prefs.contains("userUsage") ) {
            // do calculation at this point
            // we only load this once, and dont use a timer
            // just don't want to do this twice ever
            SharedPreferences.Editor prefEditor = prefs.edit();

            if ( MainActivity.magnet == null ) {
                MagnetType magnetType = MagnetType.AMAZON_S3;
                prefEditor.putInt("pref_magnetType", magnetType.getMediaTypeValue());
                prefEditor.commit();

                MainActivity.magnetType = magnetType;
                MainActivity.initMagnet(context);
            }

            // With no user ID the result is 0 and nothing is cached, so a later call after
            // initialisation still asks the magnet.
            if ( MainActivity.magnet.GetKeyValue(userIdKey).isEmpty() ) {
                userUsage = 0;
            } else {
                userUsage = MainActivity.magnet.hasData.GetTotalUsed();

                // Stored as a float, so the cached value can differ slightly from the double the
                // magnet returned.
                prefEditor.putFloat("userUsage", (float) userUsage);
                prefEditor.commit();
            }
        } else {
            userUsage = (double)prefs.getFloat("userUsage", 0);
        }

        return userUsage;
    }

	/**************************************************************************************
	 * Returns last backup date
	 * 
	 */

    public Date GetLastBackup() {
        // make sure the API has been initialised for the current log in credentials
        if ( MainActivity.magnet == null ) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor prefEditor = settings.edit();
            MagnetType magnetType = MagnetType.AMAZON_S3;
            prefEditor.putInt("pref_magnetType", magnetType.getMediaTypeValue());
            prefEditor.commit();

            MainActivity.magnetType = magnetType;
            MainActivity.initMagnet(context);
        }

        String endDate = MainActivity.magnet.GetKeyValue("backupEndDate");
        if ( endDate.isEmpty() ) {
            return null;
        } else {
            // Locale.US keeps the AM/PM marker parsing the same whatever the device language is.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy h:mm a", Locale.US);
            // On a parse failure the current time is returned rather than null, so only a missing
            // end date yields null.
            Date date = new Date();
            try {
                date = sdf.parse(endDate);
            } catch (ParseException pe) {
                BackupHelper.reportException(context, "Getting last backup date failed "+endDate, pe);
                pe.printStackTrace();
            }
            return date;
        }
    }

    /**
     * Returns whatever BackupStatusStore reads from the magnet for the last backup.
     */
    public HLBackupEvent GetLastBackupStatusEvent() {
        // make sure the API has been initialised for the current log in credentials
        if ( MainActivity.magnet == null ) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor prefEditor = settings.edit();
            MagnetType magnetType = MagnetType.AMAZON_S3;
            prefEditor.putInt("pref_magnetType", magnetType.getMediaTypeValue());
            prefEditor.commit();

            MainActivity.magnetType = magnetType;
            MainActivity.initMagnet(context);
        }

        return BackupStatusStore.lastBackupEvent(MainActivity.magnet);
    }
	/**************************************************************************************
	 * Returns next scheduled backup date
	 */
    public Date GetNextBackup() {
        long nextBackup = AlarmSchedule.getNextScheduledTime(context);
        // A next backup time of 0 means none is scheduled.
        if (nextBackup==0) {
            return null;
        } 
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nextBackup);
        return calendar.getTime();
    }
	/**************************************************************************************
	 * Returns true if auto backup is enabled.
	 */
    public boolean GetAutoBackupSet()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String scheduleTypeString = prefs.getString("pref_scheduleType", "Manual");

        // A missing preference counts as "Manual"; the comparison ignores case.
        return !(scheduleTypeString.equalsIgnoreCase("Manual"));
    }

	/**************************************************************************************
     * get content to backup.
	 * Retuns:
	 *   Array of ContentTypes to backup
	 */
    public List<ContentTypeSettings> GetContentToBackup() {
        List<ContentTypeSettings> contentSettings = new ArrayList<ContentTypeSettings>();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Every preference defaults to true, so an unset type reads as included; the list always
        // has these ten types in this order.
        ContentTypeSettings settings = new ContentTypeSettings(HLFileType.PHOTO, prefs.getBoolean("pref_backupPictures", true));
        contentSettings.add(settings);
        settings = new ContentTypeSettings(HLFileType.VIDEO, prefs.getBoolean("pref_backupVideos", true));
        contentSettings.add(settings);
        settings = new ContentTypeSettings(HLFileType.MUSIC, prefs.getBoolean("pref_backupMusic", true));
        contentSettings.add(settings);
        settings = new ContentTypeSettings(HLFileType.DOCUMENT, prefs.getBoolean("pref_backupDocuments", true));
        contentSettings.add(settings);
        settings = new ContentTypeSettings(HLFileType.CONTACTS, prefs.getBoolean("pref_backupContacts", true));
        contentSettings.add(settings);
        settings = new ContentTypeSettings(HLFileType.EVENTS, prefs.getBoolean("pref_backupCalendar", true));
        contentSettings.add(settings);
        settings = new ContentTypeSettings(HLFileType.SMS, prefs.getBoolean("pref_backupSMS", true));
        contentSettings.add(settings);
        settings = new ContentTypeSettings(HLFileType.MMS, prefs.getBoolean("pref_backupMMS", true));
        contentSettings.add(settings);
        settings = new ContentTypeSettings(HLFileType.CALLOG, prefs.getBoolean("pref_backupCallLog", true));
        contentSettings.add(settings);
        settings = new ContentTypeSettings(HLFileType.WALLPAPER, prefs.getBoolean("pref_backupWallpaper", true));
        contentSettings.add(settings);
        return contentSettings;
    }

    /**************************************************************************************
     * Returns:
     *		true if you only use Wifi connection for backup else False
     */
    public boolean GetBackupOnlyOnWIfi()
    {
        return AlarmSchedule.isOverWifiOnly(context);
    }
	/**************************************************************************************
	 * Returns library file version #
	 */
    public String GetLibraryFile()
    {
        // A fixed string returned as is.
        return "2.1.61";
    }
	/**************************************************************************************
	 * Returns quota limit in GB for your backup bucket account.
	 */
    public double GetQuotaLimit()
    {
        // make sure the API has been initialised for the current log in credentials
        if ( MainActivity.magnet == null ) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor prefEditor = settings.edit();
            MagnetType magnetType = MagnetType.AMAZON_S3;
            prefEditor.putInt("pref_magnetType", magnetType.getMediaTypeValue());
            prefEditor.commit();

            MainActivity.magnetType = magnetType;
            MainActivity.initMagnet(context);
        }

        double quotaLimit;
        String quota = MainActivity.magnet.GetKeyValue(quotaKey);
        // Three results: 0 when no quota was ever stored, -1 when the stored text is not a number,
        // otherwise the parsed value.
        if ( quota.isEmpty() ){
            quotaLimit = 0;
        } else {
            try {
                quotaLimit = Double.parseDouble(quota);
            } catch (Exception e) {
                e.printStackTrace();
                quotaLimit = -1;
            }
        }
        return quotaLimit;
    }
	/**************************************************************************************
	 * Returns if Restore is running
	 */
    public boolean IsRestoreRunning()
    {
        return MainActivity.isRestoring();
    }
	/**************************************************************************************
	 * Sets a friendly name for the device
	 */
    public boolean SetFriendlyName(String name)
    {
        // lets check if we are all set up here first

        boolean isSuccess = false;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefEditor = prefs.edit();

        if ( MainActivity.magnet == null ) {
            MagnetType magnetType = MagnetType.AMAZON_S3;
            prefEditor.putInt("pref_magnetType", magnetType.getMediaTypeValue());
            prefEditor.commit();

            MainActivity.magnetType = magnetType;
            MainActivity.initMagnet(context);
        }

        // there must be something
        String oldVal = prefs.getString("prefPhonename", "");
        // Without hasData the method returns false before the name is saved anywhere.
        if (MainActivity.magnet.hasData==null) {
            // no we need more info before we can do that, user had better know something first
            return isSuccess;
        }

        //  Keep this in Shared Preferences
        prefEditor.putString("prefPhonename", name);
        prefEditor.commit();

        // we need to store this on the server
        boolean needSetFriendlyName = MainActivity.isRegistered(context);
        // see if we need to really do this, double check to make sure we don't already have this
        if (needSetFriendlyName) {
            // we only do something if the friendly name is changed or previous attempt failed
            if (oldVal.equals(name) && prefs.getBoolean("friendlyNameUpToDate", false)) {
                // we don't need to set if it is the same friendly name
                needSetFriendlyName = false;
            }
        }

        // true is returned only when this call reaches the server and it answers NoError or
        // ResourceAlreadyExists; skipped calls return false.
        if (needSetFriendlyName) {
            int result = MainActivity.magnet.hasData.SetFriendlyName(name);
            if (result != ErrorStatus.ErrorCode.NoError.getCode()
                    && result != ErrorStatus.ErrorCode.ResourceAlreadyExists.getCode()) {
                prefEditor.putBoolean("friendlyNameUpToDate", false);
            } else {
                // if it already exists then it is sweet too, we don't do anything but report success
                prefEditor.putBoolean("friendlyNameUpToDate", true);
                isSuccess = true;
            }

            prefEditor.commit();
        }

        // The upload phone is replaced only when one with a non-empty name is already set.
        if (!"".equals(MainActivity.magnet.GetUploadPhone().phoneName)) {
            MagnetPhoneInfo uploadPhone = new MagnetPhoneInfo(name, PhoneType.ANDROID);
            uploadPhone.folderuuid = MainActivity.magnet.GetKeyValue(deviceIdKey);
            MainActivity.magnet.SetUploadPhone(uploadPhone);
        }

        return isSuccess;
    }

    private boolean hasRequiredSettings(Activity a) {
        // Check if key settings are set.
        if ( MainActivity.magnet == null ) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor prefEditor = settings.edit();
            MagnetType magnetType = MagnetType.AMAZON_S3;
            prefEditor.putInt("pref_magnetType", magnetType.getMediaTypeValue());
            prefEditor.commit();

            MainActivity.magnetType = magnetType;
            // The activity, not the stored context, is passed here.
            MainActivity.initMagnet(a);
        }

        // All three bucket keys written by InitialiseBackupBucket must be non-empty; the API key
        // is not checked.
        return (!MainActivity.magnet.GetKeyValue(userIdKey).isEmpty() &&
                !MainActivity.magnet.GetKeyValue(deviceIdKey).isEmpty() &&
                !MainActivity.magnet.GetKeyValue(quotaKey).isEmpty());
    }
}
