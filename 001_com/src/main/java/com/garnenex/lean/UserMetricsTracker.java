/*
 * Contract for user-profile trackers: bind an identity, refresh its profile fields, and set a
 * single attribute.
 */
package com.garnenex.lean;

import com.garnenex.base.data.model.DeviceMetadata;

public interface UserMetricsTracker {

  void identify(DeviceMetadata metadata, String branding);

  void updateProfile(DeviceMetadata newUserProfile, String branding);

  void setAttribute(String name, Object value);
}
