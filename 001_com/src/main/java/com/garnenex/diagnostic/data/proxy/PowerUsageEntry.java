/*
 * Holds one battery-drain record and converts it to and from JSON under the keys uid, name,
 * package_name, power, percent and drain_type. Ordering uses power alone, highest first, while
 * equality compares all six fields.
 */
package com.garnenex.diagnostic.data.proxy;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maintains recorded information regarding a power usage entry. This is basically a simple data object built to maintain info about battery drain.
 * 
 */
public class PowerUsageEntry
		implements Comparable {

	private int uid;

	private String name;

	private String packageName;

	private double power;

	private double percent;

	private DrainType drainType;

	static final HashMap<String, Object> cache = new HashMap<String, Object>();

	@Override
	public int compareTo(Object other) {
		// Throws ClassCastException if other is not a PowerUsageEntry.
		return comparePower((PowerUsageEntry) other);
	}

	public JSONObject toJson() throws JSONException {
		// drainType must be set, since name() is called on it. A null name or package name drops
		// that key, because JSONObject.put with a null value removes the mapping.
		return new JSONObject().put("uid", uid).put("name", name).put("package_name", packageName).put("power", power).put("percent", percent)
				.put("drain_type", drainType.name());
	}

	public static PowerUsageEntry fromJson(JSONObject json) throws JSONException {
		PowerUsageEntry entry = new PowerUsageEntry();
		entry.uid = json.getInt("uid");
		// Optional keys fall back to null, so a name that toJson dropped comes back as null. The
		// getInt and getDouble calls throw JSONException when their key is missing.
		entry.name = json.optString("name", null);
		entry.packageName = json.optString("package_name", null);
		entry.power = json.getDouble("power");
		entry.percent = json.getDouble("percent");
		// An unknown name makes valueOf throw IllegalArgumentException rather than JSONException.
		entry.drainType = DrainType.valueOf(json.getString("drain_type"));

		return entry;
	}

	public static enum DrainType {

		IDLE, CELL, PHONE, WIFI, BLUETOOTH, SCREEN, APP, OS
	}

	public int comparePower(PowerUsageEntry e1) {
		// The arguments are swapped so that larger power sorts first. With this at 2.0 and other
		// at 5.0, compare(5.0, 2.0) returns 1, which places this after other.
		return Double.compare(e1.power, power);
	}

	@Override
	public boolean equals(Object o) {
		if ( this == o )
			return true;
		if ( o == null || getClass() != o.getClass() )
			return false;

		PowerUsageEntry that = (PowerUsageEntry) o;

		if ( Double.compare(that.percent, percent) != 0 )
			return false;
		if ( Double.compare(that.power, power) != 0 )
			return false;
		if ( uid != that.uid )
			return false;
		if ( packageName != null ? !packageName.equals(that.packageName) : that.packageName != null )
			return false;
		if ( drainType != that.drainType )
			return false;
		if ( name != null ? !name.equals(that.name) : that.name != null )
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result;
		long temp;
		result = (name != null ? name.hashCode() : 0);
		temp = Double.doubleToLongBits(power);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		// uid is left out of the hash, and equal entries still hash alike. drainType must not be
		// null here.
		result = 31 * result + drainType.hashCode();
		temp = Double.doubleToLongBits(percent);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
		return result;
	}

	/**
	 * @return the power
	 */
	public Double getPower() {
		return power;
	}

	/**
	 * @return the drainType
	 */
	public DrainType getDrainType() {
		return drainType;
	}

	/**
	 * Sets the percent
	 * 
	 * @param percent
	 *            the percent to set
	 */
	public void setPercent(Double percent) {
		// Unboxing throws NullPointerException for a null argument.
		this.percent = percent;
	}

	/**
	 * Gets the package name
	 * 
	 * @return the package name
	 */
	public String getPackageName() {
		return packageName;
	}
}
