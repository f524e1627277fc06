/*
 * Base for one remote setting change. It holds the command's JSON parameters, lets subclasses read
 * the "raw_value" entry, and turns "0" and "1" into localized disable or enable words.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.Context;

import com.garnenex.common.util.Maybe;
import com.garvimex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractSettingCommand {

    protected Context context;
    protected JSONObject params;

    public AbstractSettingCommand(Context context, JSONObject params) {
        this.params = params;
        this.context = context;
    }
    
    public abstract void apply() throws Exception;
    public abstract String getDescription();
    public abstract String formatValue(String rawValue);
    
    protected String localizeValue(String rawValue) {
        // Any other value passes through unchanged; for example, "30000" stays "30000".
        if (rawValue.equals("0")) {
            return this.context.getString(R.string.change_setting_disable);
        } else if (rawValue.equals("1")) {
            return this.context.getString(R.string.change_setting_enable);
        } else {
            return rawValue;
        }
    }
    
    protected Maybe<String> getRawValue() {
        // Stays nothing when raw_value is absent or cannot be read as a string.
        Maybe<String> raw = Maybe.nothing();

        try {
            if (this.params.has("raw_value")) {
                raw = Maybe.just(this.params.getString("raw_value"));
            }
        } catch (JSONException ex) {
            getClass();
        }

        return raw;
    }

    /**
     * Member types are inherited, so "Exception" in subclasses' throws clauses and new expressions
     * means this class, not java.lang.Exception.
     */
    public static class Exception extends java.lang.Exception {
        public Exception(String message) {
            super(message);
        }
        
        public Exception(Throwable throwable) {
            super(throwable);
        }
    }
}
