/*
 * Wraps an instance of the platform's internal power profile class and reads averages from it by
 * reflection. The constructor loads the class, builds one instance for the given Context, then
 * runs the register hooks in a fixed order. Subclasses override those hooks and their matching
 * getters. Each getter falls back to a default when its call fails.
 */
package com.garnenex.diagnostic.data.proxy;

import android.content.Context;

import com.garnenex.base.util.ErrorReporter2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Metadata about power usage. This uses the internal reflective invocations on the <code>PowerProfile.java</code> class.
 */
public class PowerProfile extends ReflectiveInvoker {

	/**
	 * Stays null if construction failed, and then every call hits a NullPointerException and
	 * returns its default.
	 */
	protected Object profile;

	public PowerProfile(Context context) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException,
			InstantiationException, RuntimeException {
		super(context, "com.android.internal.os.PowerProfile");

		try {
			Constructor<?> cons = profileClass.getConstructor(Context.class);
			profile = cons.newInstance(context);
			// If a method is missing, the remaining register calls are skipped and those methods
			// are looked up on first use instead.
			registerAveragePower();
			registerAveragePowerLevel();
			registerSpeedSteps();
			registerCpuClusters();
			registerCpuPower();
		}
		catch ( Exception e ) {
			ErrorReporter2.getInstance().logError("Error calling PowerProfile", e);
		}
	}

	protected void registerAveragePower() throws NoSuchMethodException {
		registerMethod("getAveragePower", new Class[] {
			String.class
		});
	}

	public double getAveragePower(String type) {
		return invokeForDouble(0, "getAveragePower", profile, new Object[] {
			type
		});
	}

	protected void registerAveragePowerLevel() throws NoSuchMethodException {
		// This is stored as getAveragePower2, apart from the one-argument getAveragePower1 above.
		registerMethod("getAveragePower", new Class[] {
			String.class, int.class
		});
	}

	public double getAveragePowerLevel(String type, int level) {
		return invokeForDouble(0, "getAveragePower", profile, new Object[] {
			type, level
		});
	}

	protected void registerSpeedSteps() throws NoSuchMethodException {
		registerMethod("getNumSpeedSteps");
	}

	public int getSpeedStepCount(int cluster) {
		return invokeForInt(1, "getNumSpeedSteps", profile);
	}

	protected void registerCpuClusters() throws NoSuchMethodException {
	}

	public int getCpuClusterCount() {
		return 1;
	}

	protected void registerCpuPower() throws NoSuchMethodException {
	}

	public double getCpuActivePower(int cluster, int step) {
		return getAveragePowerLevel("cpu.active", step);
	}
}
