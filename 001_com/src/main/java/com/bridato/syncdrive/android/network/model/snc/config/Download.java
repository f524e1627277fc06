/*
 * Holds download settings bound by Gson: a target folder, an estimated rate and a size cap, each
 * keeping its default when the JSON omits it.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class Download {

	@SerializedName("downloadFolder")
	public String downloadFolder = "Vault/Downloads";
	
	@SerializedName("estimatedDvDownloadRate")
	public long estimatedDvDownloadRate = 383372;
	
	/**
	 * 20 * 1024 * 1024 evaluates to 20971520 KB.
	 */
	@SerializedName("maxDownloadSizeKb")
	public long maxDownloadSizeKb = 20 * 1024 * 1024; // 20GB
	
	public String getDownloadFolder(){
		return this.downloadFolder;
	}
		
	public long getEstimatedDvDownloadRate() {
		return estimatedDvDownloadRate;
	}

	public long getMaxDownloadSizeKb() {
		return maxDownloadSizeKb;
	}

	public void setDownloadFolder(String downloadFolder) {
		this.downloadFolder = downloadFolder;
	}

	public void setEstimatedDvDownloadRate(long estimatedDvDownloadRate) {
		this.estimatedDvDownloadRate = estimatedDvDownloadRate;
	}

	/**
	 * The boxed Long parameter is unboxed on assignment, so null throws NullPointerException.
	 */
	public void setMaxDownloadSizeKb(Long maxDownloadSizeKb) {
		this.maxDownloadSizeKb = maxDownloadSizeKb;
	}

}
