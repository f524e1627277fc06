/*
 * Keeps the Mixpanel identity and profile in step with the signed-in user. The constructor
 * registers server and branding both as super properties and as profile fields. identify picks a
 * distinct id, then re-sends super properties, people properties and the push token. updateProfile
 * repeats the property part without touching the id.
 */
package com.garnenex.lean;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.garnenex.base.data.model.DeviceMetadata;
import com.garnenex.base.data.model.User;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.StringUtils;
import com.garnenex.setting.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MixpanelUserMetricsTracker implements UserMetricsTracker {

  private MixpanelAPI mixpanel;

  @SuppressWarnings("deprecation")
  public MixpanelUserMetricsTracker(MixpanelAPI mixpanel, String branding) {
    this.mixpanel = mixpanel;

    // A push token the People API already knows is handed back to the current profile straight
    // away.
    if (mixpanel.getPeople().getPushRegistrationId() != null) {
      registerPushToken();
    }

    final String brandingCopy = branding;
    Map<String, Object> superProperties = new HashMap<String, Object>(2) {
      {
        put("Server", AppConfig.getApiHost());
        put("Application branding", brandingCopy);
      }
    };

    // The same two values are attached to every later event as super properties and are also set
    // on the people profile.
    mixpanel.registerSuperPropertiesMap(superProperties);
    mixpanel.getPeople().setMap(superProperties);
  }

  @Override
  public void identify(DeviceMetadata metadata, String branding) {
    String email = metadata.getUser().getEmail();
    String deviceId = metadata.getDeviceId();

    // Prefer the e-mail as the distinct id, fall back to the device id.
    boolean hasId = false;
    // Example: e-mail E and device id D make E the id; an empty e-mail with D makes D the id; if
    // both are empty, no id is set and nothing after this block runs.
    if (StringUtils.notEmpty(email)) {
      // A null original makes alias link the new id to the current distinct id before identify
      // switches to the new id.
      mixpanel.alias(email, (String) null);
      mixpanel.identify(email);
      // The People API is identified separately, so the profile sets below go to the same id.
      mixpanel.getPeople().identify(email);
      hasId = true;
    } else if (StringUtils.notEmpty(deviceId)) {
      mixpanel.alias(deviceId, (String) null);
      mixpanel.identify(deviceId);
      mixpanel.getPeople().identify(deviceId);
      hasId = true;
    }

    if (hasId) {
      sendSuperProperties(metadata, branding);
      setPeopleProperties(metadata.getUser(), branding);

      registerPushToken();
    }
  }

  @Override
  public void updateProfile(DeviceMetadata metadata, String branding) {
    sendSuperProperties(metadata, branding);
    setPeopleProperties(metadata.getUser(), branding);
  }

  /**
   * Unlike the constructor, this also adds e-mail, tenant and device id. A JSONException skips
   * registerSuperProperties, so none of the values are sent.
   */
  private void sendSuperProperties(DeviceMetadata metadata, String branding) {
    try {
      User user = metadata.getUser();

      JSONObject superProps = new JSONObject();
      superProps.put("$email", user.getEmail());
      superProps.put("Tenant Id", user.getTenantId());
      superProps.put("Server", AppConfig.getApiHost());
      superProps.put("Device id", metadata.getDeviceId());
      superProps.put("Application branding", branding);

      mixpanel.registerSuperProperties(superProps);
    } catch (JSONException e) {
      ErrorReporter2.getInstance()
          .logError("Failed to update super metrics, invalid json value", e);
    }
  }

  /**
   * The device id goes only into super properties, while the profile also gets language and full
   * name.
   */
  private void setPeopleProperties(User user, String branding) {
    MixpanelAPI.People people = mixpanel.getPeople();
    people.set("$email",  user.getEmail());
    people.set("Tenant Id",  user.getTenantId());
    people.set("Server", AppConfig.getApiHost());
    people.set("Language", user.getLanguage());
    people.set("Full Name", user.getFullName());
    people.set("Application branding", branding);
  }

  @Override
  public void setAttribute(String name, Object value) {
    // Sets the value on the people profile only; super properties stay as they are.
    mixpanel.getPeople().set(name, value);
  }

  /**
   * The served Mixpanel SDK obtains the push token through its FCM service and takes no sender id;
   * what is left to do here is to hand the known token to the profile now identified.
   */
  private void registerPushToken() {
    // Setting back the token just read re-sends it under the identity now in use; a null token is
    // left alone.
    String token = mixpanel.getPeople().getPushRegistrationId();
    if (token != null) {
      mixpanel.getPeople().setPushRegistrationId(token);
    }
  }
}
