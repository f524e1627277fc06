/*
 * Alert about a Wi-Fi network. parseData reads its name, security type and weak flag from JSON,
 * and the parcel methods carry the same three values after the Alert fields. The network name
 * doubles as the display name, unlike the alerts that return null there. Title and description
 * come from string resources.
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

public class InsecureWifiAlert extends Alert {

    public String networkSecurity;
    public boolean weak;
    public String networkName;

    @Override
    public final String getDisplayName() {
        // Set from the payload's network key or from the parcel.
        return networkName;
    }

    public InsecureWifiAlert(Context context, AlertData source) throws AlertsApi.AlertException {
        super(context, source, context.getString(AlertResources.string.pg_alert_group_insecure_wifi_title),
                context.getString(AlertResources.string.pg_alert_group_insecure_wifi_description));
    }

    public InsecureWifiAlert(Parcel in) {
        super(in);
        // Read order mirrors writeToParcel, which writes the network name, security and weak flag
        // after the Alert fields.
        networkName = in.readString();
        networkSecurity = in.readString();
        weak = in.readInt() != 0;
    }

    @Override
    public final void parseData(String data) throws AlertsApi.AlertException{
        try {
            if (StringUtils.notEmpty(data)) {
                JSONObject object = new JSONObject(data);
                // All three keys are required; a missing one raises JSONException, which is
                // reported and rethrown as AlertException, e.g.
                // {"network":"Cafe","security":"WEP"} fails on is_weak.
                networkName = object.getString("network");
                networkSecurity = object.getString("security");
                weak = object.getBoolean("is_weak");
            }
        } catch (JSONException e) {
            BugTracker.report("Failed to parse InsecureWifiAlert data", e);
            throw new AlertsApi.AlertException("Failed to parse InsecureWifiAlert data", e);
        }
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getNetworkSecurity() {
        return networkSecurity;
    }

    public boolean isWeak(){
        return weak;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null name or security is written and read back as null by Parcel.
        dest.writeString(networkName);
        dest.writeString(networkSecurity);
        // weak is sent as 1 or 0, and the constructor reads any non-zero int as true.
        dest.writeInt(weak ? 1 : 0);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new InsecureWifiAlert(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new InsecureWifiAlert[size];
        }
    };
}
