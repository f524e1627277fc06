/*
 * Gson model of the set of user URIs nested in ServicesUserModel. Only the deviceAgent URI has a
 * getter.
 */
package com.minonia.nab.vox.retrofit.model.servicesuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserUrisModel {
	@SerializedName("deviceAgent")
	@Expose
	private String deviceAgent;
	@SerializedName("account")
	@Expose
	private String account;
	/**
	 * @return The deviceAgent
	 */
	public final String getDeviceAgent() {
		return deviceAgent;
	}
	@SerializedName("summary")
	@Expose
	private String summary;
	@SerializedName("card")
	@Expose
	private String card;
	@SerializedName("conversation")
	@Expose
	private String conversation;
	@SerializedName("sharing")
	@Expose
	private String sharing;
	@SerializedName("syncSettings")
	@Expose
	private String syncSettings;
	@SerializedName("syncHistory")
	@Expose
	private String syncHistory;
	@SerializedName("webSocket")
	@Expose
	private String webSocket;
}
