package com.garvimex.android.diagnostics.dm.command;

import android.content.Context;
import android.content.Intent;

import androidx.core.util.Pair;

import com.garvimex.android.diagnostics.dm.AvailableSettings;

/**
 * Opens the settings screen of the setting named by the "setting" extra, where the user changes
 * it; apps may not change these settings themselves.
 */
public class ChangeSettingCommand extends AbstractCommand {

    @Override
    public String execute(Context context) {
        String setting = extras.get("setting");
        Pair<String, Integer> entry = setting != null ? AvailableSettings.settings.get(setting) : null;
        if (entry == null) {
            throw new IllegalArgumentException("Unknown setting: " + setting);
        }
        Intent intent = new Intent(entry.first);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return context.getString(entry.second);
    }
}
