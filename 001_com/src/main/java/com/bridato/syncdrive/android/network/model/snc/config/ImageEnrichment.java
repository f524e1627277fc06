/*
 * Holds the image-enrichment batch size, bound by Gson and defaulting to 20 when the key is
 * absent.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class ImageEnrichment {

	@SerializedName("batchSize")
	public int batchSize=20;
	
	public int getBatchSize() {
		return batchSize;
	}
	
	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}
}
