package com.jalrorio.mobilemagnet;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.FileInfo.FileType;

/**
 * Static helpers for the labels, icons and messages of backup types, statuses and events, plus the
 * checks that decide whether a backup may start now.
 */
public class BackupHelper {

    /**
     * Returns 0 for types without a label. 0 is never a valid resource ID, so callers must test
     * for it before a lookup.
     */
    public static int getFileTypeStringRes(FileType fileType) {
        int string = 0;
        switch (fileType) {
            case CONTACTS:
                string = R.string.hl_pref_Contacts;
                break;
            case EVENTS:
                string = R.string.hl_pref_Calendar;
                break;
            case MMS:
                string = R.string.hl_pref_MMS;
                break;
            case SMS:
                string = R.string.hl_pref_SMS;
                break;
            case CALLOG:
                string = R.string.hl_pref_CallLog;
                break;
            case BOOKMARKS:
                string = R.string.hl_pref_Bookmarks;
                break;
            case PHOTO:
                string = R.string.hl_pref_Pictures;
                break;
            case VIDEO:
                string = R.string.hl_pref_Videos;
                break;
            case MUSIC:
                string = R.string.hl_pref_Music;
                break;
            case DOCUMENT:
                string = R.string.hl_pref_Documents;
                break;
            case APK:
                string = R.string.hl_pref_APKs;
                break;
            case ACCOUNTS:
                string = R.string.hl_pref_Accounts;
                break;
            case BLUETOOTH:
                string = R.string.hl_pref_Bluetooth;
                break;
            case WIFI_SETTINGS:
                string = R.string.hl_pref_WifiSettings;
                break;
            case LOCALE:
                string = R.string.hl_pref_Locale;
                break;
            case WALLPAPER:
                string = R.string.hl_pref_Wallpaper;
                break;
            default:
                break;
        }
        return string;
    }

    /**
     * With full true, Extracting and NothingToUpload use the full-backup wording; with full false
     * they use their other wording. Unlisted statuses return 0.
     */
    public static int getStatusStringRes(BackupCallback.ItemStatus status, boolean full) {
        int message = 0;
        switch (status) {
            case None:
                message = R.string.hl_empty;
                break;
            case Queued:
                message = R.string.hl_queued;
                break;
            case Extracting:
                if(full) {
                    message = R.string.hl_extracting;
                }
                else {
                    message = R.string.hl_extracting_restore;
                }
                break;
            case BackingUp:
                message = R.string.hl_backing_up;
                break;
            case BackedUp:
                message = R.string.hl_backed_up;
                break;
            case Downloading:
                message = R.string.hl_downloading;
                break;
            case Error:
                message = R.string.hl_failed;
                break;
            case Cancelled:
                message = R.string.hl_cancelled;
                break;
            case NothingToUpload:
                if(full) {
                    message = R.string.hl_nothing_data_types;
                }
                else {
                    message = R.string.hl_nothing;
                }
                break;
            case ErrorExtracting:
                message = R.string.hl_error_extracting;
                break;

            default:
                break;

        }
        return message;
    }

    public static String getEventMessage(Context context, HLMobileMagnetPlugin.HLBackupEvent event) {
        int message = 0;
        switch (event) {
            case BackupNotStartedDozeMode:
                message = R.string.hl_doze_mode;
                break;
            case BackupNotStartedNoInternet:
                message = R.string.hl_backup_no_internet;
                break;
            case BackupNotStartedNotCharging:
                message = R.string.hl_backup_charging_only;
                break;
            case BackupNotStartedNoWifi:
                message = R.string.hl_backup_wifi_only;
                break;
            case BackupNotStartedPowerSavingMode:
                message = R.string.hl_power_saving_mode;
                break;
            case BackupAuthenticationError:
                message = R.string.hl_backup_authentication_failed;
                break;
            case BackupDeviceNotRegistered:
                message = R.string.hl_device_not_registered;
                break;
            default:
                break;
        }
        // Events without a message give an empty string instead of calling getString(0), which
        // would throw Resources.NotFoundException.
        return message == 0 ? "" : context.getString(message);
    }

    public static boolean isMediaType(FileType fileType) {
        return fileType == FileType.PHOTO || fileType == FileType.VIDEO || fileType == FileType.DOCUMENT
                || fileType == FileType.MUSIC || fileType == FileType.APK;
    }

    /**
     * Unlisted types give -1, not 0 as in the string helpers, so callers must test for -1.
     */
    public static int getFileTypeIconRes(FileType fileType) {
        int icon = -1;
        switch (fileType) {
            case CONTACTS:
                icon = R.drawable.hl_content_icon_contact;
                break;
            case EVENTS:
                icon = R.drawable.hl_content_icon_calendar;
                break;
            case MMS:
                icon = R.drawable.hl_content_icon_mms;
                break;
            case SMS:
                icon = R.drawable.hl_content_icon_sms;
                break;
            case CALLOG:
                icon = R.drawable.hl_content_icon_phonedata;
                break;
            case BOOKMARKS:
                icon = R.drawable.hl_content_icon_bookmark;
                break;
            case PHOTO:
                icon = R.drawable.hl_content_icon_photo;
                break;
            case VIDEO:
                icon = R.drawable.hl_content_icon_video;
                break;
            case MUSIC:
                icon = R.drawable.hl_content_icon_music;
                break;
            case DOCUMENT:
                icon = R.drawable.hl_content_icon_document;
                break;
            case APK:
                icon = R.drawable.hl_content_icon_apk;
                break;
            case ACCOUNTS:
                icon = R.drawable.hl_content_icon_accounts;
                break;
            case BLUETOOTH:
                icon = R.drawable.hl_content_icon_bluetooth;
                break;
            case WIFI_SETTINGS:
                icon = R.drawable.hl_content_icon_wifisettings;
                break;
            case LOCALE:
                icon = R.drawable.hl_content_icon_locale;
                break;
            case WALLPAPER:
                icon = R.drawable.hl_content_icon_wallpaper;
                break;
            default:
                break;
        }
        return icon;
    }

    public static void logMessage(Context context, String text) {
    }
    
    static boolean isPowerSaveBlocking(Context context) {
        // isDeviceIdleMode and isIgnoringBatteryOptimizations exist only from API 23 (M). Earlier
        // versions report no block.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        final String packageName = context.getPackageName();
        // Power saver blocks only when this app is not exempt from battery optimizations.
        return powerManager.isPowerSaveMode() &&
                !powerManager.isIgnoringBatteryOptimizations(packageName);
    }

    static boolean isDeviceIdle(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isDeviceIdleMode();
    }

    /**
     * A backup may start only if all of these hold: Wi-Fi, or any connection when Wi-Fi-only is
     * off; charging, or the charging-only setting is off (default off); no blocking power saver;
     * no doze. Example: on mobile data with Wi-Fi-only on, the result is false even while
     * charging.
     */
    static boolean shouldBackupNow(Context context) {
        boolean onwifi = isOnWifi(context);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // reportError is false so this routine check files no error report when offline.
        if ((onwifi || (isInternetAvailable(context, false) && !AlarmSchedule.isWifiOnly(context)))
                && (PowerConnectionReceiver.isDeviceCharging(context)
                || !sharedPreferences.getBoolean("pref_whileChargingOnly", false))
                && !isPowerSaveBlocking(context) && !isDeviceIdle(context)
                ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * failedBackup is 0 when nothing is pending. Any positive value reschedules now, and the value
     * 2, stored by abortForDozeMode, sets the last scheduleAlarm flag. The marker is cleared only
     * after scheduling, so if conditions still fail it stays for a later call.
     */
    static void restartFailedBackup(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int backupTypeInt = sharedPreferences.getInt("failedBackup", 0);
        if (backupTypeInt > 0 && shouldBackupNow(context)) {
            MainActivity.scheduleAlarm(context, System.currentTimeMillis(),
                    0, true, true, backupTypeInt == 2);
            sharedPreferences.edit().putInt("failedBackup", 0).commit();
        } else {
            String dbgMsg = "not restarting hadNetwork " + backupTypeInt;
        }
    }

    static void abortForDozeMode(Context context) {
        // Acts only while a backup runs. It records a NetworkError with the doze message, pauses,
        // cancels both magnet and extractor transfers, and stores failedBackup 2 so
        // restartFailedBackup can reschedule.
        if(MainActivity.isBackingUp()) {
            ErrorStatus errorStatus = new ErrorStatus();
            errorStatus.code = ErrorStatus.ErrorCode.NetworkError;
            errorStatus.msg = context.getString(R.string.hl_doze_mode);
            MainActivity.callback.errorStatus = errorStatus;
            MainActivity.paused = true;
            MainActivity.magnet.CancelAllOperations();
            MainActivity.mediaExtractor.cancelTransfers();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("failedBackup", 2).commit();
        }
    }

    public static void reportError(Context ctx, String msg) {
        // The application context is checked because only an ErrorReportingApplication supplies a
        // reporter. Otherwise, or when no reporter is set, the message is dropped.
        Context context = ctx.getApplicationContext();

        if (context instanceof ErrorReportingApplication) {
            ErrorReporter errorReporter = ((ErrorReportingApplication) context).getErrorReporter();
            if (errorReporter != null) {
                errorReporter.report(new Exception(msg));
            }
        }
    }

    public static void reportException(Context ctx, String msg, Exception ex) {
        Context context = ctx.getApplicationContext();

        if (context instanceof ErrorReportingApplication) {
            ErrorReporter errorReporter = ((ErrorReportingApplication) context).getErrorReporter();
            if (errorReporter != null) {
                // When ex has a cause, that cause is attached instead of ex, so ex itself is not
                // in the reported chain. Example: a wrapper around an IOException is reported as
                // Exception(msg, IOException).
                if (ex != null) {
                    if (ex.getCause() == null) {
                        errorReporter.report(new Exception(msg, ex));
                    } else {
                        errorReporter.report(new Exception(msg, ex.getCause()));
                    }
                } else {
                    // With no exception only the message is reported, as in reportError.
                    errorReporter.report(new Exception(msg));
                }
            }
        }
    }

    /**
     * True only when the active network is Wi-Fi and connected or still connecting. Wi-Fi that is
     * up but not the active network returns false.
     */
    public static boolean isOnWifi(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (activeNetwork.getState() == NetworkInfo.State.CONNECTED ||
                            activeNetwork.getState() == NetworkInfo.State.CONNECTING) {
                        String msg = "activeNetwork is " + activeNetwork;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A connecting network counts as available. With reportError, a miss is reported with the
     * network type and state, or with "activeNetwork is null". If there is no connectivity
     * service, the result is false and nothing is reported.
     */
    public static boolean isInternetAvailable(Context context, boolean reportError) {
        boolean result = false;
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                result = true;
            }
            String dbgMsg = "activeNetwork is " + (activeNetwork == null ? "null" : activeNetwork);
            if (reportError && !result) {
                dbgMsg = activeNetwork == null ? "activeNetwork is null" :
                        "No Network Connection:activeNetwork Type:" + activeNetwork.getType() +
                                ",State:" + activeNetwork.getState();
                reportError(context, dbgMsg);
            }
        }

        return result;
    }
}
