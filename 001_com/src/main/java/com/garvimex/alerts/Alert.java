/*
 * Models one alert shown to the user, with subclasses supplying parseData for their own payload
 * and getDisplayName for the title suffix. An alert is built either from an AlertData record or
 * from a Parcel. From a record, the constructor copies the common fields, calls parseData, then
 * sets the short title and description. From a Parcel, fields are read back in exactly the order
 * writeToParcel wrote them. Subclasses append their own fields after the base ones in both
 * writeToParcel and their Parcel constructor, so the two sequences must stay aligned.
 */
package com.garvimex.alerts;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.data.model.AlertData;

import java.io.Serializable;
import java.util.Date;

public abstract class Alert implements Serializable, Parcelable {

    public static final int INVALID_VALUE = Integer.MIN_VALUE;

    public long id;
    public int priority;

    public String message;
    public String actionUrl;

    public String shortDescription;
    public String shortTitle;

    public AlertState state = AlertState.UNKNOWN;

    public Date lastNotified;
    public Date createdAt;

    public int notificationCode;

    public String instanceId = null;

    public AlertCode code;
    public String title;

    public boolean expired = false;

    public Alert(Context context, AlertData data, String title, String shortDescription) throws AlertsApi.AlertException {
        id = data.getId();
        code = data.getCode();

        // A null priority in the record becomes 0, so the int field always holds a value.
        priority = data.getPriority() != null ? data.getPriority() : 0;

        message = data.getMessage();
        actionUrl = data.getActionUrl();
        this.title = data.getTitle();

        state = data.getState();
        instanceId = data.getInstanceId();

        notificationCode = data.getNotificationCode();

        lastNotified = data.getLastNotified();
        createdAt = data.getCreatedAt();

        expired = data.isExpired();

        // parseData runs inside the base constructor, before the subclass constructor body. A
        // subclass field with an explicit initializer would be reset after this call, because
        // subclass initializers run once the base constructor returns.
        parseData(data.getData());

        setShortTitle(title);
        buildShortDescription(context, shortDescription);
    }

    public abstract String getDisplayName();

    public abstract void parseData(String data) throws AlertsApi.AlertException;

    public final void setShortTitle(String title) {
        shortTitle = title;
    }

    /**
     * Replaces each "{app_name}" placeholder with the application's label from the package
     * manager, so "{app_name} found an issue" becomes the label followed by " found an issue".
     * shortDescription must be non-null, since replace is called on it.
     */
    public final void buildShortDescription(Context context, String shortDescription) {
        String alertName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(); // get App name
        this.shortDescription = shortDescription.replace("{app_name}", alertName);
    }

    /**
     * Null or empty text gives UNKNOWN without a report. A name that matches no constant makes
     * valueOf throw; that is reported to BugTracker and also gives UNKNOWN.
     */
    public final AlertState parseState(String stateString) {
        try {
            if (StringUtils.notEmpty(stateString)) {
                return AlertState.valueOf(stateString);
            }
        } catch (IllegalArgumentException e) {
            BugTracker.report("Attempted parsing an invalid alert state", e);
        }

        return AlertState.UNKNOWN;
    }

    /**
     * Reads in the same order writeToParcel writes. The state text goes through parseState, so an
     * unrecognised name becomes UNKNOWN instead of throwing.
     */
    public Alert(Parcel in){
        id = in.readLong();
        code = AlertCode.forName(in.readString());
        priority = in.readInt();

        message = in.readString();
        actionUrl = in.readString();
        title = in.readString();

        String stateString = in.readString();
        state = parseState(stateString);
        instanceId = in.readString();

        notificationCode = in.readInt();

        // A stored 0 stands for a null date, so only positive millis rebuild a Date; a date at or
        // before the epoch would also come back as null.
        long millis = in.readLong();

        if (millis > 0) {
            lastNotified = new Date(millis);
        }

        millis = in.readLong();

        if (millis > 0) {
            createdAt = new Date(millis);
        }

        // expired travels as an int: 1 for true, 0 for false.
        expired = in.readInt() != 0;

        shortTitle = in.readString();
        shortDescription = in.readString();
    }

    public String getActionUrl(){
        return actionUrl;
    }

    public AlertCode getCode() {
        return code;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public long getId() {
        return id;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public Date getLastNotified() {
        return lastNotified;
    }

    public String getMessage(){
        return message;
    }

    public Integer getNotificationCode() {
        return notificationCode;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * Appends the subclass display name when it is non-empty, so a short title "Battery" and
     * display name "Maps" give "Battery: Maps". Otherwise the bare short title is returned.
     */
    public String getShortTitle() {
        String shortTitle = this.shortTitle;
        String alertName = getDisplayName();
        if (StringUtils.notEmpty(alertName)) {
            shortTitle += ": " + alertName;
        }
        return shortTitle;
    }

    public AlertState getState() {
        return state;
    }

    public String getTitle(){
        return title;
    }

    public void setState(AlertState state) {
        this.state = state;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // code must be non-null here. Its name is written and turned back into a code by
        // AlertCode.forName on read.
        dest.writeString(code.toString());
        dest.writeInt(priority);

        dest.writeString(message);
        dest.writeString(actionUrl);
        dest.writeString(title);

        dest.writeString(state.name());
        dest.writeString(instanceId);

        dest.writeInt(notificationCode);

        // Null dates are written as 0, which the Parcel constructor reads back as null.
        if (lastNotified != null) {
            dest.writeLong(lastNotified.getTime());
        } else {
            dest.writeLong(0);
        }

        if (createdAt != null) {
            dest.writeLong(createdAt.getTime());
        } else {
            dest.writeLong(0);
        }

        dest.writeInt(expired ? 1 : 0);

        dest.writeString(shortTitle);
        dest.writeString(shortDescription);
    }

}
