/*
 * Factory-resets the device on a remote command, optionally including external storage through the
 * sd_card flag.
 */
package com.garnenex.dm.wipe;

import android.content.Context;

import com.garnenex.common.util.StringUtils;
import com.garnenex.dm.command.AbstractCommand;
import com.garnenex.dm.command.InvalidCommandException;
import com.garnenex.dm.d.DeviceAdmin;
import com.garnenex.dm.d.DeviceAdminManager;

public class WipeCommand extends AbstractCommand {

    public WipeCommand() {

    }

    @Override
	public void execute(Context context) throws InvalidCommandException {
        boolean doExt = getBooleanParam("sd_card");
		boolean performFactoryReset = getBooleanParam("factory_reset");

        // Without factory_reset the command does nothing and sd_card is ignored; with it, a
        // disabled device admin fails the command with InvalidCommandException instead of
        // skipping.
        if (performFactoryReset) {
            DeviceAdmin devAdminManager = createDeviceAdmin(context);
            if (!devAdminManager.isAdminEnabled()) {
                throw new InvalidCommandException(
                        "Device Admin not enabled, cannot factory reset");
			} else {
                devAdminManager.wipeDevice(doExt);
			}
		}
	}

    /**
     * Overridable, letting a subclass supply its own DeviceAdmin.
     */
    protected DeviceAdmin createDeviceAdmin(Context context) {
        return new DeviceAdminManager(context);
    }

    private boolean getBooleanParam(String paramName) {
        String value = getExtra(paramName);
        // Only "true" in any letter case counts: "TRUE" gives true, while "1", empty or missing
        // give false.
        if (StringUtils.notEmpty(value) && value.equalsIgnoreCase("true")) {
            return true;
        }
        return false;
	}
}
