/*
 * Gives typed access to constants and static methods of android.os.Process, which this class
 * reaches through reflection. Constants are read once at class load by getProcessConstant, and
 * each falls back to the literal supplied here when its field can't be read. The static block
 * resolves four Method handles into shared static fields. The wrappers invoke those handles with a
 * null receiver, because the targets are static. Three wrappers turn reflection failures into
 * AndroidProcessProxyException, while getUidForPid logs the failure and returns -1.
 */
package com.garvimex.alerts.data.proxy;

import android.annotation.TargetApi;
import android.os.Process;

import com.garnenex.common.helper.LogHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AndroidProcessProxy {

    public static final LogHelper logger = new LogHelper("AndroidProcessProxy");

    /**
     * Each UID below is read from the Process field of the same name during class initialization,
     * and the literal given here is used only when that read fails.
     */
    public static final int SHELL_UID = getProcessConstant("SHELL_UID", 2000);
    public static final int LOG_UID = getProcessConstant("LOG_UID", 1007);
    public static final int WIFI_UID = getProcessConstant("WIFI_UID", 1010);
    public static final int MEDIA_UID = getProcessConstant("MEDIA_UID", 1013);
    public static final int DRM_UID = getProcessConstant("DRM_UID", 1019);
    public static final int VPN_UID = getProcessConstant("VPN_UID", 1016);
    public static final int NFC_UID = getProcessConstant("NFC_UID", 1027);
    public static final int BLUETOOTH_UID = getProcessConstant("BLUETOOTH_UID", 1002);
    /**
     * These two are fixed literals and are not looked up on Process.
     */
    public static final int SYSTEM_UID = 1000;
    public static final int PHONE_UID = 1001;

    /**
     * Flag values are resolved the same way as the UIDs. The terminator fallbacks are character
     * codes, such as the space character for PROC_SPACE_TERM and the tab character for
     * PROC_TAB_TERM.
     */
    public static final int PROC_TERM_MASK = getProcessConstant("PROC_TERM_MASK", 0xff);
    public static final int PROC_ZERO_TERM = getProcessConstant("PROC_ZERO_TERM", 0);
    public static final int PROC_SPACE_TERM = getProcessConstant("PROC_SPACE_TERM", (int)' ');
    public static final int PROC_TAB_TERM = getProcessConstant("PROC_TAB_TERM", (int)'\t');
    public static final int PROC_COMBINE = getProcessConstant("PROC_COMBINE", 0x100);
    public static final int PROC_PARENS = getProcessConstant("PROC_PARENS", 0x200);
    public static final int PROC_QUOTES = getProcessConstant("PROC_QUOTES", 0x400);
    public static final int PROC_OUT_STRING = getProcessConstant("PROC_OUT_STRING", 0x1000);
    public static final int PROC_OUT_LONG = getProcessConstant("PROC_OUT_LONG", 0x2000);
    public static final int PROC_OUT_FLOAT = getProcessConstant("PROC_OUT_FLOAT", 0x4000);

    /**
     * The static block below fills these handles, and the wrappers invoke them directly. A handle
     * whose lookup did not complete stays null.
     */
    public static Method readProcFileMethod = null;
    public static Method getPidsMethod = null;
    public static Method getUidForPidMethod = null;
    public static Method parseProcLineMethod = null;

    static {
        // All four lookups share this one try block, so the first lookup that throws skips the
        // rest and leaves those handles null. The failure is only logged, so class initialization
        // still completes.
        try {
            readProcFileMethod = Process.class.getMethod("readProcFile",
                    String.class,
                    int[].class,
                    String[].class,
                    long[].class,
                    float[].class);

            if (readProcFileMethod != null) {
                readProcFileMethod.setAccessible(true);
            }

            getPidsMethod = Process.class.getMethod("getPids",
                    String.class,
                    int[].class);

            if (getPidsMethod != null) {
                getPidsMethod.setAccessible(true);
            }

            getUidForPidMethod = Process.class.getMethod("getUidForPid",
                    int.class);

            if (getUidForPidMethod != null) {
                getUidForPidMethod.setAccessible(true);
            }

            parseProcLineMethod = Process.class.getMethod("parseProcLine",
                    byte[].class,
                    int.class,
                    int.class,
                    int[].class,
                    String[].class,
                    long[].class,
                    float[].class);

            if (parseProcLineMethod != null) {
                parseProcLineMethod.setAccessible(true);
            }

        } catch (Exception e) {
            logger.warn("Reflection failed:", e);
        }
    }

    /**
     * Reads a static int field of Process by name. getDeclaredField finds the field whatever its
     * visibility, setAccessible opens it, and get(null) returns the static value boxed as an
     * Integer. Any failure is caught, logged and answered with the default: a missing field,
     * refused access, or a value that isn't an Integer. For example, getProcessConstant("NFC_UID",
     * 1027) yields 1027 when the field is absent.
     */
    public static int getProcessConstant(String fieldName, int defaultValue) {
        Integer fieldValue = null;

        try {
            Field theField = Process.class.getDeclaredField(fieldName);
            theField.setAccessible(true);
            fieldValue = (Integer)theField.get(null);
        } catch (Exception e) {
            logger.warn("Failed to read the field:", e);
        }

        // fieldValue stays null unless both the read and the cast succeed, and that null is what
        // selects the default.
        return fieldValue != null ? fieldValue : defaultValue;
    }

    /**
     * Calls Process.getPids and returns its int array unchanged. An exception thrown inside the
     * target, or refused access, comes back wrapped in AndroidProcessProxyException.
     */
    @TargetApi(19)
    public static int[] getPids(String file, int[] lastArray) throws AndroidProcessProxyException {
        try {
            return (int[])getPidsMethod.invoke(null, file, lastArray);
        } catch (InvocationTargetException | IllegalAccessException e) {
            throw new AndroidProcessProxyException(e);
        }
    }

    /**
     * Returns the UID for pid through Process.getUidForPid. If the call throws for any reason,
     * including a handle that was never resolved, it logs the failure and returns -1.
     */
    public static int getUidForPid(int pid) {
        try {
            // invoke returns an Object, and the int cast unboxes it.
            return (int)getUidForPidMethod.invoke(null, pid);
        } catch (Exception e) {
            logger.warn("Failed to invoke getUidForPid:", e);
            return -1;
        }
    }

    /**
     * Hands the byte range bounded by startIndex and endIndex, plus the format array, to
     * Process.parseProcLine, which fills the caller's out arrays. The boolean result is returned
     * as is, and failures are wrapped as in getPids.
     */
    @TargetApi(19)
    public static boolean parseProcLine(byte[] buffer, int startIndex, int endIndex, int[] format, String[] outStrings, long[] outLongs, float[] outFloats) throws AndroidProcessProxyException {
        try {
            return (boolean)parseProcLineMethod.invoke(null, buffer, startIndex, endIndex, format, outStrings, outLongs, outFloats);
        } catch (InvocationTargetException | IllegalAccessException e) {
            throw new AndroidProcessProxyException(e);
        }
    }

    /**
     * Follows the same pattern for Process.readProcFile. The named file is parsed into the
     * caller's out arrays, and the boolean result is passed through.
     */
    @TargetApi(19)
    public static boolean readProcFile(String file, int[] format, String[] outStrings, long[] outLongs, float[] outFloats) throws AndroidProcessProxyException {
        try {
            return (boolean)readProcFileMethod.invoke(null, file, format, outStrings, outLongs, outFloats);
        } catch (InvocationTargetException | IllegalAccessException e) {
            throw new AndroidProcessProxyException(e);
        }
    }

    /**
     * This checked exception carries the underlying reflective failure as its cause. The
     * no-argument form carries no cause.
     */
    public static class AndroidProcessProxyException extends Exception {
        public AndroidProcessProxyException(){}
        public AndroidProcessProxyException(Throwable throwable) {
            super(throwable);
        }
    }
}
