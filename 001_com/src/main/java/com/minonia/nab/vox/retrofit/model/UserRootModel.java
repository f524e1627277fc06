/*
 * Gson model that reads the "uri" member of a JSON object and returns it from getUri.
 */
package com.minonia.nab.vox.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRootModel {
	@SerializedName("uri")
	@Expose
	String uri;
	/**
	 * @return The uri
	 */
	public final String getUri() {
		return uri;
	}
}
