/*
 * Immutable pairing of a list of Location objects with a token; the list reference is stored as
 * given.
 */
package com.avast.android.sdk.secureline.internal.model;

import com.avast.android.sdk.secureline.model.Location;

import java.util.List;

public class LocationsHolder {
	public final List<Location> locations;
	public final String token;

	public LocationsHolder(List<Location> locations, String token) {
		this.locations = locations;
		this.token = token;
	}
}
