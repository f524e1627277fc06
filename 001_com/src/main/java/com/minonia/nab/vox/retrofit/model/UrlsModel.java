/*
 * Gson model holding service endpoint URLs, each bound to its JSON key by @SerializedName. Only
 * the dm and SyncML URLs have getters.
 */
package com.minonia.nab.vox.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UrlsModel {
	@SerializedName("dmService")
	@Expose
	String dmServiceUrl;
	@SerializedName("syncMlService")
	@Expose
	String syncMlServiceUrl;
	/**
	 * The JSON key is matched exactly as written in this annotation, whatever the field is called.
	 */
	@SerializedName("provisionningUrl")
	@Expose
	String provisioningUrl;
	@SerializedName("forgotPasswordUrl")
	@Expose
	String forgotPasswordUrl;
	/**
	 * @return The dmServiceUrl
	 */
	public final String getDmServiceUrl() {
		return dmServiceUrl;
	}
	/**
	 * @return The syncMlServiceUrl
	 */
	public final String getSyncMlServiceUrl() {
		return syncMlServiceUrl;
	}
}
