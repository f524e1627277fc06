/*
 * Keeps the base profile but registers no speed-step method and reports exactly one speed step for
 * any cluster, so getSpeedStepCount makes no reflective call.
 */
package com.garnenex.diagnostic.data.proxy;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public class LegacyPowerProfile extends PowerProfile {

	public LegacyPowerProfile(Context context) throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException,
			InvocationTargetException {
		super(context);
	}

	@Override
	protected void registerSpeedSteps() throws NoSuchMethodException {
	}

	@Override
	public int getSpeedStepCount(int cluster) {
		return 1;
	}
}
