/*
 * Holds app-wide settings in static fields that loadSettings fills from string and boolean
 * resources, so loadSettings must run before any getter reads them. API addresses are built on
 * demand: buildApiSite joins transport and host, and joinApiUrl adds an optional port and context
 * path. Activity names from resources become classes through loadActivityClass. Each screen getter
 * falls back to a fixed built-in activity when its configured name is missing or cannot be loaded.
 */
package com.garnenex.setting;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;

import com.garnenex.base.ui.activity.OnboardingActivity;
import com.garnenex.base.ui.activity.TabbedHomeActivity;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.StringUtils;
import com.garnenex.registration.ui.activity.InputRegistrationActivity;
import com.garnenex.zaltaro.screenshare.ScreenShareActivity;
import com.garvimex.android.R;

import java.util.ArrayList;

/**
 * App-level configuration settings.
 * Specify settings that would apply to both development and production servers,
 */

public final class AppConfig {

  //TODO: turn some of these into a type-safe "enum" of constant values.
  // "gcmCcsSenderId": Google CCS HLS push notification ID
  private static String gcmSenderId, gcmCcsSenderId, apiHost, apiPort, apiTransport, apiContext, knowledgeBaseUri;
  /**
   * Boxed Boolean: until loadSettings runs it is null, and isAllowCarrierSelection would throw
   * NullPointerException when unboxing it.
   */
  private static Boolean allowCarrierSelection;

  private static String mixpanelApiKey;

  private static String recursiveSdkApiKey;

  private static String homeActivity;
  private static String defaultHomeScreen;

  private static String welcomeScreen;
  private static String registrationScreen;

  private static String screenShareActivity;

  private static String analyticsId;
  private static String tipsService;

  private static String defaultTheme;
  private static String registrationTheme;

  private static String trusteUri;
  private static String partnerGateway;

  private static boolean hlBackupProduction;

  private static String wootricClientId;
  private static String wootricClientSecret;
  private static String wootricAccountToken;

  /**
   * Overwrites every field from the given context's resources, and a second call reloads all of
   * them. Nothing is checked here, so an empty API host or transport only shows up when getApiSite
   * is called.
   */
  public static void loadSettings(Context ctx) {
    Resources res = ctx.getResources();
    gcmSenderId = ctx.getString(R.string.gcm_sender_id);
    gcmCcsSenderId = ctx.getString(R.string.gcm_ccs_sender_id);
    apiHost = ctx.getString(R.string.api_host);
    apiPort = ctx.getString(R.string.api_port);
    apiTransport = ctx.getString(R.string.api_transport);
    apiContext = ctx.getString(R.string.api_context);
    knowledgeBaseUri = ctx.getString(R.string.kb_uri);
    allowCarrierSelection = res.getBoolean(R.bool.allow_carrier_selection);
    mixpanelApiKey = ctx.getString(R.string.mixpanel_api_key);
    welcomeScreen = ctx.getString(R.string.welcome_screen);
    registrationScreen = ctx.getString(R.string.registration_screen);
    homeActivity = ctx.getString(R.string.home_activity);
    defaultHomeScreen = ctx.getString(R.string.default_home_screen);
    analyticsId = ctx.getString(R.string.analytics_id);
    tipsService = ctx.getString(R.string.tips_service);
    defaultTheme = ctx.getString(R.string.default_theme);
    registrationTheme = ctx.getString(R.string.registration_theme);
    trusteUri = ctx.getString(R.string.truste_uri);
    partnerGateway = ctx.getString(R.string.partner_gateway);
    hlBackupProduction = ctx.getResources().getBoolean(R.bool.hl_backup_production);
    recursiveSdkApiKey = ctx.getString(R.string.recursive_sdk_api_key);
    screenShareActivity = ctx.getString(R.string.screen_share_activity);
    wootricClientId = ctx.getString(R.string.wootric_client_id);
    wootricClientSecret = ctx.getString(R.string.wootric_client_secret);
    wootricAccountToken = ctx.getString(R.string.wootric_account_token);
  }

  public static String getGcmSenderId() {
    return gcmSenderId;
  }

  public static String getGcmCcsSenderId() {
    return gcmCcsSenderId;
  }

  /**
   * Joins the standard sender ID and the CCS one, in that order, with ',' through
   * StringUtils.intercalate. For example, IDs "a" and "b" give "a,b".
   */
  public static String getGcmSenderIds() {
    ArrayList<String> gcmSenderIds = new ArrayList<>();
    gcmSenderIds.add(getGcmSenderId());
    gcmSenderIds.add(getGcmCcsSenderId());
    return StringUtils.intercalate(',', gcmSenderIds);
  }

  /**
   * @return full API URL, including the site and port.
   */
  public static String getApiUrl() {
    return joinApiUrl(getApiSite(), getApiPort(), getApiContext());
  }

  /**
   * @param site e.g. "http[s]://api.example"
   * @param port e.g. "8080" or empty string
   * @param path e.g. "/api"
   * @return full API URL, including the site and port.
   */
  protected static String joinApiUrl(String site, String port, String path) {
    StringBuilder builder = new StringBuilder(site);
    // The colon is added only together with a port that notEmpty accepts, so an empty port leaves
    // no stray ':'.
    if (StringUtils.notEmpty(port)) {
      builder.append(":").append(port);
    }
    if (StringUtils.notEmpty(path)) {
      builder.append(path);
    }

    return builder.toString();
  }

  /**
   * @return full API site, without a port.
   */
  public static String getApiSite() {
    return buildApiSite(getApiHost(), getApiTransport());
  }

  /**
   * Constructs API site
   *
   * @param host      - API host
   * @param transport - API transport (e.g., 'http' or 'https')
   * @return String
   */
  protected static String buildApiSite(String host, String transport) {
    if (StringUtils.isEmpty(transport) || StringUtils.isEmpty(host)) {
      throw new RuntimeException("Settings malformed. Unable to generate API site path.");
    }

    return transport + "://" + host;
  }

  public static String getApiHostWithPort() {
    String apiSite = getApiSite();
    return StringUtils.notEmpty(apiSite) ? joinApiUrl(apiSite, getApiPort(), "") : null;
  }

  /**
   * API host, without the port part.
   */
  public static String getApiHost() {
    return apiHost;
  }

  /**
   * API port.
   */
  public static String getApiPort() {
    return apiPort;
  }

  /**
   * API transport - e.g. http or https
   */
  public static String getApiTransport() {
    return apiTransport;
  }

  public static String getApiContext() {
    return apiContext;
  }

  public static String getKnowledgeBaseUrl(String apiKey) {
    // Replaces every "{api_key}" placeholder in the configured URI. For example,
    // "kb/{api_key}/help" with "k1" gives "kb/k1/help", and a URI without the placeholder comes
    // back unchanged. apiKey must not be null, because String.replace throws NullPointerException
    // for a null replacement.
    return knowledgeBaseUri.replace("{api_key}", apiKey);
  }

  public static boolean isAllowCarrierSelection() {
    return allowCarrierSelection;
  }

  public static String getMixpanelApiKey() {
    return mixpanelApiKey;
  }

  public static String getRecursiveSdkApiKey() {
    return recursiveSdkApiKey;
  }

  /**
   * Entry point into the app after sign-in is completed.
   */
  public static Class<? extends Activity> resolveHomeActivityClass(String calculatedActivityName) {
    // Fallback chain: the caller's computed name first, then the home_activity resource, then
    // TabbedHomeActivity. A name that fails to load at either step is logged by loadActivityClass
    // before the next step is tried.
    Class<? extends Activity> activityClass = loadActivityClass(calculatedActivityName);
    if (activityClass == null) {
      activityClass = getHomeActivityClass();
    }
    return activityClass;
  }

  public static String getHomeActivityName() {
    return homeActivity;
  }

  /**
   * Entry point into the app after sign-in is completed.
   */
  public static Class<? extends Activity> getHomeActivityClass() {
    // Never returns null, because TabbedHomeActivity is the last resort.
    Class<? extends Activity> activityClass = loadActivityClass(getHomeActivityName());
    if (activityClass == null) {
      activityClass = TabbedHomeActivity.class;
    }
    return activityClass;
  }

  /**
   * Helper method to load activity by name.
   *
   * @param activityName full class name (package + activity)
   * @return activity class
   */
  @Nullable
  private static Class<? extends Activity> loadActivityClass(String activityName) {
    // A null name returns null without logging. ClassNotFoundException and ClassCastException are
    // logged through ErrorReporter2 and also yield null, leaving the choice of default to the
    // caller.
    Class<? extends Activity> activityClass = null;
    if (activityName != null) {
      try {
        activityClass = (Class<? extends Activity>) Class.forName(activityName);
      } catch (ClassNotFoundException e) {
        ErrorReporter2.getInstance().logError(activityName + " class not found.", e);
      } catch (ClassCastException e) {
        ErrorReporter2.getInstance().logError(activityName + " is not a subclass of Activity.", e);
      }
    }
    return activityClass;
  }

  /**
   * Welcome screen name
   */
  public static String getWelcomeScreenName() {
    return welcomeScreen;
  }

  /**
   * Welcome screen class
   */
  public static Class<? extends Activity> getWelcomeScreenClass() {
    // Falls back to OnboardingActivity when the welcome_screen name does not load.
    Class<? extends Activity> activityClass = loadActivityClass(getWelcomeScreenName());
    if (activityClass == null) {
      activityClass = OnboardingActivity.class;
    }
    return activityClass;
  }

  /**
   * Registration screen name
   */
  public static String getRegistrationScreenName() {
    return registrationScreen;
  }

  /**
   * Registration screen class
   */
  public static Class<? extends Activity> getRegistrationScreenClass() {
    // Falls back to InputRegistrationActivity in the same way.
    Class<? extends Activity> activityClass = loadActivityClass(getRegistrationScreenName());
    if (activityClass == null) {
      activityClass = InputRegistrationActivity.class;
    }
    return activityClass;
  }

  /**
   * Default home screen
   */
  public static String getDefaultHomeScreen() {
    return defaultHomeScreen;
  }

  /**
   * Analytics ID
   */
  public static String getAnalyticsId() {
    return analyticsId;
  }

  /**
   * Tips service name
   */
  public static String getTipsServiceName() {
    return tipsService;
  }

  /**
   * App Theme
   */
  public static String getDefaultTheme() {
    return defaultTheme;
  }

  /**
   * Registration Theme
   */
  public static String getRegistrationTheme() {
    return registrationTheme;
  }

  /**
   * TrusteUri
   */
  public static String getTrusteUri() {
    return trusteUri;
  }

  /**
   * Partner gateway
   */
  public static String getPartnerGateway() {
    return partnerGateway;
  }

  public static boolean isHlBackupProduction() {
    return hlBackupProduction;
  }

  /**
   * Private: the name is only used to load the class in getScreenShareActivityClass.
   */
  private static String getScreenShareActivityName() {
    return screenShareActivity;
  }

  public static Class<? extends Activity> getScreenShareActivityClass() {
    // Falls back to ScreenShareActivity when the configured name does not load, so the result is
    // never null.
    Class<? extends Activity> activityClass = loadActivityClass(getScreenShareActivityName());

    if (activityClass == null) {
      activityClass = ScreenShareActivity.class;
    }

    return activityClass;
  }

  public static String getWootricClientId() {
    return wootricClientId;
  }

  public static String getWootricClientSecret() {
    return wootricClientSecret;
  }

  public static String getWootricAccountToken() {
    return wootricAccountToken;
  }
}
