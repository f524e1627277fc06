/*
 * Gson model of a device agent record. Gson fills every field from JSON, while the constructors
 * let callers set only the fields they send. Only uri and deviceId can be read through getters.
 */
package com.minonia.nab.vox.retrofit.model.deviceagent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceAgentModel {
	@SerializedName("id")
	@Expose
	private String id;
	@SerializedName("active")
	@Expose
	private Boolean active;
	@SerializedName("creationDate")
	@Expose
	private String creationDate;
	@SerializedName("modificationDate")
	@Expose
	private String modificationDate;
	@SerializedName("statusRespDate")
	@Expose
	private String statusRespDate;
	@SerializedName("uri")
	@Expose
	private String uri;
	@SerializedName("etag")
	@Expose
	private String etag;
	@SerializedName("appId")
	@Expose
	private String appId;
	@SerializedName("deviceType")
	@Expose
	private String deviceType;
	@SerializedName("deviceId")
	@Expose
	private String deviceId;
	@SerializedName("addressTokenStatus")
	@Expose
	private String addressTokenStatus;
	@SerializedName("addressToken")
	@Expose
	private String addressToken;
	/**
	 * The JSON key contains a hyphen, which a Java identifier cannot, so only this annotation
	 * links the key to the field.
	 */
	@SerializedName("deviceDir-uri")
	@Expose
	private String deviceDirUri;
	/**
	 * Gives Gson a no-argument constructor to create the model when parsing a response.
	 */
	public DeviceAgentModel(){}
	/**
	 * Leaves every other field null. Gson omits null fields by default, so this serializes as just
	 * {"addressToken": ...}.
	 */
	public DeviceAgentModel(String addressToken){
		this.addressToken = addressToken;
	}
	public DeviceAgentModel(String appId, String deviceType, String deviceId, String addressToken){
		this.appId = appId;
		this.deviceType = deviceType;
		this.deviceId = deviceId;
		this.addressToken = addressToken;
	}
	/**
	 * @return The uri
	 */
	public final String getUri() {
		return uri;
	}
	/**
	 * @return The deviceId
	 */
	public final String getDeviceId() {
		return deviceId;
	}
}
