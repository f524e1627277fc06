/*
 * Alert that keeps its payload as an unparsed string. parseData stores the data as is, and the
 * parcel methods carry it after the Alert fields. Unlike the other alerts, it uses no string
 * resources for its title or description.
 */
package com.garvimex.alerts;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.data.model.AlertData;

public class CustomAlert extends Alert {

    public String data;

    @Override
    public final String getDisplayName() {
        return null;
    }

    public CustomAlert(Context context, AlertData source) throws AlertsApi.AlertException{
        super(context, source, "", "");
    }

    @Override
    public final void parseData(String data) {
        // No JSON is read here, so this never throws, and an empty or null payload is stored as
        // given.
        this.data = data;
    }

    public CustomAlert(Parcel in) {
        super(in);
        data = in.readString();
    }

    public String getData(){
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(data);
    }

    public static final Parcelable.Creator<CustomAlert> CREATOR = new Parcelable.Creator<CustomAlert>() {
        @Override
        public CustomAlert createFromParcel(Parcel source) {
            return new CustomAlert(source);
        }

        @Override
        public CustomAlert[] newArray(int size) {
            return new CustomAlert[size];
        }
    };
}
