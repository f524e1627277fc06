/*
 * Runs a fixed sequence of Cleanable startup tasks. Each task is isolated, so one task's
 * RuntimeException is logged and does not stop the tasks after it.
 */
package com.garnenex.base.controller;

import android.content.Context;

import com.garnenex.base.util.Cleanable;
import com.garnenex.base.util.CompositeCleaner;
import com.garnenex.base.util.DataDirectory;
import com.garnenex.base.util.DeviceAdminRemover;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.base.util.ProcessKiller;
import com.garnenex.base.util.StorageLocations;

import java.util.ArrayList;
import java.util.List;

public class StartupTaskRunner
{
    private final List<Cleanable> tasks;

    protected StartupTaskRunner(List<Cleanable> tasks)
    {
        this.tasks = tasks;
    }

    /**
     * The five tasks run in the order they are added here. The composite cleaner runs first and
     * the ProcessKiller last.
     */
    public static StartupTaskRunner create(Context context)
    {
        List<Cleanable> list = new ArrayList(5);

        list.add(CompositeCleaner.create(context));
        list.add(DeviceAdminRemover.create(context));
        list.add(StorageLocations.create(context));
        list.add(DataDirectory.create(context));
        list.add(new ProcessKiller());

        return new StartupTaskRunner(list);
    }

    /**
     * Synchronized, so concurrent calls on one runner execute the sequence one after another
     * rather than overlapping.
     */
    public synchronized void runAll()
    {
        for (Cleanable task : this.tasks) {
            try
            {
                task.clean();
            }
            catch (RuntimeException e)
            {
                // Only RuntimeException is caught. An Error thrown by a task ends the loop and
                // propagates to the caller.
                ErrorReporter2.getInstance().logException(e);
            }
        }
    }
}
