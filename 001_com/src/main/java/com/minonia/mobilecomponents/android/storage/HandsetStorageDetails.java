package com.minonia.mobilecomponents.android.storage;

import java.io.File;

/**
 * What one detection found. A detector fills the first group; HandsetStorageHandler then derives
 * the phone, SD card and external files and states that Storage hands out.
 */
public class HandsetStorageDetails {

    /** 0 other, 1 official API, 2 Samsung, 3 or 7 Sony, 4 HTC. */
    public int type;
    public boolean detailsValid;
    public boolean sdCardAvailable;
    public File sdCardDirectory;
    public String sdCardState;
    public File externalStorageDirectory;
    public String externalStorageState;
    public File appFilesDirectory;

    public File sdCardFile;
    public File phoneFile;
    public File externalFile;
    public String phoneStorageState;
    public boolean phoneStorageAvailable;

    // The setters name the probe's view: "internal" is the phone's primary shared storage, which
    // is kept in externalStorage*, and "external" the SD card.
    public void setStorageType(int type) { this.type = type; }
    public void setStorageReady(boolean ready) { this.detailsValid = ready; }
    public void setHasSdCard(boolean hasSdCard) { this.sdCardAvailable = hasSdCard; }
    public void setInternalStorageDir(File dir) { this.externalStorageDirectory = dir; }
    public void setInternalStorageState(String state) { this.externalStorageState = state; }
    public void setExternalStorageDir(File dir) { this.sdCardDirectory = dir; }
    public void setExternalStorageState(String state) { this.sdCardState = state; }
    public void setAppDir(File dir) { this.appFilesDirectory = dir; }
}
