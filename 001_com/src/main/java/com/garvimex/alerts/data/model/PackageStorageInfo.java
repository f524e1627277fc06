package com.garvimex.alerts.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The per-package storage sizes of com.garnenex.diagnostic.data.model.PackageStorageInfo, as a
 * Parcelable and Serializable value the SDK hands between components.
 */
public class PackageStorageInfo extends com.garnenex.diagnostic.data.model.PackageStorageInfo
        implements Parcelable, Serializable {

    public PackageStorageInfo() {
    }

    protected PackageStorageInfo(Parcel in) {
        setPackageName(in.readString());
        setSystemApp(in.readInt() != 0);
        setInternalCacheSize(in.readLong());
        setExternalCacheSize(in.readLong());
        setInternalDataSize(in.readLong());
        setExternalDataSize(in.readLong());
        setInternalCodeSize(in.readLong());
        setExternalCodeSize(in.readLong());
        setExternalMediaSize(in.readLong());
        setExternalObbSize(in.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getPackageName());
        dest.writeInt(isSystemApp() ? 1 : 0);
        dest.writeLong(getInternalCacheSize());
        dest.writeLong(getExternalCacheSize());
        dest.writeLong(getInternalDataSize());
        dest.writeLong(getExternalDataSize());
        dest.writeLong(getInternalCodeSize());
        dest.writeLong(getExternalCodeSize());
        dest.writeLong(getExternalMediaSize());
        dest.writeLong(getExternalObbSize());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PackageStorageInfo> CREATOR = new Creator<PackageStorageInfo>() {
        @Override
        public PackageStorageInfo createFromParcel(Parcel in) {
            return new PackageStorageInfo(in);
        }

        @Override
        public PackageStorageInfo[] newArray(int size) {
            return new PackageStorageInfo[size];
        }
    };
}
