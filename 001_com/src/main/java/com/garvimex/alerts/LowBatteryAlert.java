/*
 * Alert recording a battery drop. parseData reads the current level and runtime plus the starting
 * level and runtime from JSON, and the parcel methods carry those four numbers after the Alert
 * fields. Title and description come from string resources, and there is no display name.
 */
package com.garvimex.alerts;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.data.model.AlertData;

import org.json.JSONException;
import org.json.JSONObject;

public class LowBatteryAlert extends Alert {

    public int level;
    public int startLevel;
    public long runtime;
    public long startRuntime;

    @Override
    public final String getDisplayName() {
        return null;
    }

    public LowBatteryAlert(Context context, AlertData source) throws AlertsApi.AlertException {
        super(context, source, context.getString(AlertResources.string.pg_alert_group_low_battery_title),
                context.getString(AlertResources.string.pg_alert_group_low_battery_description));
    }

    public LowBatteryAlert(Parcel in) {
        super(in);
        level = in.readInt();
        startLevel = in.readInt();
        // Levels are ints and runtimes are longs; each read must use the width of its write, or
        // every later value shifts.
        runtime = in.readLong();
        startRuntime = in.readLong();
    }

    @Override
    public final void parseData(String data) throws AlertsApi.AlertException{
        try {
            if (StringUtils.notEmpty(data)) {
                JSONObject object = new JSONObject(data);
                // Every key is required and must convert to a number; e.g. a "level" of "abc"
                // throws JSONException, which becomes an AlertException.
                level = object.getInt("level");
                startLevel = object.getInt("start_level");
                runtime = object.getLong("runtime");
                startRuntime = object.getLong("start_runtime");
            }
        } catch (JSONException e) {
            BugTracker.report("Failed to parse LowBatteryAlert data", e);
            throw new AlertsApi.AlertException("Failed to parse LowBatteryAlert data", e);
        }
    }

    public int getLevel(){
        return level;
    }

    public long getRuntime(){
        return runtime;
    }

    public int getStartLevel(){
        return startLevel;
    }

    public long getStartRuntime(){
        return startRuntime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The ints go first, then the longs, in the same order the Parcel constructor reads them.
        dest.writeInt(level);
        dest.writeInt(startLevel);
        dest.writeLong(runtime);
        dest.writeLong(startRuntime);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new LowBatteryAlert(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new LowBatteryAlert[size];
        }
    };
}
