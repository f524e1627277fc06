/*
 * Gson model for a response whose "urls" member is parsed into a UrlsModel and read through
 * getUrls.
 */
package com.minonia.nab.vox.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UrlsDeploymentModel {
	@SerializedName("urls")
	@Expose
	UrlsModel urls;
	/**
	 * @return The urls
	 */
	public final UrlsModel getUrls() {
		return urls;
	}
}
