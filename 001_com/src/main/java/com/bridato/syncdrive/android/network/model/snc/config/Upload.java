/*
 * Holds backup and upload settings from JSON: a delay before starting, a mobile upload size that
 * triggers confirmation, an upload size limit, a backup schedule word, a nightly window measured
 * in seconds and nested search paths. Defaults cover missing keys, and getSearchPaths creates
 * default search paths the first time it is called.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class Upload {
    
    @SerializedName("backupDontStartSecs")
    public int backupDontStartSecs = 1800;
    
    /**
     * 50 * 1024 * 1024 is evaluated in int as 52428800 before widening to long, and the 20 * 1024
     * * 1024 below gives 20971520; both fit under the int limit.
     */
    @SerializedName("confirmAfterMobileUploadSizeKb")
    public long confirmAfterMobileUploadSizeKb = 50 * 1024 * 1024;
    
    @SerializedName("sizeLimitKb")
    public long sizeLimitKb = 20 * 1024 * 1024;
    
    @SerializedName("whenToBackup")
    public String whenToBackup = "hourly";
    
    @SerializedName("searchPaths")
    public SearchPaths searchPaths;

    /**
     * With no initializer, the window start is 0 when the key is absent.
     */
    @SerializedName("nightlyBackupWindowStartSecOfDay")
    public int nightlyBackupWindowStartSecOfDay;

    /**
     * (60 * 60 * 8) - 1 is 28799, so with the start at 0 the default window covers seconds 0
     * through 28799 of the day, from midnight up to 07:59:59.
     */
    @SerializedName("nightlyBackupWindowEndSecOfDay")
    public int nightlyBackupWindowEndSecOfDay = (60 * 60 * 8) - 1;
    
    public int getBackupDontStartSecs() {
        return backupDontStartSecs;
    }

    public void setNightlyBackupWindowEndSecOfDay(int i) {
        nightlyBackupWindowEndSecOfDay = i;
    }

    public int getNightlyBackupWindowEndSecOfDay() {
        return nightlyBackupWindowEndSecOfDay;
    }

    public int getNightlyBackupWindowStartSecOfDay() {
        return nightlyBackupWindowStartSecOfDay;
    }

    /**
     * Creates and keeps a default SearchPaths when the key was absent; toString reads the field
     * directly, so it shows null until this getter has run.
     */
    public SearchPaths getSearchPaths() {
        if (searchPaths == null) {
            searchPaths = new SearchPaths();
        }
        return searchPaths;
    }

    public long getSizeLimitKb() {
        return sizeLimitKb;
    }

    public String getWhenToBackup() {
        return whenToBackup;
    }
    
    
    @Override
    public String toString() {
        return 
            "Upload [" +
            "backupDontStartSecs = "              + backupDontStartSecs             + ", " +
            "confirmAfterMobileUploadSizeKb = "   + confirmAfterMobileUploadSizeKb  + ", " +
            "repeatIntervalSecs = " + ", " +
            "searchPaths = " + searchPaths + ", " +
            "sizeLimitKb = "                      + sizeLimitKb            + ", " +
            "whenToBackup = "                     + whenToBackup           + ", " +
            "nightlyBackupWindowStartSecOfDay = "   + nightlyBackupWindowStartSecOfDay + ", " +
            "nightlyBackupWindowEndSecOfDay = "     + nightlyBackupWindowEndSecOfDay   +
            "]";
    }

    public void setBackupDontStartSecs(int backupDontStartSecs) {
        this.backupDontStartSecs = backupDontStartSecs;
    }

    public long getConfirmAfterMobileUploadSizeKb() {
        return confirmAfterMobileUploadSizeKb;
    }

    public void setNightlyBackupWindowStartSecOfDay(int i) {
        nightlyBackupWindowStartSecOfDay = i;
    }

    /**
     * This setter and setSizeLimitKb take a boxed Long and unbox it on assignment, so passing null
     * throws NullPointerException.
     */
    public void setConfirmAfterMobileUploadSizeKb(final Long sValue) {
        confirmAfterMobileUploadSizeKb = sValue;
    }

    public void setSizeLimitKb(final Long sValue) {
        sizeLimitKb = sValue;
    }

    public void setWhenToBackup(String whenToBackup) {
        this.whenToBackup = whenToBackup;
    }
}
