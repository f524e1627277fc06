/*
 * Locks the device from a remote command; a missing "password" extra throws
 * InvalidCommandException, while "message" is passed through as whatever getExtra returns.
 */
package com.garnenex.dm.lock.command;

import android.content.Context;

import com.garnenex.dm.command.AbstractCommand;
import com.garnenex.dm.command.InvalidCommandException;
import com.garnenex.dm.lock.helper.LockHelper;

public class LockCommand extends AbstractCommand {

    @Override
    public void execute(Context context) throws InvalidCommandException {
        if (getExtra("password") == null) throw new InvalidCommandException();
        LockHelper.lockDevice(context, getExtra("password"), getExtra("message"));
    }

}
