/*
 * Gson model of a user record. Its only accessor is getUserUris, which returns the nested object
 * parsed from the "userUris" member.
 */
package com.minonia.nab.vox.retrofit.model.servicesuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServicesUserModel {
	@SerializedName("id")
	@Expose
	private Integer id;
	@SerializedName("uri")
	@Expose
	private String uri;
	@SerializedName("etag")
	@Expose
	private String etag;
	@SerializedName("login")
	@Expose
	private String login;
	@SerializedName("msisdn")
	@Expose
	private String msisdn;
	@SerializedName("firstName")
	@Expose
	private String firstName;
	@SerializedName("email")
	@Expose
	private String email;
	@SerializedName("extraId2")
	@Expose
	private String extraId2;
	@SerializedName("userStatus")
	@Expose
	private String userStatus;
	@SerializedName("cosId")
	@Expose
	private Integer cosId;
	@SerializedName("locale")
	@Expose
	private String locale;
	@SerializedName("skin")
	@Expose
	private Integer skin;
	@SerializedName("timeZone")
	@Expose
	private String timeZone;
	/**
	 * A JSON value outside the int range, or one with a fraction such as 1.5, makes Gson fail the
	 * whole parse.
	 */
	@SerializedName("serviceMask")
	@Expose
	private Integer serviceMask;
	@SerializedName("creationDate")
	@Expose
	private String creationDate;
	@SerializedName("modificationDate")
	@Expose
	private String modificationDate;
	@SerializedName("extraInfo1")
	@Expose
	private Integer extraInfo1;
	@SerializedName("extraInfo2")
	@Expose
	private Integer extraInfo2;
	/**
	 * Declared as List<Object>, so Gson parses each element generically: objects become maps,
	 * numbers become Double and strings stay String.
	 */
	@SerializedName("services")
	@Expose
	private List<Object> services = null;
	@SerializedName("userUris")
	@Expose
	private UserUrisModel userUris;
	/**
	 * @return The userUris
	 */
	public final UserUrisModel getUserUris() {
		return userUris;
	}
}
