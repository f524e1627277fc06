/*
 * Holds one carrier choice, filled from JSON by Jackson and passed between Android components as a
 * Parcelable. Equality, hash and ordering all use the display name alone, so items sharing a name
 * but with different ids or tenant ids count as equal and sort together. Unknown JSON fields are
 * ignored.
 */
package com.garnenex.registration.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CarrierSelectionItem implements Parcelable, Comparable<CarrierSelectionItem> {
    @JsonProperty("display_name")
    public String displayName;
    @JsonProperty("id")
    public int id;
    @JsonProperty("tenant_id")
    public int tenantId;

    /**
     * The public no-argument constructor lets Jackson create the object before setting its
     * annotated fields.
     */
    public CarrierSelectionItem() {}

    @Override
    public int compareTo(CarrierSelectionItem another) {
        // Ordering compares display names through toString, so a null name on either side throws
        // NullPointerException.
        return toString().compareTo(another.toString());
    }

    @Override
    public String toString() {
        return displayName;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o != null && o instanceof CarrierSelectionItem) {
            CarrierSelectionItem compare = (CarrierSelectionItem)o;
            // A null name on this item throws; a name here against a null name on the other gives
            // false.
            isEqual = displayName.equals(compare.displayName);
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Based on the display name only, matching equals; a null name gives 0.
        int result = displayName != null ? displayName.hashCode() : 0;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the private Parcel constructor's read order (name, id, tenant
        // id), or fields are read into the wrong slots.
        dest.writeString(displayName);
        dest.writeInt(id);
        dest.writeInt(tenantId);
    }

    private CarrierSelectionItem(Parcel in) {
        displayName = in.readString();
        id = in.readInt();
        tenantId = in.readInt();
    }

    public static final Parcelable.Creator<CarrierSelectionItem> CREATOR
            = new Parcelable.Creator<CarrierSelectionItem>() {
        public CarrierSelectionItem createFromParcel(Parcel in) {
            return new CarrierSelectionItem(in);
        }

        public CarrierSelectionItem[] newArray(int size) {
            return new CarrierSelectionItem[size];
        }
    };
}
