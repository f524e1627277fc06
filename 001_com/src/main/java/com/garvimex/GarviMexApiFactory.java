package com.garvimex;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/*
 * Returns the working GarviMexApi only in the app's default process (the process named after the package),
 * and a NoOpGarviMexApi in any other process.
 */
public final class GarviMexApiFactory {

    /**
     * Only the process whose name equals the package name gets the working API. If the
     * running-process list is null or has no entry for this pid, processName stays null and the
     * no-op API is returned.
     */
    public final GarviMexApi createApi(Context context) {
        String packageName = context.getPackageName();
        int pid = Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> processes =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        String processName = null;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                if (processInfo.pid == pid) {
                    processName = processInfo.processName;
                    break;
                }
            }
        }
        if (packageName.equals(processName)) {
            // we are running in the default process
            return new GarviMexApiImpl(this);
        } else {
            return new NoOpGarviMexApi();
        }
    }
}
