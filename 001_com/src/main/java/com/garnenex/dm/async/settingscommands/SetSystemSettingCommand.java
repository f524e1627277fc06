/*
 * Writes one Android system or secure setting described by the command JSON. The constructor
 * builds a SettingReflector from the whole JSON. apply then resolves the setting name through it,
 * picks the settings table from "type" and the stored form from "value_type", and takes the typed
 * value from the reflector. Any failure is rethrown wrapped in a plain Exception.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.dm.command.SettingReflector;
import com.garvimex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SetSystemSettingCommand extends AbstractSettingCommand {
    public SetSystemSettingCommand(Context context, JSONObject json) {
        super(context, json);
        reflector = SettingReflector.fromJson(json);
    }

    @Override
    public void apply() throws Exception {
        try {
            ContentResolver resolver = context.getContentResolver();
            String settingKey = params.getString("key");
            //noinspection ConstantConditions
            String settingValue = (String) reflector.getField(settingKey).get(null);
            String type = params.getString("value_type");
            String keyType = params.getString("type");
            if (keyType.equals("normal")) {
                if (type.equals("Integer")) {
                    int value = reflector.getIntValue();
                    Settings.System.putInt(resolver, settingValue, value);
                } else if (type.equals("Boolean")) {
                    boolean value = reflector.getBooleanValue();
                    // Booleans are stored as 1 or 0. A "value_type" other than the three handled
                    // ones writes nothing.
                    Settings.System.putInt(resolver, settingValue, value ? 1 : 0);
                } else if (type.equals("String")) {
                    String value = reflector.getStringValue();
                    Settings.System.putString(resolver, settingValue, value);
                }
            } else if (keyType.equals("secure")) {
                // A SecurityException from a secure write is only logged and swallowed, so the
                // command still succeeds. The "normal" branch has no such catch, so its failures
                // fail the command.
                try {
                    if (type.equals("Integer")) {
                        int value = reflector.getIntValue();
                        Settings.Secure.putInt(resolver, settingValue, value);
                    } else if (type.equals("Boolean")) {
                        boolean value = reflector.getBooleanValue();
                        Settings.Secure.putInt(resolver, settingValue, value ? 1 : 0);
                    } else if (type.equals("String")) {
                        String value = reflector.getStringValue();
                        Settings.Secure.putString(resolver, settingValue, value);
                    }
                } catch (SecurityException ex) {
                    //Could not set the desired setting, keep going
                    ErrorReporter2.getInstance().logError("No permission to write secure settings", ex);
                }
            } else if (keyType.equals("root")) {
                // root settings are not written
            }
        } catch (java.lang.Exception e) {
            // Every exception from the block is wrapped here, including the JSONException for a
            // missing "key", "value_type" or "type". An unrecognized "type" writes nothing and
            // returns normally.
            throw new Exception(e);
        }
    }

    @Override
    public String getDescription() {
        return context.getString(R.string.setting_by_name);
    }

    @Override
    public String formatValue(String value) {
        return value;
    }

    private static final LogTag logger = new LogTag(SingleSettingCommand.class.getSimpleName());
    /**
     * Created once per command in the constructor and used by apply both for the setting-name
     * lookup and for the value.
     */
    private final SettingReflector<JSONException> reflector;
}
