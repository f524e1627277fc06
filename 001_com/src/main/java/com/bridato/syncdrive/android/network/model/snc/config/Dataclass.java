/*
 * Holds enabled and selected flags for one data category, both true when the JSON omits them; it
 * is the type of each category field in DataClasses. Only enabled has a getter, so selected is
 * read through its public field or toString.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class Dataclass {

	@SerializedName("enabled")
	public boolean enabled = true;

	@SerializedName("selected")
	public boolean selected = true;

	/**
	 * @return the enabled
	 */
	public boolean getEnabled() {
		return enabled;
	}

	/**
     * @param selected
     * 			the selected to set
     */
	public void setSelected(boolean selected) {
	    this.selected = selected;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("Dataclass{");
		sb.append("enabled=").append(enabled);
		sb.append(", selected=").append(selected);
		sb.append('}');
		return sb.toString();
	}

	/**
	 * @param enabled
	 * 			the enabled to set
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
