/*
 * Records what a backup or restore should cover: eight boolean content flags, a device id and a
 * selected backup size. It can be passed between Android components as a Parcelable, and
 * deserialized by Jackson, which skips unknown JSON fields. The parcel layout is the eight flags
 * as bytes, then the device id, then the size. writeToParcel and readFromParcel must keep exactly
 * the same order.
 */
package com.garnenex.backup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON keys are ignored instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BackupRestoreOptions implements Parcelable {
    /**
     * Required by Parcelable; rebuilds an instance through the Parcel constructor.
     */
    public static final Creator<BackupRestoreOptions> CREATOR = new Creator<BackupRestoreOptions>() {
        @Override
        public BackupRestoreOptions createFromParcel(Parcel p) {
            return new BackupRestoreOptions(p);
        }

        @Override
        public BackupRestoreOptions[] newArray(int size) {
            return new BackupRestoreOptions[size];
        }
    };

    private boolean contacts;
    private boolean sms;
    private boolean calls;
    private boolean bookmarks;
    private boolean video;
    private boolean pictures;
    private boolean audio;
    private boolean documents;

    private String deviceId;
    private long selectedBackupSize;

    /**
     * Defaults: every flag false, an empty device id and a size of 0.
     */
    public BackupRestoreOptions() {
        this.contacts = false;
        this.sms = false;
        this.calls = false;
        this.bookmarks = false;
        this.video = false;
        this.pictures = false;
        this.audio = false;
        this.documents = false;
        this.deviceId = "";
        this.selectedBackupSize = 0;
    }

    /**
     * Fields are filled only from the parcel, in the order writeToParcel wrote them.
     */
    public BackupRestoreOptions(Parcel p) {
        readFromParcel(p);
    }

    public boolean isContacts() {
        return contacts;
    }

    public void setContacts(boolean contacts) {
        this.contacts = contacts;
    }

    public boolean isSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public boolean isCalls() {
        return calls;
    }

    public void setCalls(boolean calls) {
        this.calls = calls;
    }

    public boolean isBookmarks() {
        return bookmarks;
    }

    public void setBookmarks(boolean bookmarks) {
        this.bookmarks = bookmarks;
    }

    public boolean isDocuments() {
        return documents;
    }

    public void setDocuments(boolean documents) {
        this.documents = documents;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isPictures() {
        return pictures;
    }

    public void setPictures(boolean pictures) {
        this.pictures = pictures;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as one byte, 1 or 0. Pictures is written before video, which
        // differs from field order, and readFromParcel mirrors it.
        dest.writeByte((byte) (contacts ? 1 : 0));
        dest.writeByte((byte) (sms ? 1 : 0));
        dest.writeByte((byte) (calls ? 1 : 0));
        dest.writeByte((byte) (bookmarks ? 1 : 0));
        dest.writeByte((byte) (pictures ? 1 : 0));
        dest.writeByte((byte) (video ? 1 : 0));
        dest.writeByte((byte) (audio ? 1 : 0));
        dest.writeByte((byte) (documents ? 1 : 0));

        // Parcel.writeString accepts null, so a null device id set through the setter survives the
        // round trip as null.
        dest.writeString(deviceId);
        dest.writeLong(selectedBackupSize);
    }

    private void readFromParcel(Parcel in) {
        // Only a byte of exactly 1 reads as true; any other value reads as false.
        this.contacts = in.readByte() == 1;
        this.sms = in.readByte() == 1;
        this.calls = in.readByte() == 1;
        this.bookmarks = in.readByte() == 1;
        this.pictures = in.readByte() == 1;
        this.video = in.readByte() == 1;
        this.audio = in.readByte() == 1;
        this.documents = in.readByte() == 1;

        // The string and long follow the eight flag bytes, matching the write order.
        this.deviceId = in.readString();
        this.selectedBackupSize = in.readLong();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getSelectedBackupSize() {
        return selectedBackupSize;
    }

    public void setSelectedBackupSize(long selectedBackupSize) {
        this.selectedBackupSize = selectedBackupSize;
    }
}
