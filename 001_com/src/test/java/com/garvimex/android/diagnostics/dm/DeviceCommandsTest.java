package com.garvimex.android.diagnostics.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.garvimex.android.base.data.model.DeviceUpdateCommand;
import com.garvimex.android.diagnostics.dm.command.ChangeSettingCommand;
import com.garvimex.android.diagnostics.dm.command.CommandDelegate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceCommandsTest {

    private static DeviceUpdateCommand command(String type, String setting) {
        DeviceUpdateCommand command = new DeviceUpdateCommand();
        command.type = type;
        command.extras = Collections.singletonMap("setting", setting);
        return command;
    }

    @Test
    public void changeSettingOpensTheSettingsScreenAndUnknownCommandsAreReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CommandDelegate.commands.put("ChangeSettingCommand", ChangeSettingCommand.class);
        List<DeviceUpdateCommand> commands = new ArrayList<>();
        commands.add(command("ChangeSettingCommand", "wifi"));
        commands.add(command("WipeCommand", "wifi"));

        JSONObject results = CommandDelegate.executeCommands(app, commands);

        assertEquals(app.getString(com.garvimex.android.R.string.change_setting_wifi),
                results.getString("ChangeSettingCommand"));
        assertEquals("not supported", results.getString("WipeCommand"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started.getAction());
    }

    @Test
    public void anUnknownSettingFailsWithoutOpeningAnything() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CommandDelegate.commands.put("ChangeSettingCommand", ChangeSettingCommand.class);

        JSONObject results = CommandDelegate.executeCommands(app,
                Collections.singletonList(command("ChangeSettingCommand", "warp_drive")));

        assertEquals("error: Unknown setting: warp_drive", results.getString("ChangeSettingCommand"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
