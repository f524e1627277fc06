/*
 * Holds data-recovery settings bound by Gson: batch size 50, retry count 3 and an on switch
 * defaulting to true, each kept when the JSON omits its key. The accessors pass values through
 * unchecked.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class DataRecovery {

	@SerializedName("batchSize")
	public int batchSize=50;

	@SerializedName("maxRetryCount")
	public int maxRetryCount=3;
	
	@SerializedName("dataRecoveryEnabled")
	public boolean dataRecoveryEnabled = true;

	/**
	 * @param dataRecoveryEnabled the dataRecoveryEnabled to set
	 */
	public void setDataRecoveryEnabled(boolean dataRecoveryEnabled) {
		this.dataRecoveryEnabled = dataRecoveryEnabled;
	}
	
	public int getMaxRetryCount() {
		return maxRetryCount;
	}
	
	public boolean getDataRecoveryEnabled() {
		return dataRecoveryEnabled;
	}

	public int getBatchSize() {
		return batchSize;
	}

	public void setMaxRetryCount(int maxRetryCount) {
		this.maxRetryCount = maxRetryCount;
	}
	
	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}
}
