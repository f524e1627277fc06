/*
 * Mirrors the user's profile into Intercom. identify registers the user by e-mail and device id,
 * then pushes the profile attributes; updateProfile and setAttribute push attributes to a user who
 * is already registered. Gateway errors for an uninitialized gateway or an unregistered user are
 * reported and swallowed, so callers never see them.
 */
package com.garnenex.lean;

import android.content.Context;

import com.garnenex.base.data.model.DeviceMetadata;
import com.garnenex.base.data.model.User;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.lean.intercom.IntercomGateway;
import com.garnenex.setting.AppConfig;

import io.intercom.android.sdk.UserAttributes;

public class IntercomUserMetricsTracker implements UserMetricsTracker {

  private Context context;

  public IntercomUserMetricsTracker(Context context) {
    this.context = context;
  }

  @Override
  public void identify(DeviceMetadata metadata, String branding) {
    try {
      // Registration runs first because updateUser can fail with UnregisteredException. If
      // registering throws UninitializedException, the profile update after it is skipped.
      IntercomGateway.getInstance().registerUser(metadata.getUser().getEmail(), metadata.getDeviceId());
      updateProfile(metadata, branding);
    } catch (IntercomGateway.UninitializedException e) {
      ErrorReporter2.getInstance().logException(e);
    }
  }

  @Override
  public void updateProfile(DeviceMetadata metadata, String branding) {
    User user = metadata.getUser();
    // The phone number comes from the device line through the stored context. The other attributes
    // use the same keys as the Mixpanel trackers, so both services show matching fields.
    UserAttributes userAttributes =
        new UserAttributes.Builder().withPhone(metadata.getLineNumber(context))
            .withCustomAttribute("$email", user.getEmail())
            .withCustomAttribute("Tenant Id", user.getTenantId())
            .withCustomAttribute("Server", AppConfig.getApiHost())
            .withCustomAttribute("Language", user.getLanguage())
            .withCustomAttribute("Full Name", user.getFullName())
            .withCustomAttribute("Application branding", branding)
            .build();

    try{
      IntercomGateway.getInstance().updateUser(userAttributes);
    } catch (IntercomGateway.UninitializedException|IntercomGateway.UnregisteredException e){
      ErrorReporter2.getInstance().logException(e);
    }
  }

  @Override
  public void setAttribute(String name, Object value) {
    // The update carries only this single name and value, not the full profile set built in
    // updateProfile.
    UserAttributes userAttributes =
        new UserAttributes.Builder().withCustomAttribute(name, value).build();

    try{
      IntercomGateway.getInstance().updateUser(userAttributes);
    } catch (IntercomGateway.UninitializedException|IntercomGateway.UnregisteredException e){
      ErrorReporter2.getInstance().logException(e);
    }

  }
}
