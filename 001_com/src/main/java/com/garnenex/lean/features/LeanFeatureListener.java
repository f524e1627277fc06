/*
 * Keeps the process-wide Intercom gateway in step with the INTERCOM client feature flag, then
 * brings the gateway up and registers the user. onStart caches the feature, metadata and key-value
 * DAOs and then runs onChanged, which reads those fields, so onStart has to run first. On each
 * change the current gateway is reset, and the mode is switched when the flag and the current mode
 * disagree. The gateway now current is initialized from stored credentials, and once the device is
 * registered the user is registered and profile attributes are pushed.
 */
package com.garnenex.lean.features;

import android.app.Application;
import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.module.FeatureChangeListener;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.base.util.LocaleHelper;
import com.garnenex.common.util.Maybe;
import com.garnenex.lean.data.model.IntercomCredentials;
import com.garnenex.lean.intercom.IntercomGateway;
import com.garnenex.setting.AppConfig;
import com.garvimex.android.R;

import io.intercom.android.sdk.UserAttributes;

public class LeanFeatureListener extends FeatureChangeListener {
  private ClientFeatureDao featureDao;
  private CoreMetadata metadata;
  private FileKeyValueDao preferences;

  /**
   * Every DAO is taken from the application context rather than the given context.
   */
  @Override
  protected void onStart(Context context) {
    final Context appContext = context.getApplicationContext();
    this.featureDao = CoreDatabaseHelper.getInstance(appContext).getClientFeatureDao();
    this.metadata = CoreMetadata.getInstance(appContext);
    this.preferences = CoreDatabaseHelper.getInstance(appContext).getKeyValueDao();
    this.onChanged(context);
  }

  @Override
  protected void onChanged(final Context context) {
    try {
      final boolean useRealIntercom;
      final boolean useStubIntercom;
      final boolean featureEnabled = this.featureDao.isEnabled(LeanFeature.INTERCOM.key);

      // Switch to real only when the flag is on and the stub is active, and to stub only when the
      // flag is off and real is active. For example, flag on with mode REAL sets neither, so the
      // mode stays.
      if (featureEnabled && IntercomGateway.getMode() != IntercomGateway.Mode.REAL) {
        useRealIntercom = true;
      } else {
        useRealIntercom = false;
      }

      if (!featureEnabled && IntercomGateway.getMode() == IntercomGateway.Mode.REAL) {
        useStubIntercom = true;
      } else {
        useStubIntercom = false;
      }

      // The current gateway is reset on every change, even when the mode stays. If the real
      // gateway is uninitialized, reset() throws, but setMode still runs.
      try {
        IntercomGateway.getInstance().reset();
      } finally {
        if (useRealIntercom) {
          IntercomGateway.setMode(IntercomGateway.Mode.REAL);
        } else if (useStubIntercom) {
          IntercomGateway.setMode(IntercomGateway.Mode.STUB);
        }
      }
    } catch (IntercomGateway.UninitializedException e) {
      // Only the real gateway's reset throws this, when it was never initialized. By then the mode
      // switch in the finally block has already run, so logging the exception is all that remains.
      ErrorReporter2.getInstance().logException(e);
    }

    final Maybe<IntercomCredentials> credentials = this.metadata.getIntercomCredentials();
    // The reset above leaves the gateway that was current uninitialized, so this re-initializes
    // whichever gateway is current now. Without stored credentials it stays uninitialized and
    // registration below is skipped.
    if (!IntercomGateway.getInstance().isInitialized() && credentials.hasValue()) {
      IntercomGateway.getInstance().initialize(
          credentials.getValue().apiKey,
          credentials.getValue().appId,
          (Application) context.getApplicationContext());
    }

    if (IntercomGateway.getInstance().isInitialized() && !IntercomGateway.getInstance().isRegistered()) {
      if (this.metadata.isRegistered()) {
        // IntercomSdkGateway.registerUser leaves out an email or device id that
        // StringUtils.notEmpty rejects.
        final String email = this.preferences.getString("user_login_info_email");
        final String deviceId = this.metadata.getDeviceId();
        try {
          IntercomGateway.getInstance().registerUser(email, deviceId);
          // Attributes are pushed only after registerUser succeeds, because the real gateway's
          // updateUser throws UnregisteredException before that.
          this.updateIntercomAttributes(context, context.getString(R.string.app_name));
        } catch (IntercomGateway.UninitializedException | IntercomGateway.UnregisteredException e) {
          ErrorReporter2.getInstance().logException(e);
        }
      }
    }
  }

  /**
   * Builds the profile from device and metadata values plus the branding name, and lets gateway
   * exceptions propagate to the caller's catch.
   */
  private void updateIntercomAttributes(Context context, String appName) throws IntercomGateway.UninitializedException, IntercomGateway.UnregisteredException {
    UserAttributes userAttributes = new UserAttributes.Builder()
        .withPhone(this.metadata.getDevice().getLineNumber(context))
        .withCustomAttribute("Tenant Id", this.metadata.getTenantId())
        .withCustomAttribute("Server", AppConfig.getApiHost())
        .withCustomAttribute("Language", new LocaleHelper().getLanguage())
        .withCustomAttribute("Full Name", this.metadata.getFullName())
        .withCustomAttribute("Application branding", appName)
        .build();
    IntercomGateway.getInstance().updateUser(userAttributes);
  }
}
