/*
 * Wraps one DeviceAgentModel so Gson writes it as an object with a single "deviceAgent" member
 * holding the agent's fields.
 */
package com.minonia.nab.vox.retrofit.model.deviceagent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceAgentDataModel {
	@SerializedName("deviceAgent")
	@Expose
	private DeviceAgentModel deviceAgent;
	public DeviceAgentDataModel(DeviceAgentModel deviceAgent) {
		this.deviceAgent = deviceAgent;
	}
}
