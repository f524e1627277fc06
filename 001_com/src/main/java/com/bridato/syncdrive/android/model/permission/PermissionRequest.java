/*
 * Carries a request code, a title, a message and a list of permissions as a Parcelable, so it can
 * travel as an intent extra, as the cancelled-notification receiver reads it. Equality and hashing
 * ignore the order of the permissions but not duplicates. Both sort copies of the arrays so that
 * equal requests always hash alike.
 */
package com.bridato.syncdrive.android.model.permission;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest implements Parcelable {

    public int requestCode;
    public String title;
    public String message;
    public String[] permissions;

    /**
     * The varargs array is kept as passed, so a caller's array is shared with this object.
     */
    public PermissionRequest(int requestCode, String title, String message, String... permissions) {
        this.requestCode = requestCode;
        this.title = title;
        this.message = message;
        this.permissions = permissions;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is already false for null, so the null test changes nothing.
        if (o == null || !(o instanceof PermissionRequest)) {
            return  false;
        }
        PermissionRequest that = (PermissionRequest) o;
        boolean sameRequestCode = requestCode == that.requestCode;
        if (!sameRequestCode) {
            return false;
        }
        // Two null titles count as equal, and a null title never equals a set one.
        boolean sameTitle = title != null ? title.equals(that.title) : that.title == null;
        if (!sameTitle) {
            return false;
        }
        boolean sameMessage = message != null ? message.equals(that.message) : that.message == null;
        if (!sameMessage) {
            return false;
        }

        // Sorted copies leave the stored order untouched, so {"B","A"} equals {"A","B"}, while
        // {"A","A"} differs from {"A"}. permissions must not be null on either side, or copyOf
        // throws.
        String[] thisPermissions = Arrays.copyOf(permissions, permissions.length);
        Arrays.sort(thisPermissions);

        String[] thatPermissions = Arrays.copyOf(that.permissions, that.permissions.length);
        Arrays.sort(thatPermissions);

        boolean samePermissions = Arrays.deepEquals(thisPermissions, thatPermissions);

        return samePermissions;
    }

    @Override
    public int hashCode() {
        // A null title or message adds no element, so a null title with message "x" hashes like
        // title "x" with a null message, though equals tells them apart.
        List<Integer> hashcodeElements = new ArrayList<>();
        hashcodeElements.add(requestCode);
        if (title != null) {
            hashcodeElements.add(title.hashCode());
        }
        if (message != null) {
            hashcodeElements.add(message.hashCode());
        }
        String[] sortedPermissions = Arrays.copyOf(permissions, permissions.length);
        Arrays.sort(sortedPermissions);
        for (String permission : sortedPermissions) {
            hashcodeElements.add(permission.hashCode());
        }
        // Arrays.hashCode depends on element order, which is why the permissions were sorted
        // first.
        return Arrays.hashCode(hashcodeElements.toArray(new Integer[hashcodeElements.size()]));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Fields are written in the same order the Parcel constructor reads them, and the two must
        // stay aligned.
        dest.writeInt(requestCode);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeStringArray(permissions);
    }

    public PermissionRequest(Parcel in) {
        requestCode = in.readInt();
        title = in.readString();
        message = in.readString();
        // A null array written here is read back as null.
        permissions = in.createStringArray();
    }

    /**
     * Android requires this CREATOR to rebuild the object, as getParcelableExtra does.
     */
    public static final Parcelable.Creator<PermissionRequest> CREATOR =
            new Parcelable.Creator<PermissionRequest>() {

        @Override
        public PermissionRequest createFromParcel(Parcel source) {
            return new PermissionRequest(source);
        }

        @Override
        public PermissionRequest[] newArray(int size) {
            return new PermissionRequest[size];
        }
    };
}
