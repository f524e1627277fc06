/*
 * Immutable string pair that can travel in a Parcel or Bundle; Shepherd2 keeps its hardcoded test
 * entries as lists of these. Both constructors reject a null key or value, so equals, hashCode and
 * toString use the fields without null checks. The parcel holds the key and then the value, and
 * the Parcel constructor reads them back in that order.
 */
package com.avast.android.shepherd2;

import android.os.Parcel;
import android.os.Parcelable;

public final class KeyValueParcelable implements Parcelable {

    public final String key;
    public final String value;

    public KeyValueParcelable(String key, String value) {
        if (key == null || value == null) {
            throw new NullPointerException("Key or value can't be null");
        }

        this.key = key;
        this.value = value;
    }

    /**
     * Used by CREATOR. A parcel whose strings read back as null throws NullPointerException rather
     * than producing a half-filled pair.
     */
    public KeyValueParcelable(Parcel in) {
        String k = in.readString();
        String v = in.readString();

        if (k == null || v == null) {
            throw new NullPointerException("Key or value can't be null");
        }

        key = k;
        value = v;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    public static final Creator<KeyValueParcelable> CREATOR = new Creator<KeyValueParcelable>() {

        @Override
        public KeyValueParcelable[] newArray(int size) {
            return new KeyValueParcelable[size];
        }

        @Override
        public KeyValueParcelable createFromParcel(Parcel in) {
            return new KeyValueParcelable(in);
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        KeyValueParcelable that = (KeyValueParcelable) o;

        if (!key.equals(that.key)) {
            return false;
        }
        return value.equals(that.value);
    }

    @Override
    public int hashCode() {
        // Combines both fields as 31 * key.hashCode() + value.hashCode(), which is consistent with
        // equals comparing key and value.
        int result = key.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return key + ":" + value;
    }
}
