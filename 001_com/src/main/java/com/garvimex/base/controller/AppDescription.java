/*
 * Holds an app's package name, display label and storage figures, and derives its size totals from
 * that storage info. The Parcel constructor reads the fields in the same order writeToParcel
 * writes them, so instances can travel through Android Parcels. Equality and hashing use all three
 * fields.
 */
package com.garvimex.base.controller;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.data.model.PackageStorageInfo;

import java.io.Serializable;

public class AppDescription implements Parcelable, Serializable {

    public String packageName;

    public String displayName;

    public PackageStorageInfo storageInfo;

    public AppDescription(String packageName, String displayName, PackageStorageInfo storageInfo) {
        this.packageName = packageName;
        this.displayName = displayName;
        this.storageInfo = storageInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Delegates to storageInfo, so this and the other size getters throw NullPointerException when
     * storageInfo is null.
     */
    public long getTotalSize() {
        return storageInfo.getTotalSize();
    }

    public long getAppCacheSize() {
        return storageInfo.getTotalCacheSize();
    }

    /**
     * OBB expansion files count as code, so 40 MB of code plus 100 MB of OBB reports 140 MB.
     */
    public long getCodeSize() {
        return storageInfo.getTotalCodeSize() + storageInfo.getTotalObbSize();
    }

    /**
     * Media files count as data, so 30 MB of data plus 20 MB of media reports 50 MB.
     */
    public long getDataSize() {
        return storageInfo.getTotalDataSize() + storageInfo.getTotalMediaSize();
    }

    /**
     * Must read package name, display name, then storage info, matching writeToParcel; changing
     * the order in one place without the other misaligns every field.
     */
    @SuppressWarnings("WeakerAccess")
    public AppDescription(Parcel in) {
        packageName = in.readString();
        displayName = in.readString();
        // The class loader of PackageStorageInfo lets the Parcel instantiate the nested
        // parcelable.
        storageInfo = in.readParcelable(PackageStorageInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(displayName);
        dest.writeParcelable(storageInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<AppDescription> CREATOR = new Creator<AppDescription>() {
        @Override
        public AppDescription createFromParcel(Parcel in) {
            return new AppDescription(in);
        }

        @Override
        public AppDescription[] newArray(int size) {
            return new AppDescription[size];
        }
    };

    /**
     * Each field is compared null-safely, so two descriptions with null names and equal storage
     * info are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppDescription that = (AppDescription) o;

        if (packageName != null ? !packageName.equals(that.packageName): that.packageName != null)
            return false;
        if (displayName != null ? !displayName.equals(that.displayName): that.displayName != null)
            return false;
        return storageInfo != null ? storageInfo.equals(that.storageInfo): that.storageInfo == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, so equal objects always hash the same.
        int result = packageName != null ? packageName.hashCode(): 0;
        result = 31 * result + (displayName != null ? displayName.hashCode(): 0);
        result = 31 * result + (storageInfo != null ? storageInfo.hashCode(): 0);
        return result;
    }
}
