/*
 * Dismisses the lock only when LockHelper reports a native or notification lock flag set;
 * otherwise the command does nothing and raises no error.
 */
package com.garnenex.dm.lock.command;

import android.content.Context;

import com.garnenex.dm.command.AbstractCommand;
import com.garnenex.dm.command.InvalidCommandException;
import com.garnenex.dm.lock.helper.LockHelper;

public class UnlockCommand extends AbstractCommand {

    @Override
    public void execute(Context context) throws InvalidCommandException {
        if (LockHelper.isLockEnabled(context)) LockHelper.dismissLock(context);
    }

}
