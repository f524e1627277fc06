/*
 * Alert for battery drained while the signal was poor. parseData reads the cell level drop, the
 * total level drop and the span in minutes from JSON, and the parcel methods carry these three
 * ints after the Alert fields. Title and description come from string resources, and
 * getDisplayName gives null.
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

public class PoorSignalBatteryConsumptionAlert extends Alert {

    public int cellLevelDrop;
    public int totalLevelDrop;
    public int durationInMinutes;

    @Override
    public final String getDisplayName() {
        return null;
    }

    public PoorSignalBatteryConsumptionAlert(Context context, AlertData source) throws AlertsApi.AlertException {
        // context is dereferenced before the base constructor runs, so a null context throws
        // NullPointerException here.
        super(context, source,
                context.getString(AlertResources.string.pg_alert_group_poor_signal_battery_consumption_title),
                context.getString(AlertResources.string.pg_alert_group_poor_signal_battery_consumption_description));
    }

    public PoorSignalBatteryConsumptionAlert(Parcel in) {
        super(in);
        cellLevelDrop = in.readInt();
        totalLevelDrop = in.readInt();
        durationInMinutes = in.readInt();
    }

    @Override
    public final void parseData(String data) throws AlertsApi.AlertException{
        try {
            if (StringUtils.notEmpty(data)) {

                JSONObject object = new JSONObject(data);
                // The keys cell_level_drop, total_level_drop and duration_minutes are all
                // required; e.g. a payload lacking duration_minutes throws JSONException after the
                // two drops are assigned, and the call ends in AlertException.
                cellLevelDrop = object.getInt("cell_level_drop");
                totalLevelDrop = object.getInt("total_level_drop");
                durationInMinutes = object.getInt("duration_minutes");
            }
        } catch (JSONException e) {
            BugTracker.report("Failed to parse PoorSignalBatteryConsumptionAlert data", e);
            throw new AlertsApi.AlertException("Failed to parse PoorSignalBatteryConsumptionAlert data", e);
        }
    }

    public int getCellLevelDrop(){
        return cellLevelDrop;
    }

    public int getDurationInMinutes(){
        return durationInMinutes;
    }

    public int getTotalLevelDrop(){
        return totalLevelDrop;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Three ints, in the order the Parcel constructor reads them; changing one side alone
        // misreads the rest.
        dest.writeInt(cellLevelDrop);
        dest.writeInt(totalLevelDrop);
        dest.writeInt(durationInMinutes);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new PoorSignalBatteryConsumptionAlert(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new PoorSignalBatteryConsumptionAlert[size];
        }
    };
}
