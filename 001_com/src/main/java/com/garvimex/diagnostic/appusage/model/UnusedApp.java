/*
 * Extends an app description with a last-used timestamp and makes it Parcelable. The parcel
 * constructor reads the superclass fields and then one long, mirroring writeToParcel, which writes
 * the superclass fields and then that same long.
 */
package com.garvimex.diagnostic.appusage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.data.model.PackageStorageInfo;
import com.garvimex.base.controller.AppDescription;

public class UnusedApp extends AppDescription {
    public long lastUsedTime;

    public UnusedApp(String packageName,
                     String label,
                     long lastUsedTime,
                     PackageStorageInfo storageInfo) {
        super(packageName, label, storageInfo);
        this.lastUsedTime = lastUsedTime;
    }

    public UnusedApp(Parcel in) {
        super(in);
        // Must be read after super(in) and in the order writeToParcel writes it, or the fields are
        // misread.
        lastUsedTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(lastUsedTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a parcel; it routes to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<UnusedApp> CREATOR = new Parcelable.Creator<UnusedApp>() {
        @Override
        public UnusedApp createFromParcel(Parcel in) {
            return new UnusedApp(in);
        }

        @Override
        public UnusedApp[] newArray(int size) {
            return new UnusedApp[size];
        }
    };

    public long getLastUsedTime() {
        return lastUsedTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so an instance of a subclass never equals an
        // UnusedApp.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        UnusedApp unusedApp = (UnusedApp) o;

        return lastUsedTime == unusedApp.lastUsedTime;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit time into an int as Long.hashCode does; e.g. 0x100000001 gives 0, since
        // its high word 1 XOR its low word 1 is 0.
        result = 31 * result + (int) (lastUsedTime ^ (lastUsedTime >>> 32));
        return result;
    }
}
