package com.minonia.nab.vox.sync.devices.android;

import android.content.Context;
import android.provider.Settings;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <p>Device helper: birthday conversions between the sync format
 * and the local store, field names used for the sync and the
 * device id.</p>
 * 
 */
public class AndroidDevice {

    /**
     * Set once in the constructor; in this class it is only logged.
     */
    public final String deviceKey;

    /**
     * global boolean static for verbose debug logs
     */
    public static boolean verbose = false;


    /**
     * Initialization protection
     */
    public static boolean initialized=false;

    /**
     * Whether the HTC launcher is installed, looked up once per process
     */
    public static boolean htcLauncherChecked;
    public static boolean htcLauncherInstalled;

    /**
     * the correlation between contacts fields and their name for the sync
     */
    public static final String[] NAME_PARTS={
        "LASTNAME","FIRSTNAME","MIDDLENAME","PREFIX","SUFFIX"};

    /**
     * the correlation between contacts fields and their name for the sync
     */
    public static final String[] ADDRESS_PARTS={
        "POBOX", "EXTENDED", "STREET", "CITY", "STATE", "POSTAL", "COUNTRY"};

    /**
     * the correlation between contacts fields and their name for the sync
     */
    public static final String[] NAME_ONLY={
        "NAME"};

    /**
     * Log
     */
    public final Log log;

    /**
     * Creates the device with its key.
     * @param log
     * @param key
     */
    public AndroidDevice(Log log, String key) {
        this.log = log;
        deviceKey=key;
        Object[] args = new Object[0];
        ((LogImpl) log).debug("NabCoreServices", "AndroidDevice - DeviceKey = " + deviceKey, args);
    }

    /**
     * Parse a birthday string in SyncML format (ISO-8601) and convert
     * it to a UNIX time value for use in the local contact store.
     * A birthday without year gets the year 1604.  If the date is
     * unparseable, return 0 (midnight 1970).
     *
     * @param birthday string to parse
     * @return time value for this birthday string
     */
    public static long parseBirthday(Log log, String birthday) {

        // Stays 0 (epoch start) when neither pattern parses, because the outer catch leaves it
        // unchanged.
        long theTime = 0L;
        Calendar cal = Calendar.getInstance();
        try {
            // Both formats are created on each call, so no SimpleDateFormat instance is shared
            // between calls.
            DateFormat dfISO8601fullDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            DateFormat dfISO8601noYear   = new SimpleDateFormat("--MM-dd", Locale.US);
            try {
                // A year-less value such as "--05-12" fails this pattern and falls through to the
                // no-year format below.
                java.util.Date birthDate= dfISO8601fullDate.parse(birthday);
                theTime = birthDate.getTime();
            } catch(ParseException pe) {
                // No year?  set it to 1604 and try to parse
                String message = "No year in " + birthday;
                Object[] args = new Object[0];
                ((LogImpl) log).warn("AndroidDevice - ", message, args);
                // If this parse also fails, its ParseException reaches the outer catch and the
                // result is 0.
                java.util.Date birthDate= dfISO8601noYear.parse(birthday);
                cal.setTimeInMillis(birthDate.getTime());
                // The year 1604 marks "no year"; formatBirthday checks for exactly this year to
                // write the no-year form.
                cal.set(Calendar.YEAR, 1604);
                theTime = cal.getTimeInMillis();
            }

        } catch (ParseException e) {
            Object[] args = new Object[0];
            ((LogImpl) log).error("NabCoreServices", "AndroidDevice - error parsing birthday", args);
            theTime = 0L;
        }
        return theTime;
    }

    /**
     * Format a date as per vCard 3.0 or ISO standards.  If the year
     * is 1604 (unknown), a non-specific year format is used.
     *
     * @param theTime
     * @return a string of the data time
     */
    public static String formatBirthday(Log log, long theTime) {

        // This uses the default calendar and time zone, as parseBirthday does, so the 1604 marker
        // year is read back unchanged.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeInMillis(theTime);

        int year = cal.get(Calendar.YEAR);

        if (year == 1604) {
            String birthYear = year + "";
            String message = "SYNC - birth year : " + birthYear;
            Object[] args = new Object[0];
            ((LogImpl) log).debug("NabCoreServices", message, args);
            cal.setTimeInMillis(theTime);
            // Only month and day matter after this, since the no-year format never prints a year.
            cal.set(Calendar.YEAR, 0);
            theTime = cal.getTimeInMillis();
        }

        SimpleDateFormat isoNoYearFormat = new SimpleDateFormat("--MM-dd", Locale.US);
        SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // The choice uses the year read before it was overwritten above, so 1604 still selects the
        // "--MM-dd" form.
        SimpleDateFormat format = isoNoYearFormat;
        if (year == 1604) {
            format = isoNoYearFormat ;
        } else {
            format = fullDateFormat ;
        }
        return format.format(new Date(theTime));
    }

    /**
     * Converts a displayed birthday to the sync format: "0-" becomes the
     * year 1604 and the dashes are removed.
     * @param birthday
     * @return String
     */
    public static String normalizeBirthday(String birthday)
    {
        // Example: "0-05-12" becomes "1604-05-12" and then "16040512"; "1990-05-12" becomes
        // "19900512". A null argument throws NullPointerException.
        String s=birthday;
        if (s.startsWith("0-")) {
            s = 1604 + s.substring(1);
        }
        return s.replace("-","");
    }

    /**
     * Converts back sync formatted birthday to UI formatted string
     * @param birthday
     * @return string
     */
    public static String toDisplayBirthday(String birthday)
    {
        String displayedBDate;

        // Only 8-character yyyyMMdd values are converted; any other length is returned unchanged.
        if (birthday.length() != 8) {

            return birthday;
        }
        // This reverses normalizeBirthday: "16040512" becomes "0-05-12" and "19900512" becomes
        // "1990-05-12".
        if (birthday.startsWith(String.valueOf(1604))) {

            displayedBDate = "0-"+ birthday.substring(4, 6) +"-" + birthday.substring(6);
        }else {
            displayedBDate = birthday.substring(0, 4) + "-" + birthday.substring(4, 6) + "-" + birthday.substring(6);
        }
        return displayedBDate;
    }


    /**
     * Phone Id
     */
    public String deviceId = null;

    /**
     * Returns phone id in device id
     *
     * @param context
     * @return string that contains deviceId
     */
    public final String getDeviceId(Context context) {
        // ANDROID_ID is read only while the cached id is null or empty. A null or empty lookup is
        // therefore retried on the next call.
        if (deviceId == null || deviceId.length()==0)
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Object[] args = {deviceId};
        ((LogImpl) log).debug("NabCoreServices", "SYNC - getDeviceId deviceId = %s", args);
        return deviceId;
    }
}
