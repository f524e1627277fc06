/*
 * Reads CPU data per cluster from the internal profile. Each register override runs once from the
 * base constructor, and each getter passes as many arguments as its registered key counts.
 * Defaults are one step, one cluster and 0.0 power.
 */
package com.garnenex.diagnostic.data.proxy;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public class ClusterPowerProfile extends LegacyPowerProfile {

	public ClusterPowerProfile(Context context) throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException,
			InvocationTargetException {
		super(context);
	}

	@Override
	protected void registerSpeedSteps() throws NoSuchMethodException {
		registerMethod("getNumSpeedStepsInCpuCluster", int.class);
	}

	@Override
	public int getSpeedStepCount(int cluster) {
		// The single argument builds the key getNumSpeedStepsInCpuCluster1, which is the entry
		// stored by registerSpeedSteps.
		return invokeForInt(1, "getNumSpeedStepsInCpuCluster", profile, new Object[] {
			cluster
		});
	}

	@Override
	protected void registerCpuClusters() throws NoSuchMethodException {
		registerMethod("getNumCpuClusters");
	}

	@Override
	public int getCpuClusterCount() {
		return invokeForInt(1, "getNumCpuClusters", profile);
	}

	@Override
	protected void registerCpuPower() throws NoSuchMethodException {
		registerMethod("getAveragePowerForCpu", new Class[] {
			int.class, int.class
		});
	}

	@Override
	public double getCpuActivePower(int cluster, int step) {
		// The cluster and step arguments build the key getAveragePowerForCpu2.
		return invokeForDouble(0.0, "getAveragePowerForCpu", profile, new Object[] {
			cluster, step
		});
	}
}
