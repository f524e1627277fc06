/*
 * Shared base for alerts whose payload is a JSON battery snapshot. The constructor hands the
 * source's data string to parseData, which wraps it in a BatteryInfo, and each getter reads one
 * reading back from that object. A parcelled copy skips JSON and rebuilds BatteryInfo straight
 * from the parcel after the Alert fields, in the same order writeToParcel emits them.
 */
package com.garvimex.alerts;

import android.content.Context;
import android.os.Parcel;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.data.model.BatteryInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BatteryAlert extends Alert {
    public BatteryInfo batteryInfo;

    public BatteryAlert(Context context, AlertData source, String title, String message) throws AlertsApi.AlertException {
        super(context, source, title, message);
        // Parsing runs after super so the base fields are set first; a malformed payload surfaces
        // here as an AlertException thrown from the constructor.
        parseData(source.getData());
    }

    public BatteryAlert(Parcel in) {
        super(in);
        batteryInfo = new BatteryInfo(in);
    }

    @Override
    public void parseData(String data) throws AlertsApi.AlertException {
        try {
            // With empty data nothing is parsed and batteryInfo keeps whatever it held, so the
            // getters below, which all dereference it, need a non-empty payload or a parcel.
            if (StringUtils.notEmpty(data)) {
                JSONObject object = new JSONObject(data);
                batteryInfo = new BatteryInfo(object);
            }
        } catch (JSONException e) {
            BugTracker.report("Failed to parse BatteryAlert data", e);
            throw new AlertsApi.AlertException("Failed to parse BatteryAlert data", e);
        }
    }

    public int getCapacity(){
        return batteryInfo.getCapacity();
    }

    public int getChargeCounter(){
        return batteryInfo.getChargeCounter();
    }

    public String getChargingType(){
        return batteryInfo.getCharger().toString();
    }

    public int getCurrent(){
        return batteryInfo.getCurrent();
    }

    public String getHealth(){
        return batteryInfo.getHealth().toString();
    }

    public int getLevel(){
        return batteryInfo.getLevel();
    }

    public double getScaledLevel(){
        return batteryInfo.getScaledLevel(1);
    }

    public String getStatus(){
        return batteryInfo.getStatus().toString();
    }

    public int getTemperature(){
        return batteryInfo.getTemperature();
    }

    public int getVoltage(){
        return batteryInfo.getVoltage();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        batteryInfo.writeToParcel(dest, flags);
    }
}
