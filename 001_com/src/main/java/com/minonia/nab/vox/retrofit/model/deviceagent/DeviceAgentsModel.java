/*
 * Holds a list of DeviceAgentModel entries, read and replaced through the getter and setter.
 */
package com.minonia.nab.vox.retrofit.model.deviceagent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeviceAgentsModel {
	@SerializedName("")
	@Expose
	private List<DeviceAgentModel> deviceAgents = null;

	/**
	 * Starts with an empty list, so getDeviceAgents returns null only after setDeviceAgents(null)
	 * or after Gson stores a JSON null in the field.
	 */
	public DeviceAgentsModel() {
		deviceAgents = new ArrayList<DeviceAgentModel>();
	}

	/**
	 * @return The DeviceAgentModels
	 */
	public final List<DeviceAgentModel> getDeviceAgents() {
		return deviceAgents;
	}

	/**
	 * @param DeviceAgentModels
	 *            The DeviceAgentModels
	 */
	public final void setDeviceAgents(List<DeviceAgentModel> DeviceAgentModels) {
		this.deviceAgents = DeviceAgentModels;
	}
}
