/*
 * Switches the device location mode to the provider list named by the command's "raw_value"
 * string, through the shared LocationModeSetter instance, and renders such lists as readable mode
 * names. apply parses the string first and writes a mode only when parsing succeeds.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.Context;

import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.data.collector.LocationModeSetter;
import com.garvimex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationServicesSettingCommand extends AbstractSettingCommand {
    public LocationServicesSettingCommand(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public void apply() throws Exception {
        try {
            if (!params.has("raw_value")) {
                throw new Exception("No raw value specified");
            }

            String value = params.getString("raw_value");
            LocationModeSetter locationModeSetter = LocationModeSetter.getInstance(context);
            Maybe<LocationModeSetter.LocationProvider> mode = locationModeSetter.parseLocationProvider(value);
            // An unparsable value is ignored: apply returns normally without changing anything,
            // whereas a missing key throws.
            if (mode.hasValue()) {
                locationModeSetter.setLocationProvider(mode.getValue());
            }
        } catch (JSONException e) {
            throw new Exception(e);
        }
    }

    @Override
    public String getDescription() {
        return context.getString(R.string.change_setting_location_services);
    }

    @Override
    public String formatValue(String value) {
        if (value.equals("gps")) {
            return context.getString(R.string.change_setting_device_only);
        } else if (value.equals("network")) {
            return context.getString(R.string.change_setting_battery_saving);
        } else if (value.equals("network,gps") || value.equals("gps,network")) {
            return context.getString(R.string.change_setting_high_accuracy);
        }

        return value;
    }
}
