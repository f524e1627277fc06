/*
 * Installs an APK from a file path, either by running the pm install command through a shell or by
 * opening the platform installer screen. installSilent picks the route. Without a system-app flag
 * and without root it falls back to an ACTION_VIEW intent. Otherwise it calls installApk, which
 * builds options from getInstallLocation and hands them to runPmInstall. runPmInstall runs the
 * command through ShellUtils, using su unless the calling app is a system package, and turns pm's
 * text output into one of the integer codes below. isSystemApp and isSystemPackage read the
 * package's ApplicationInfo flags, and that result drives both the route and the su choice.
 */
package com.gardania.mediaextractor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.gardania.mediaextractor.utils.ShellUtils.CommandResult;

import java.io.File;

/**
 * Holds no state: every field is a static final code and every method is static.
 */
public class ApkInstaller {

    /**
     * Returned after a pm install judged successful and also after the installer screen was
     * opened, so a value of 1 does not tell the two routes apart or confirm that the package is on
     * the device.
     */
    public static final int INSTALL_SUCC_REBOOT = 1;
    /**
     * Failure codes from -2 to -24 that runPmInstall returns when pm's error output contains the
     * constant's own name as text; -1 and -110 are returned too but have no constant here.
     */
    public static final int INSTALL_FAILED_INVALID_APK = -2;
    public static final int INSTALL_FAILED_INVALID_URI = -3;
    public static final int INSTALL_FAILED_INSUFFICIENT_STORAGE = -4;
    public static final int INSTALL_FAILED_DUPLICATE_PACKAGE = -5;
    public static final int INSTALL_FAILED_NO_SHARED_USER = -6;
    public static final int INSTALL_FAILED_UPDATE_INCOMPATIBLE = -7;
    public static final int INSTALL_FAILED_SHARED_USER_INCOMPATIBLE = -8;
    public static final int INSTALL_FAILED_MISSING_SHARED_LIBRARY = -9;
    public static final int INSTALL_FAILED_REPLACE_COULDNT_DELETE = -10;
    public static final int INSTALL_FAILED_DEXOPT = -11;
    public static final int INSTALL_FAILED_OLDER_SDK = -12;
    public static final int INSTALL_FAILED_CONFLICTING_PROVIDER = -13;
    public static final int INSTALL_FAILED_NEWER_SDK = -14;
    public static final int INSTALL_FAILED_TEST_ONLY = -15;
    public static final int INSTALL_FAILED_CPU_ABI_INCOMPATIBLE = -16;
    public static final int INSTALL_FAILED_MISSING_FEATURE = -17;
    public static final int INSTALL_FAILED_CONTAINER_ERROR = -18;
    public static final int INSTALL_FAILED_INVALID_INSTALL_LOCATION = -19;
    public static final int INSTALL_FAILED_MEDIA_UNAVAILABLE = -20;
    public static final int INSTALL_FAILED_VERIFICATION_TIMEOUT = -21;
    public static final int INSTALL_FAILED_VERIFICATION_FAILURE = -22;
    public static final int INSTALL_FAILED_PACKAGE_CHANGED = -23;
    public static final int INSTALL_FAILED_UID_CHANGED = -24;

    /**
     * Parse failure codes from -100 to -109, matched the same way from pm's error output.
     */
    public static final int INSTALL_PARSE_FAILED_NOT_APK = -100;
    public static final int INSTALL_PARSE_FAILED_BAD_MANIFEST = -101;
    public static final int INSTALL_PARSE_FAILED_UNEXPECTED_EXCEPTION = -102;
    public static final int INSTALL_PARSE_FAILED_NO_CERTIFICATES = -103;
    public static final int INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES = -104;
    public static final int INSTALL_PARSE_FAILED_CERTIFICATE_ENCODING = -105;
    public static final int INSTALL_PARSE_FAILED_BAD_PACKAGE_NAME = -106;
    public static final int INSTALL_PARSE_FAILED_BAD_SHARED_USER_ID = -107;
    public static final int INSTALL_PARSE_FAILED_MANIFEST_MALFORMED = -108;
    public static final int INSTALL_PARSE_FAILED_MANIFEST_EMPTY = -109;

    /**
     * Returns INSTALL_SUCC_REBOOT or INSTALL_FAILED_INVALID_URI on the intent route, and whatever
     * runPmInstall returns on the shell route.
     */
    public static final int installSilent(Context context, String filePath) {
        // Root is only probed when the app is not a system package, because && stops at the first
        // false operand.
        if (!isSystemApp(context) && !ShellUtils.isRootAvailable()) {
            final boolean isOpened = openApkInstaller(context, filePath);
            if (isOpened) {
                return INSTALL_SUCC_REBOOT;
            } else {
                return INSTALL_FAILED_INVALID_URI;
            }
        }
        return installApk(context, filePath);
    }

    /**
     * Starts the installer activity and returns true as soon as startActivity returns; it neither
     * waits for nor learns the install outcome. A missing, non-regular or zero-length file returns
     * false without starting anything.
     */
    public static boolean openApkInstaller(Context context, String filePath) {
        boolean isOpened = false;
        Intent i = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        if (file != null && file.exists() && file.isFile() && file.length() > 0) {
            // The APK MIME type is what lets the view intent resolve to a package installer.
            i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
            // NEW_TASK is needed because the context passed in may be an application or service
            // context rather than an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            isOpened = true;
        }
        return isOpened;
    }

    /**
     * Always passes -r, so an installed package of the same name is replaced, followed by the
     * location flag; for example, location 2 gives the options " -r -s".
     */
    public static int installApk(Context context, String apkpath) {
        return runPmInstall(context, apkpath, " -r " + getInstallLocationFlag());
    }

    /**
     * options go into the command line unquoted, so they may hold several pm flags; null becomes
     * no options. The result is INSTALL_SUCC_REBOOT, a negative code from the table, -1, -110 or
     * -1000000.
     */
    public static int runPmInstall(Context context, String apkpath, String options) {
        // A null or empty path, or a file that is missing, not a regular file or zero bytes long,
        // is rejected before any shell is started.
        if (apkpath == null || apkpath.length() == 0) {
            return INSTALL_FAILED_INVALID_URI;
        }
        File file = new File(apkpath);
        if (file == null || file.length() <= 0 || !file.exists() || !file.isFile()) {
            return INSTALL_FAILED_INVALID_URI;
        }

        // The path is single-quoted so the shell passes it to pm as one literal argument.
        String command = "LD_LIBRARY_PATH=/vendor/lib:/system/lib" + " pm install " + (options == null ? "" : options) + " '" + apkpath.replace("'", "'\\''") + "'";
        // Example of the quoting above: a'b.apk becomes 'a'\''b.apk', which closes the quote, adds
        // an escaped quote and reopens. The shell runs as root unless this app is a system
        // package, and output is always collected so the text checks below have something to read.
        CommandResult commandResult = ShellUtils.execCommand(command, !isSystemApp(context), true);
        // Success is judged only by the word Success or success on standard output, not by the
        // exit code. ShellUtils joins output lines without separators, so the word is found
        // wherever it appears.
        if (commandResult.successMsg != null && (commandResult.successMsg.contains("Success") || commandResult.successMsg.contains("success"))) {
            return INSTALL_SUCC_REBOOT;
        }
        String msg = "installSilent successMsg:" + commandResult.successMsg + ", ErrorMsg:" + commandResult.errorMsg;
        // -1000000 is the fallback when pm wrote nothing on standard error or wrote none of the
        // known names.
        int ret = -1000000;
        if (commandResult.errorMsg == null) {
            return ret;
        }
        // The checks run in order and the first contained name wins; ALREADY_EXISTS maps to -1,
        // and INTERNAL_ERROR, checked last, maps to -110.
        if (commandResult.errorMsg.contains("INSTALL_FAILED_ALREADY_EXISTS")) {
            ret = -1;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_INVALID_APK")) {
            ret = INSTALL_FAILED_INVALID_APK;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_INVALID_URI")) {
            ret = INSTALL_FAILED_INVALID_URI;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_INSUFFICIENT_STORAGE")) {
            ret = INSTALL_FAILED_INSUFFICIENT_STORAGE;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_DUPLICATE_PACKAGE")) {
            ret = INSTALL_FAILED_DUPLICATE_PACKAGE;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_NO_SHARED_USER")) {
            ret = INSTALL_FAILED_NO_SHARED_USER;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_UPDATE_INCOMPATIBLE")) {
            ret = INSTALL_FAILED_UPDATE_INCOMPATIBLE;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_SHARED_USER_INCOMPATIBLE")) {
            ret = INSTALL_FAILED_SHARED_USER_INCOMPATIBLE;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_MISSING_SHARED_LIBRARY")) {
            ret = INSTALL_FAILED_MISSING_SHARED_LIBRARY;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_REPLACE_COULDNT_DELETE")) {
            ret = INSTALL_FAILED_REPLACE_COULDNT_DELETE;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_DEXOPT")) {
            ret = INSTALL_FAILED_DEXOPT;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_OLDER_SDK")) {
            ret = INSTALL_FAILED_OLDER_SDK;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_CONFLICTING_PROVIDER")) {
            ret = INSTALL_FAILED_CONFLICTING_PROVIDER;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_NEWER_SDK")) {
            ret = INSTALL_FAILED_NEWER_SDK;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_TEST_ONLY")) {
            ret = INSTALL_FAILED_TEST_ONLY;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_CPU_ABI_INCOMPATIBLE")) {
            ret = INSTALL_FAILED_CPU_ABI_INCOMPATIBLE;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_MISSING_FEATURE")) {
            ret = INSTALL_FAILED_MISSING_FEATURE;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_CONTAINER_ERROR")) {
            ret = INSTALL_FAILED_CONTAINER_ERROR;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_INVALID_INSTALL_LOCATION")) {
            ret = INSTALL_FAILED_INVALID_INSTALL_LOCATION;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_MEDIA_UNAVAILABLE")) {
            ret = INSTALL_FAILED_MEDIA_UNAVAILABLE;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_VERIFICATION_TIMEOUT")) {
            ret = INSTALL_FAILED_VERIFICATION_TIMEOUT;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_VERIFICATION_FAILURE")) {
            ret = INSTALL_FAILED_VERIFICATION_FAILURE;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_PACKAGE_CHANGED")) {
            ret = INSTALL_FAILED_PACKAGE_CHANGED;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_UID_CHANGED")) {
            ret = INSTALL_FAILED_UID_CHANGED;
        } else if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_NOT_APK")) {
            ret = INSTALL_PARSE_FAILED_NOT_APK;
        } else if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_BAD_MANIFEST")) {
            ret = INSTALL_PARSE_FAILED_BAD_MANIFEST;
        } else if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_UNEXPECTED_EXCEPTION")) {
            ret = INSTALL_PARSE_FAILED_UNEXPECTED_EXCEPTION;
        } else if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_NO_CERTIFICATES")) {
            ret = INSTALL_PARSE_FAILED_NO_CERTIFICATES;
        } else if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES")) {
            ret = INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES;
        } else if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_CERTIFICATE_ENCODING")) {
            ret = INSTALL_PARSE_FAILED_CERTIFICATE_ENCODING;
        } else if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_BAD_PACKAGE_NAME")) {
            ret = INSTALL_PARSE_FAILED_BAD_PACKAGE_NAME;
        } else if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_BAD_SHARED_USER_ID")) {
            ret = INSTALL_PARSE_FAILED_BAD_SHARED_USER_ID;
        } else if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_MANIFEST_MALFORMED")) {
            ret = INSTALL_PARSE_FAILED_MANIFEST_MALFORMED;
        } else if (commandResult.errorMsg.contains("INSTALL_PARSE_FAILED_MANIFEST_EMPTY")) {
            ret = INSTALL_PARSE_FAILED_MANIFEST_EMPTY;
        } else if (commandResult.errorMsg.contains("INSTALL_FAILED_INTERNAL_ERROR")) {
            ret = -110;
        }
        return ret;
    }

    /**
     * Gives false for a null context; otherwise asks the PackageManager about this app's own
     * package.
     */
    public static boolean isSystemApp(Context context) {
        return context == null ? false : isSystemPackage(context, context.getPackageName());
    }

    public static boolean isSystemPackage(Context context, String pkgName) {
        return context == null ? false : isSystemPackage(context.getPackageManager(), pkgName);
    }

    /**
     * Tests bit 0 of the package's ApplicationInfo flags. A null manager, a null or empty name, or
     * a package the manager does not know gives false; the not-found case also prints a stack
     * trace.
     */
    public static boolean isSystemPackage(PackageManager pm, String pkgName) {
        boolean ret = false;
        ApplicationInfo appInfo;
        if (pm == null || pkgName == null || pkgName.length() == 0) {
            return false;
        }
        try {
            appInfo = pm.getApplicationInfo(pkgName, 0);
            if (appInfo != null && (appInfo.flags & 1) > 0) {
                ret = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Runs pm get-install-location in a plain sh without root and reads only the first character
     * of its output, so output starting with 2 gives 2. A non-zero exit, empty output, a non-digit
     * first character or any digit other than 0, 1 or 2 gives 0.
     */
    public static int getInstallLocation() {
        CommandResult resp = ShellUtils.execCommand("LD_LIBRARY_PATH=/vendor/lib:/system/lib" + " pm get-install-location", false, true);
        if (resp.exitCode == 0 && resp.successMsg != null && resp.successMsg.length() > 0) {
            try {
                int num = Integer.parseInt(resp.successMsg.substring(0, 1));
                switch (num) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                }
                return 0;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Maps location 1 to pm's -f and 2 to -s; 0 and anything else give an empty flag.
     */
    private static String getInstallLocationFlag() {
        String flag = "";
        switch (getInstallLocation()) {
        case 1:
            return "-f";
        case 2:
            return "-s";
        default:
            return flag;
        }
    }
}
