/*
 * Describes a file by its path, last-modified time and size, and can be passed as Serializable or
 * as a Parcelable. Identity rests on the path alone, so two entries with the same path but a
 * different size or time are equal and hash alike.
 */
package com.garvimex.tools.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class UnusedFile implements Serializable, Parcelable {
    @NonNull
    public final String path;
    public final long timeLastModified;
    public final long size;

    /**
     * Rebuilds instances through the Parcel constructor and creates typed arrays for Parcelable
     * collections.
     */
    public static final Creator<UnusedFile> CREATOR = new Creator<UnusedFile>() {
        @Override
        public UnusedFile createFromParcel(Parcel in) {
            return new UnusedFile(in);
        }

        @Override
        public UnusedFile[] newArray(int size) {
            return new UnusedFile[size];
        }
    };

    public UnusedFile(@NonNull String path, long timeLastModified, long size) {
        this.path = path;
        this.timeLastModified = timeLastModified;
        this.size = size;
    }

    public UnusedFile(Parcel in) {
        // Fields are read in the same order writeToParcel writes them; changing one order without
        // the other would mix up the values.
        path = in.readString();
        timeLastModified = in.readLong();
        size = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        UnusedFile that;
        if (o instanceof UnusedFile) {
            that = (UnusedFile) o;
        } else {
            return false;
        }

        return path.equals(that.path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(timeLastModified);
        dest.writeLong(size);
    }
}
