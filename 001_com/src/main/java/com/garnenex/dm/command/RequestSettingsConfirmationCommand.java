package com.garnenex.dm.command;

import android.content.Context;
import android.os.Bundle;

import com.garnenex.base.gcm.InvalidCcsMessageException;
import com.garnenex.dm.async.settingscommands.BatchSettingCommand;
import com.garnenex.dm.async.settingscommands.SettingChangeCommand;
import com.garnenex.dm.async.settingscommands.SingleSettingCommand;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The "ChangeSettingCommand": asks the user to confirm a remote change of settings. Extras holding
 * a "commands" array make a batch change, others a single one.
 */
public class RequestSettingsConfirmationCommand extends AbstractCommand {
    private Map<String, String> extras;

    @Override
    public void setExtras(Map<String, String> extras) {
        super.setExtras(extras);
        this.extras = extras;
    }

    @Override
    public void execute(Context context) throws InvalidCommandException {
        Bundle bundle = new Bundle();
        if (extras != null) {
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                bundle.putString(extra.getKey(), extra.getValue());
            }
        }
        String payload = bundle.getString("extras");
        if (payload == null) {
            throw new InvalidCommandException("No settings to change");
        }
        try {
            SettingChangeCommand command = new JSONObject(payload).has("commands")
                    ? BatchSettingCommand.create(context, bundle)
                    : SingleSettingCommand.create(context, bundle);
            command.requestConfirmation();
        } catch (JSONException | InvalidCcsMessageException e) {
            throw new InvalidCommandException(e.getMessage());
        }
    }
}
