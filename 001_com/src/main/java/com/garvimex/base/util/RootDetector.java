/*
 * Decides whether the device looks rooted by running checks in a fixed order and stopping at the
 * first positive one. The checks are an installed superuser package, an su entry in any PATH
 * directory, an ro.secure value containing 0, and a read-write /system mount. Each check logs its
 * result. Errors while reading a file, process output or reader are sent to BugTracker, and that
 * check then counts as negative.
 */
package com.garvimex.base.util;

import android.content.Context;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.appinventory.provider.PackageManagerProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

public final class RootDetector {

    public static final LogHelper log = new LogHelper(RootDetector.class);
    /**
     * Package names that isRooted looks up; the double-brace initializer fills an anonymous
     * ArrayList subclass.
     */
    public static final ArrayList<String> rootPackages = new ArrayList<String>() {
        {
            add("com.noshufou.android.su");
            add("com.z4mod.z4root");
            add("com.cyanogenmod.cmparts");
        }
    };
    public Context context;

    public RootDetector(Context context) {
        this.context = context;
    }

    /**
     * Check whether the device is rooted.
     *
     * @return true if the device was rooted, false otherwise
     */
    public final boolean isRooted() {
        for (String rootPackage : rootPackages) {
            // A new PackageManagerProvider is made for each name, and a present value means the
            // package was found.
            if (new PackageManagerProvider(context).findPackageInfo(rootPackage, 0).hasValue()) {
                log.info("SuperUser package: true");
                return true;
            }
        }

        log.info("SuperUser package: false");

        // A missing PATH is turned into a string before splitting on ':'. Each element then has
        // "/su" appended and is checked for existence.
        String[] pathElements = StringUtils.convertNullToString(System.getenv().get("PATH")).split(":");
        for (String pathElement : pathElements) {
            File file = new File(pathElement + "/su");
            try {
                if (file.exists()) {
                    log.info("su binary: true");
                    return true;
                }
            } catch (Exception e) {
                BugTracker.report(
                    new StringBuilder("Error attempting to read: ")
                    .append(file.getAbsolutePath()).toString(),
                    e
                );
            }
        }

        log.info("su binary: false");

        // This check runs only after the package and su checks have both come back negative.
        if (isSecureOsDisabled()) {
            return true;
        }

        BufferedReader reader = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("mount");

            if (null != process) {
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;

                while ((line = reader.readLine()) != null) {
                    // Only lines containing " /system " with a space on each side are examined, so
                    // paths like /system_ext do not match. A token starting with "rw," or "(rw"
                    // marks the mount as writable, which covers both "rw,relatime" and "(rw,...)"
                    // option styles.
                    if (line.toLowerCase(Locale.US).contains(" /system ")) {
                        for (String token : line.split("\\s+")) {
                            if ((token.toLowerCase(Locale.US).startsWith("rw,")) || (token.toLowerCase(Locale.US).startsWith("(rw"))) {
                                log.info("rw /system: true");
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (IOException ex) {
            BugTracker.report(ex);
        } finally {
            // The finally block destroys the process and closes the reader whether the loop
            // returns early, ends or throws.
            if (null != process) {
                process.destroy();
            }
            closeQuietly(reader);
        }

        log.info("rw /system: false");
        return false;
    }

    /**
     * Reads the first line of the ro.secure property and reports whether it contains "0".
     */
    public final boolean isSecureOsDisabled() {
        Process process = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec("getprop ro.secure");

            if (null != process) {
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                String line = reader.readLine();
                // Only the first output line is read, and any '0' in it counts. No output at all
                // gives false.
                if (line != null && line.contains("0")) {
                    log.info("ro.secure: true");
                    return true;
                }
            }
        } catch (IOException ex) {
            BugTracker.report("Error attempting to read:", ex);
        } finally {
            if (null != process) {
                process.destroy();
            }
            closeQuietly(reader);
        }

        log.info("ro.secure: false");
        return false;
    }

    /**
     * Close failures are reported instead of thrown, so cleanup in a finally block cannot replace
     * the caller's result.
     */
    public final void closeQuietly(BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException exception) {
                BugTracker.report(exception);
            }
        }
    }


}
