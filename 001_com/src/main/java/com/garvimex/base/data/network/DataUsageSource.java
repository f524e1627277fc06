/*
 * Contract for reading and saving data limit settings and for querying per-UID and total usage
 * from a start time in epoch milliseconds.
 */
package com.garvimex.base.data.network;

import com.garnenex.common.util.DataUnits;
import com.garvimex.base.controller.SettingsRegistry;
import com.garvimex.base.data.netstats.usage.DataUsageLimit;

import java.io.IOException;
import java.util.Map;

public interface DataUsageSource {
	double getLimitSize();

	int getResetDay();

	DataUnits getUnits();

	void setLimitSize(double limit);

	void setUnits(DataUnits dataUnits);

	void setResetDay(int day);

	void setExistingUsage(long bytes, long time);

	void setNextResetDate(long date);

	Map<Integer, DataUsageLimit> getStatsByUid(long start) throws IOException;

	/**
	 * Unlike the other two usage queries, this declares no IOException, so implementations must
	 * absorb read failures themselves.
	 */
	long getUsedBytes(long start);

	SettingsRegistry getUsageDetails(long start) throws IOException;

	boolean isUnlimited();

	void setUnlimited(boolean hasUnlimited);
}
