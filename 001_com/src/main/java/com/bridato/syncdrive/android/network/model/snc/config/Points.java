/*
 * Maps twenty-one JSON keys, each naming an app action or event, to a point value stored as a
 * decimal string. Defaults come from the field initializers and hold for any key the JSON omits.
 * Every field has a setter and none has a getter, so readers use the public fields directly.
 * Because the values are strings, nothing here parses or checks them: a caller that needs a number
 * must parse it and handle text that is not an integer.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class Points {
    
    /**
     * Zero defaults, here and in upgradeViaNotification and cancelsDownload, are stored as "0"
     * rather than null, so parsing any default never meets a missing value.
     */
    @SerializedName("storageDowngrade")
    public String storageDowngrade = "0";
    
    /**
     * At 75 this is the largest default, followed by restore at 50 and multiFileDownload at 25;
     * every other non-zero default is 5 or 10.
     */
    @SerializedName("storageUpgrade")
    public String storageUpgrade = "75";
    
    @SerializedName("multiFileDownload")
    public String multiFileDownload = "25";
    
    @SerializedName("videoPlayback")
    public String videoPlayback = "10";
    
    @SerializedName("addPictureToAlbum")
    public String addPictureToAlbum = "5";
    
    @SerializedName("manualSyncCompleted")
    public String manualSyncCompleted = "10";
    
    @SerializedName("scheduledBackup")
    public String scheduledBackup = "5";
    
    @SerializedName("manualSyncInitiated")
    public String manualSyncInitiated = "5";
    
    @SerializedName("upgradeViaNotification")
    public String upgradeViaNotification = "0";
    
    @SerializedName("viewPicture")
    public String viewPicture = "10";
    
    @SerializedName("musicPlayback")
    public String musicPlayback = "10";
    
    @SerializedName("manualUploadMedia")
    public String manualUploadMedia = "10";
    
    @SerializedName("newAlbum")
    public String newAlbum = "10";
    
    @SerializedName("cloudAppInteractions")
    public String cloudAppInteractions = "10";
    
    @SerializedName("restore")
    public String restore = "50";
    
    @SerializedName("deleteContentFromCloud")
    public String deleteContentFromCloud = "5";
    
    /**
     * Stored as its own value, not computed: the other twenty defaults add up to 255, not 125, and
     * setting any of them leaves totalAll unchanged.
     */
    @SerializedName("totalAll")
    public String totalAll = "125";
    
    @SerializedName("homescreenLaunch")
    public String homescreenLaunch = "5";
    
    @SerializedName("settingsOffToOn")
    public String settingsOffToOn = "5";
    
    @SerializedName("settingsChanged")
    public String settingsChanged = "5";
    
    @SerializedName("cancelsDownload")
    public String cancelsDownload = "0";
    

    /**
     * Each setter stores the string as given, including null or non-numeric text; toString then
     * prints null for a null field.
     */
    public void setAddPictureToAlbum(String addPictureToAlbum) {
        this.addPictureToAlbum = addPictureToAlbum;
    }

    public void setCancelsDownload(String cancelsDownload) {
        this.cancelsDownload = cancelsDownload;
    }

    public void setCloudAppInteractions(String cloudAppInteractions) {
        this.cloudAppInteractions = cloudAppInteractions;
    }

    public void setDeleteContentFromCloud(String deleteContentFromCloud) {
        this.deleteContentFromCloud = deleteContentFromCloud;
    }

    public void setHomescreenLaunch(String homescreenLaunch) {
        this.homescreenLaunch = homescreenLaunch;
    }

    public void setManualSyncCompleted(String manualSyncCompleted) {
        this.manualSyncCompleted = manualSyncCompleted;
    }

    public void setManualSyncInitiated(String manualSyncInitiated) {
        this.manualSyncInitiated = manualSyncInitiated;
    }

    public void setManualUploadMedia(String manualUploadMedia) {
        this.manualUploadMedia = manualUploadMedia;
    }

    public void setMultiFileDownload(String multiFileDownload) {
        this.multiFileDownload = multiFileDownload;
    }

    public void setMusicPlayback(String musicPlayback) {
        this.musicPlayback = musicPlayback;
    }

    public void setNewAlbum(String newAlbum) {
        this.newAlbum = newAlbum;
    }

    public void setRestore(String restore) {
        this.restore = restore;
    }

    public void setScheduledBackup(String scheduledBackup) {
        this.scheduledBackup = scheduledBackup;
    }

    public void setSettingsChanged(String settingsChanged) {
        this.settingsChanged = settingsChanged;
    }

    public void setSettingsOffToOn(String settingsOffToOn) {
        this.settingsOffToOn = settingsOffToOn;
    }

    public void setStorageDowngrade(String storageDowngrade) {
        this.storageDowngrade = storageDowngrade;
    }

    public void setStorageUpgrade(String storageUpgrade) {
        this.storageUpgrade = storageUpgrade;
    }

    /**
     * Besides JSON, this setter is the only way to change the total, and it adjusts no other
     * field.
     */
    public void setTotalAll(String totalAll) {
        this.totalAll = totalAll;
    }

    public void setUpgradeViaNotification(String upgradeViaNotification) {
        this.upgradeViaNotification = upgradeViaNotification;
    }

    public void setVideoPlayback(String videoPlayback) {
        this.videoPlayback = videoPlayback;
    }

    public void setViewPicture(String viewPicture) {
        this.viewPicture = viewPicture;
    }

    @Override
    public String toString() {
        // The string is labelled FeedbackPoints rather than with the class name, and it lists all
        // twenty-one fields in declaration order with unquoted values.
        return 
            "FeedbackPoints ["                 +
            "storageDowngrade = "    + storageDowngrade      + ", " +
            "storageUpgrade = "      + storageUpgrade        + ", " +
            "multiFileDownload = "   + multiFileDownload     + ", " +
            "videoPlayback = "       + videoPlayback         + ", " +
            "addPictureToAlbum = "   + addPictureToAlbum     + ", " +
            "manualSyncCompleted = " + manualSyncCompleted   + ", " +
            "scheduledBackup = "     + scheduledBackup       + ", " +
            "manualSyncInitiated = " + manualSyncInitiated   + ", " +
            "upgradeViaNotification = "   + upgradeViaNotification + ", " +
            "viewPicture = "              + viewPicture       + ", " +
            "musicPlayback = "            + musicPlayback     + ", " +
            "manualUploadMedia = "        + manualUploadMedia + ", " +
            "newAlbum = "                 + newAlbum          + ", " +
            "cloudAppInteractions = "     + cloudAppInteractions    + ", " +
            "restore = "                  + restore           + ", " +
            "deleteContentFromCloud = "   + deleteContentFromCloud  + ", " +
            "totalAll = "                 + totalAll          + ", " +
            "homescreenLaunch = "         + homescreenLaunch  + ", " +
            "settingsOffToOn = "          + settingsOffToOn   + ", " +
            "settingsChanged = "          + settingsChanged   + ", " +
            "cancelsDownload = "          + cancelsDownload   +
            "]";
    }
}
