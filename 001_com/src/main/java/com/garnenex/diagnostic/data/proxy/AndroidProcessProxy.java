package com.garnenex.diagnostic.data.proxy;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Process;
import android.system.Os;
import android.system.OsConstants;

import com.garnenex.base.helper.LogTag;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class contains reflective methods to access internal {@code android.os.Process} methods that are hidden and not provided by
 * public APIs.
 * 
 */
public class AndroidProcessProxy {

	/** The class logger */
	private static final LogTag logger = new LogTag(AndroidProcessProxy.class.getSimpleName());

	/************************************************************************
	 * Process Constants
	 ************************************************************************/
	public static final long MS_PER_TICK = AndroidProcessProxy.getMsPerTick();
	/**
	 * Each constant is read from the field of the same name declared on android.os.Process. The
	 * literal is used only when that field cannot be read, holds null, or is not an Integer.
	 */
	public static final int SHELL_UID = readProcessConstant("SHELL_UID", 2000);
	public static final int LOG_UID = readProcessConstant("LOG_UID", 1007);
	public static final int WIFI_UID = readProcessConstant("WIFI_UID", 1010);
	public static final int MEDIA_UID = readProcessConstant("MEDIA_UID", 1013);
	public static final int DRM_UID = readProcessConstant("DRM_UID", 1019);
	public static final int VPN_UID = readProcessConstant("VPN_UID", 1016);
	public static final int NFC_UID = readProcessConstant("NFC_UID", 1027);
	public static final int BLUETOOTH_UID = readProcessConstant("BLUETOOTH_UID", 1002);
	public static final int PROC_TERM_MASK = readProcessConstant("PROC_TERM_MASK", 255);
	public static final int PROC_ZERO_TERM = readProcessConstant("PROC_ZERO_TERM", 0);
	public static final int PROC_SPACE_TERM = readProcessConstant("PROC_SPACE_TERM", 32);
	public static final int PROC_TAB_TERM = readProcessConstant("PROC_TAB_TERM", 9);
	public static final int PROC_COMBINE = readProcessConstant("PROC_COMBINE", 256);
	public static final int PROC_PARENS = readProcessConstant("PROC_PARENS", 512);
	public static final int PROC_QUOTES = readProcessConstant("PROC_QUOTES", 1024);
	public static final int PROC_OUT_STRING = readProcessConstant("PROC_OUT_STRING", 4096);
	public static final int PROC_OUT_LONG = readProcessConstant("PROC_OUT_LONG", 8192);
	public static final int PROC_OUT_FLOAT = readProcessConstant("PROC_OUT_FLOAT", 16384);

	/**
	 * Returns true for root (0), system (1000), phone (1001) and the service UIDs above. Any other
	 * value is false, including the -1 that getUidForPid returns on failure.
	 */
	public static boolean isSystemUid(int uid) {
		// 0, 1000 and 1001 are the root, system and phone UIDs
		return ((uid == 0) || (uid == 1000) || (uid == 1001) || (uid == SHELL_UID)
				|| (uid == LOG_UID) || (uid == WIFI_UID) || (uid == MEDIA_UID) || (uid == DRM_UID) || (uid == VPN_UID) || (uid == NFC_UID) || (uid == BLUETOOTH_UID));
	}

	/** The {@code readProcFile} reflective method reference */
	private static Method readProcFileMethod = null;

	/** The {@code getPids} reflective method reference */
	private static Method getPidsMethod = null;

	/** The {@code getUidForPid} reflective method reference */
	private static Method getUidForPidMethod = null;

	/** The {@code parseProcLine} reflective method reference */
	private static Method parseProcLineMethod = null;

	// Initialize the reflection references
	static {
		// All four lookups share one try block, so the first failure leaves that reference and
		// every later one null, and the failure is discarded. getMethod finds public methods only.
		try {
			readProcFileMethod = Process.class.getMethod("readProcFile", String.class, int[].class, String[].class, long[].class, float[].class);
			if ( readProcFileMethod != null ) {
				readProcFileMethod.setAccessible(true);
			}
			getPidsMethod = Process.class.getMethod("getPids", String.class, int[].class);
			if ( getPidsMethod != null ) {
				getPidsMethod.setAccessible(true);
			}
			getUidForPidMethod = Process.class.getMethod("getUidForPid", Integer.TYPE);
			if ( getUidForPidMethod != null ) {
				getUidForPidMethod.setAccessible(true);
			}
			parseProcLineMethod = Process.class.getMethod("parseProcLine", byte[].class, Integer.TYPE, Integer.TYPE, int[].class, String[].class, long[].class,
					float[].class);
			if ( parseProcLineMethod != null ) {
				parseProcLineMethod.setAccessible(true);
			}
		}
		catch ( Exception e ) {

		}
	}

	/**
	 * Private constructor for static class to prevent instantiation.
	 */
	private AndroidProcessProxy() {
	}

	/**
	 * Errors thrown inside the hidden method, or a denied access, come out as
	 * AndroidProcessProxyException with the original as cause. If the lookup in the static block
	 * failed, the reference is null and invoke throws NullPointerException instead.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static boolean readProcFile(String file, int[] format, String[] outStrings, long[] outLongs, float[] outFloats) throws AndroidProcessProxyException {
		try {
			return ((Boolean) readProcFileMethod.invoke(null, file, format, outStrings, outLongs, outFloats)).booleanValue();
		}
		catch ( InvocationTargetException | IllegalAccessException e ) {
			throw new AndroidProcessProxyException(e);
		}
	}

	/**
	 * Return the list of process IDs running underneath a given directory.  This is the JNI reflective way.
	 * 
	 * @param procEntry
	 *            the ASCII of the parent entry
	 * @param outPids
	 *            a pass-in buffer which will be returned
	 * 
	 * @return the same object that was passed in, with child entries as ordered Integers (and terminated with a negative number)
	 * 
	 * @throws AndroidProcessProxyException
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static int[] getPids(String procEntry, int[] outPids) throws AndroidProcessProxyException {
		try {
			return (int[]) getPidsMethod.invoke(null, procEntry, outPids);
		}
		catch ( InvocationTargetException | IllegalAccessException e ) {
			throw new AndroidProcessProxyException(e);
		}
	}

	/**
	 * Never throws. Any failure, including a null method reference, leaves the result at -1.
	 */
	public static int getUidForPid(int pid) {
		// An (int)-1 represents an invalid UID
		int uid = -1;

		try {
			uid = ((Integer) getUidForPidMethod.invoke(null, pid)).intValue();
		}
		catch ( Exception e ) {

		}

		return uid;
	}

	/**
	 * Failure handling matches readProcFile: invocation and access errors are wrapped, and a null
	 * reference surfaces as NullPointerException.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static boolean parseProcLine(byte[] data, int startIndex, int endIndex, int[] format, String[] outStrings, long[] outLongs, float[] outFloats)
			throws AndroidProcessProxyException {

		try {
			return ((Boolean) parseProcLineMethod.invoke(null, data, startIndex, endIndex, format, outStrings, outLongs, outFloats)).booleanValue();
		}
		catch ( InvocationTargetException | IllegalAccessException e ) {
			throw new AndroidProcessProxyException(e);
		}
	}

	/**
	 * Attempts to read the given process constant via reflection, defaulting to the provided value on error.
	 * 
	 * @param field
	 *            the name of the field to read
	 * @param defaultValue
	 *            the default value to return upon an error
	 * 
	 * @return the internal process value or the default value for the given field
	 */
	private static int readProcessConstant(String field, int defaultValue) {
		// Covers fields declared directly on Process only. A missing field, denied access, null
		// value or failed Integer cast all fall back to defaultValue.
		Integer out = null;

		try {
			// Attempt to access the field with reflection
			Field fld = Process.class.getDeclaredField(field);
			fld.setAccessible(true);
			out = (Integer) fld.get(null);
		}
		catch ( Exception e ) {
			// Swallow
		}

		return (out != null) ? out.intValue() : defaultValue;
	}

	/**
	 * Converts the clock tick rate to milliseconds per tick with integer division. At the default
	 * 100 ticks per second this gives 10, and at 300 it truncates to 3. Below Lollipop the rate
	 * comes from the libcore classes by reflection, and stays at 100 if any step fails.
	 */
	public static long getMsPerTick() {
		long ticksPerSecond = 100;

		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
			// We can directly call "Os.sysconf"
			ticksPerSecond = Os.sysconf(OsConstants._SC_CLK_TCK);
		}
		else {
			// We want to try using the internal (libcore.io) classes in order to get clock info.
			try {
				// Get the underlying OS constant for "_SC_CLK_TCK"
				int _SC_CLK_TCK = Class.forName("libcore.io.OsConstants").getField("_SC_CLK_TCK").getInt(null);

				// Get the underlying OS object
				Object oslib = Class.forName("libcore.io.Libcore").getField("os").get(null);

				// Get the method I can use to get the clock ticks/second
				ticksPerSecond = ((Long) oslib.getClass().getMethod("sysconf", int.class).invoke(oslib, _SC_CLK_TCK)).longValue();
			}
			catch ( Exception e ) {

			}
		}

		// Divide into milliseconds
		return 1000 / ticksPerSecond;
	}

	/**
	 * Wraps reflective invocation and access errors from the hidden Process methods, keeping the
	 * original as the cause.
	 */
	public static class AndroidProcessProxyException extends Exception {

		public AndroidProcessProxyException() {
			super();
		}

		public AndroidProcessProxyException(Throwable t) {
			super(t);
		}
	}
}
