package com.garnenex.base.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A class used to detect various root-related qualities of the device.
 */

public class RootDetector {
    protected Context context;

    /**
     * Matched by exact package name only. Double-brace initialisation makes this an anonymous
     * ArrayList subclass.
     */
    private static final ArrayList<String> rootPackages = new ArrayList<String>() {{
        add("com.noshufou.android.su");
        add("com.z4mod.z4root");
        add("com.cyanogenmod.cmparts");
    }};

    public RootDetector(Context context) {
        this.context = context;
    }

    /**
     * Determines if the package manager can find
     * certain root-related packages such as superuser.
     *
     * @return true if one of these packages is installed
     */
    public boolean hasSuperuserPackage() {
        PackageManager pm = context.getPackageManager();

        for (String packageName : rootPackages) {
            try {
                if (pm.getPackageInfo(packageName, 0) != null) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // not installed, check the next package
            }
        }

        return false;
    }

    /**
     * Determines whether the given binary is in the PATH.
     *
     * @param name the binary to look for
     * @return true if the binary was found in the PATH, false if it was not.
     */
    public boolean hasBinary(String name) {
        boolean result = false;

        String paths = StringUtils.convertNullToString(System.getenv().get("PATH"));

        String[] pathParts = paths.split(":");

        // A null or blank name returns false before any PATH entry is checked.
        if (name == null || name.trim().equals("")) {
            // not checking anything...
            return result;
        }

        for (String path : pathParts) {
            // Entries are joined with "/" as given, so an empty PATH entry checks "/" + name at
            // the root.
            File f = new File(path + "/" + name);

            try {
                if (f.exists()) {
                    result = true;

                    return result;
                }
            } catch (Exception ex) {
                ErrorReporter2.getInstance().logError("Error attempting to read: " + f.getAbsolutePath(), ex);
            }
        }

        return result;
    }

    /**
     * A simple test to check ro.secure is false.
     *
     * @return true if the first line of ro.secure contains "0"
     */
    public boolean isSecureFlagDisabled() {
        boolean result = false;
        Process process = null;
        BufferedReader in = null;

        try {
            process = Runtime.getRuntime().exec("getprop ro.secure");

            if (process != null) {
                in = new BufferedReader(new InputStreamReader(process.getInputStream()));

                String line = in.readLine();

                // Only the first output line is read, and any "0" in it counts: "0" gives true,
                // "1" gives false.
                if (line != null && line.contains("0")) {
                    result = true;
                }
            }
        } catch (IOException ex) {
            ErrorReporter2.getInstance().logError("Error attempting to read:", ex);
        } finally {
            if (process != null) {
                process.destroy();
            }

            closeQuietly(in);
        }

        return result;
    }

    /**
     * Check to see if /system is writable.  If so, we are probably rooted.
     *
     * @return true if /system is mounted read-write
     */
    public boolean isSystemWritable() {
        boolean result = false;
        BufferedReader in = null;
        Process process = null;

        try {
            process = Runtime.getRuntime().exec("mount");

            if (process != null) {
                in = new BufferedReader(new InputStreamReader(process.getInputStream()));

                String line;

                while ((line = in.readLine()) != null) {
                    // The match is case-insensitive and anywhere in the line, so mounts below
                    // /system are checked too.
                    if (!line.toLowerCase(Locale.US).contains("/system")) {
                        continue;
                    }

                    String[] detailsArr = line.split("\\s+");

                    // Covers both mount output styles: an option field starting "rw," and a
                    // parenthesised "(rw,...)". The first match returns, and finally still runs.
                    for (String str : detailsArr) {
                        if (str.toLowerCase(Locale.US).startsWith("rw,")) {
                            result = true;
                            return result;
                        } else if (str.toLowerCase(Locale.US).startsWith("(rw")) {
                            result = true;
                            return result;
                        }
                    }
                }
            }
        } catch (IOException ex) {
            ErrorReporter2.getInstance().logException(ex);
        } finally {
            if (process != null) {
                process.destroy();
            }

            closeQuietly(in);
        }

        return result;
    }


    /**
     * Determine if any root detection method makes a positive test.
     */
    public boolean isRooted() {
        // Short-circuits: the package lookup runs first, and the two shell commands run only if
        // every earlier check is false.
        return (
                hasSuperuserPackage() ||
                        hasBinary("su") ||
                        isSecureFlagDisabled() ||
                        isSystemWritable()
        );
    }

    /**
     * Close failures are logged rather than thrown, so they never replace the method's result.
     */
    private void closeQuietly(final BufferedReader reader) {
        try {
            if (reader != null) {
                reader.close();
            }
        } catch (IOException ex) {
            ErrorReporter2.getInstance().logException(ex);
        }
    }
}
