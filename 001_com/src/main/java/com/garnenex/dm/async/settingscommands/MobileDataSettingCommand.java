/*
 * Turns mobile data on or off through the shared LocationModeSetter instance, reading the integer
 * "raw_value" from the command parameters, where any nonzero number means enabled.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.Context;

import com.garnenex.diagnostic.data.collector.LocationModeSetter;
import com.garvimex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileDataSettingCommand extends AbstractSettingCommand {
    public MobileDataSettingCommand(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public void apply() throws Exception {
        try {
            // A missing key throws a plain Exception that passes through the JSONException catch
            // unchanged. A non-numeric value makes getInt throw JSONException, which is wrapped.
            if (!params.has("raw_value")) {
                throw new Exception("No raw value specified");
            }

            int value = params.getInt("raw_value");
            LocationModeSetter.getInstance(context).setMobileDataEnabled(value != 0);
        } catch (JSONException e) {
            throw new Exception(e);
        }
    }

    @Override
    public String getDescription() {
        return context.getString(R.string.change_setting_mobile_data);
    }

    @Override
    public String formatValue(String value) {
        return localizeValue(value);
    }
}
