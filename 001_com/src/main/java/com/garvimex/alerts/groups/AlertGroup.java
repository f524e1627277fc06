/*
 * Holds an alert group's alert codes, its Category, and its display title and description. A
 * nested State holds four flags. Both types can travel through a Parcel or through Java
 * serialization, and each Parcel constructor must read fields in exactly the order its
 * writeToParcel writes them. equals and hashCode compare content, so two groups built separately
 * from equal arrays and strings count as one. That matters to set-based holders such as
 * AlertGroupRegistryImpl.
 */
package com.garvimex.alerts.groups;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.AlertCode;

import java.io.Serializable;
import java.util.Arrays;

@SuppressWarnings({"SimplifiableIfStatement", "WeakerAccess", "unused"})
public class AlertGroup implements Serializable, Parcelable {

    // Category crosses a Parcel through Java serialization, not by name or ordinal.
    public enum Category { HEALTH, PROTECTION }

    // Each flag travels as one byte, in field order, and any nonzero byte reads back as true.
    public static class State implements Serializable, Parcelable {

        public final boolean isEnabled;
        public final boolean isIgnored;
        public final boolean areNotificationsEnabled;
        public final boolean hasActiveAlerts;

        public State(boolean isEnabled, boolean isIgnored, boolean areNotificationsEnabled, boolean hasActiveAlerts) {
            this.isEnabled = isEnabled;
            this.isIgnored = isIgnored;
            this.areNotificationsEnabled = areNotificationsEnabled;
            this.hasActiveAlerts = hasActiveAlerts;
        }

        /**
         * Reads the four bytes in the order writeToParcel wrote them. Reordering either side would
         * swap flags without any error.
         */
        public State(Parcel in) {
            this.isEnabled = in.readByte() != 0x00;
            this.isIgnored = in.readByte() != 0x00;
            this.areNotificationsEnabled = in.readByte() != 0x00;
            this.hasActiveAlerts = in.readByte() != 0x00;
        }

        public static final Creator<State> CREATOR = new Creator<State>() {
            @Override
            public State createFromParcel(Parcel in) {
                return new State(in);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj instanceof State) {
                State state = (State)obj;
                // Returns true only when all four flags match, since the negated OR is equivalent
                // to ANDing four equality checks.
                return !(this.isEnabled != state.isEnabled || this.isIgnored != state.isIgnored || this.areNotificationsEnabled != state.areNotificationsEnabled || this.hasActiveAlerts != state.hasActiveAlerts);
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Folds each flag in as 0 or 1 with multiplier 31. With all four true: 1, then
            // 1*31+1=32, then 32*31+1=993, then 993*31+1=30784.
            int result = this.isEnabled ? 1 : 0;
            result = 31 * result + (this.isIgnored ? 1 : 0);
            result = 31 * result + (this.areNotificationsEnabled ? 1 : 0);
            result = 31 * result + (this.hasActiveAlerts ? 1 : 0);
            return result;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeByte((byte) (this.isEnabled ? 0x01 : 0x00));
            parcel.writeByte((byte) (this.isIgnored ? 0x01 : 0x00));
            parcel.writeByte((byte) (this.areNotificationsEnabled ? 0x01 : 0x00));
            parcel.writeByte((byte) (this.hasActiveAlerts ? 0x01 : 0x00));
        }
    }

    public final AlertCode[] alertCodes;
    public final Category category;
    public final String title;
    public final String description;

    public AlertGroup(AlertCode[] alertCodes, Category category, String title, String description) {
        this.alertCodes = alertCodes;
        this.category = category;
        this.title = title;
        this.description = description;
    }

    // Mirrors writeToParcel. It reads the codes array and the category back through serialization
    // with casts, then title and description as strings.
    public AlertGroup(Parcel in) {
        this.alertCodes = (AlertCode[]) in.readSerializable();
        this.category = (Category)in.readSerializable();
        this.title = in.readString();
        this.description = in.readString();
    }

    // Required by Parcelable. Each subclass here declares its own CREATOR, so a Parcel can rebuild
    // the concrete type.
    public static final Creator<AlertGroup> CREATOR = new Creator<AlertGroup>() {
        @Override
        public AlertGroup createFromParcel(Parcel in) {
            return new AlertGroup(in);
        }

        @Override
        public AlertGroup[] newArray(int size) {
            return new AlertGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj instanceof AlertGroup) {
            AlertGroup other = (AlertGroup)obj;

            // Arrays.equals compares codes element by element in order, so the same codes in a
            // different order are unequal. Title and description are dereferenced here and in
            // hashCode, so both must be non-null.
            return Arrays.equals(this.alertCodes, other.alertCodes) && this.category == other.category && this.title.equals(other.title) && this.description.equals(other.description);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals. Arrays.hashCode depends on element order, and category,
        // title and description are then folded in with multiplier 31.
        int result = Arrays.hashCode(this.alertCodes);
        result = 31 * result + this.category.hashCode();
        result = 31 * result + this.title.hashCode();
        result = 31 * result + this.description.hashCode();
        return result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The array and the enum go through writeSerializable, so the Parcel constructor must use
        // readSerializable for the first two fields.
        parcel.writeSerializable(this.alertCodes);
        parcel.writeSerializable(this.category);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
    }
}
