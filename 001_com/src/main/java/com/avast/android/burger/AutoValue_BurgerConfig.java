/*
 * Immutable configuration value with a builder. A Builder gathers settings through chained
 * setters, starting either empty or seeded from an existing config by toBuilder. autoBuild checks
 * that every required property was set and then calls the private constructor, which stores each
 * value as given. Optional properties may stay null. Required object properties reject null in
 * their setters, and required primitives are kept boxed in the builder so that "never set" can be
 * told apart from zero or false. equals, hashCode and toString cover all thirty-five properties.
 */
package com.avast.android.burger;

import androidx.annotation.Nullable;

import com.avast.analytics.sender.proto.SkyringIdentity;

import java.util.List;

import okhttp3.OkHttpClient;

final class AutoValue_BurgerConfig extends BurgerConfig {

  @Nullable
  private final String appId;
  private final String guid;
  @Nullable
  private final String apiKey;
  private final String profileId;
  @Nullable
  private final SkyringIdentity identity;
  @Nullable
  private final String deviceId;
  @Nullable
  private final String sku;
  private final int productCode;
  @Nullable
  private final String productName;
  private final String productVersion;
  private final int productVersionCode;
  private final String backendUrl;
  private final int themeId;
  @Nullable
  private final String userAgent;
  private final int retryCount;
  private final int eventTypePrefix;
  private final long cacheExpiryMillis;
  /**
   * Takes part in equals and hashCode through the client's own equals and hashCode.
   */
  private final OkHttpClient httpClient;
  private final long requestTimeoutMillis;
  private final long sessionTimeoutMillis;
  /**
   * The list reference is kept exactly as passed, with no copy, so the config shares it with
   * whoever supplied it. Later changes to that list also change this config's equals and hashCode
   * results.
   */
  private final List excludedEvents;
  private final long sendIntervalMillis;
  private final List commonCustomParams;
  private final int eventTypeBase;
  private final boolean trackingEnabled;
  private final boolean loggingEnabled;
  private final boolean configVersionReporting;
  @Nullable
  private final String partnerId;
  @Nullable
  private final String installerId;
  @Nullable
  private final String campaignId;
  @Nullable
  private final String UUID;
  private final int envelopeCapacity;
  private final int queueCapacity;
  private final int buildVariant;
  private final long openUIInterval;

  /**
   * Private, so within this class instances come only from Builder.autoBuild. Every argument is
   * assigned without checks, which relies on the builder having already rejected null and missing
   * required values.
   */
  private AutoValue_BurgerConfig(
      @Nullable String appId,
      String guid,
      @Nullable String apiKey,
      String profileId,
      @Nullable SkyringIdentity identity,
      @Nullable String deviceId,
      @Nullable String sku,
      int productCode,
      @Nullable String productName,
      String productVersion,
      int productVersionCode,
      String backendUrl,
      int themeId,
      @Nullable String userAgent,
      int retryCount,
      int eventTypePrefix,
      long cacheExpiryMillis,
      OkHttpClient httpClient,
      long requestTimeoutMillis,
      long sessionTimeoutMillis,
      List excludedEvents,
      long sendIntervalMillis,
      List commonCustomParams,
      int eventTypeBase,
      boolean trackingEnabled,
      boolean loggingEnabled,
      boolean configVersionReporting,
      @Nullable String partnerId,
      @Nullable String installerId,
      @Nullable String campaignId,
      @Nullable String UUID,
      int envelopeCapacity,
      int queueCapacity,
      int buildVariant,
      long openUIInterval) {
    this.appId = appId;
    this.guid = guid;
    this.apiKey = apiKey;
    this.profileId = profileId;
    this.identity = identity;
    this.deviceId = deviceId;
    this.sku = sku;
    this.productCode = productCode;
    this.productName = productName;
    this.productVersion = productVersion;
    this.productVersionCode = productVersionCode;
    this.backendUrl = backendUrl;
    this.themeId = themeId;
    this.userAgent = userAgent;
    this.retryCount = retryCount;
    this.eventTypePrefix = eventTypePrefix;
    this.cacheExpiryMillis = cacheExpiryMillis;
    this.httpClient = httpClient;
    this.requestTimeoutMillis = requestTimeoutMillis;
    this.sessionTimeoutMillis = sessionTimeoutMillis;
    this.excludedEvents = excludedEvents;
    this.sendIntervalMillis = sendIntervalMillis;
    this.commonCustomParams = commonCustomParams;
    this.eventTypeBase = eventTypeBase;
    this.trackingEnabled = trackingEnabled;
    this.loggingEnabled = loggingEnabled;
    this.configVersionReporting = configVersionReporting;
    this.partnerId = partnerId;
    this.installerId = installerId;
    this.campaignId = campaignId;
    this.UUID = UUID;
    this.envelopeCapacity = envelopeCapacity;
    this.queueCapacity = queueCapacity;
    this.buildVariant = buildVariant;
    this.openUIInterval = openUIInterval;
  }

  @Nullable
  @Override
  public String getAppId() {
    return appId;
  }

  @Override
  public String getGuid() {
    return guid;
  }

  @Nullable
  @Override
  public String getApiKey() {
    return apiKey;
  }

  @Override
  public String getProfileId() {
    return profileId;
  }

  @Nullable
  @Override
  public SkyringIdentity getIdentity() {
    return identity;
  }

  @Nullable
  @Override
  public String getDeviceId() {
    return deviceId;
  }

  @Nullable
  @Override
  public String getSku() {
    return sku;
  }

  @Override
  public int getProductCode() {
    return productCode;
  }

  @Nullable
  @Override
  public String getProductName() {
    return productName;
  }

  @Override
  public String getProductVersion() {
    return productVersion;
  }

  @Override
  public int getProductVersionCode() {
    return productVersionCode;
  }

  @Override
  public String getBackendUrl() {
    return backendUrl;
  }

  @Override
  public int getThemeId() {
    return themeId;
  }

  @Nullable
  @Override
  public String getUserAgent() {
    return userAgent;
  }

  @Override
  public int getRetryCount() {
    return retryCount;
  }

  @Override
  public int getEventTypePrefix() {
    return eventTypePrefix;
  }

  @Override
  public long getCacheExpiryMillis() {
    return cacheExpiryMillis;
  }

  @Override
  public OkHttpClient getHttpClient() {
    return httpClient;
  }

  @Override
  public long getRequestTimeoutMillis() {
    return requestTimeoutMillis;
  }

  @Override
  public long getSessionTimeoutMillis() {
    return sessionTimeoutMillis;
  }

  /**
   * Returns the stored list itself rather than a copy, so callers share it with this config.
   */
  @Override
  public List getExcludedEvents() {
    return excludedEvents;
  }

  @Override
  public long getSendIntervalMillis() {
    return sendIntervalMillis;
  }

  @Override
  public List getCommonCustomParams() {
    return commonCustomParams;
  }

  @Override
  public int getEventTypeBase() {
    return eventTypeBase;
  }

  @Override
  public boolean isTrackingEnabled() {
    return trackingEnabled;
  }

  @Override
  public boolean isLoggingEnabled() {
    return loggingEnabled;
  }

  @Override
  public boolean isConfigVersionReporting() {
    return configVersionReporting;
  }

  @Nullable
  @Override
  public String getPartnerId() {
    return partnerId;
  }

  @Nullable
  @Override
  public String getInstallerId() {
    return installerId;
  }

  @Nullable
  @Override
  public String getCampaignId() {
    return campaignId;
  }

  @Nullable
  @Override
  public String getUUID() {
    return UUID;
  }

  @Override
  public int getEnvelopeCapacity() {
    return envelopeCapacity;
  }

  @Override
  public int getQueueCapacity() {
    return queueCapacity;
  }

  @Override
  public int getBuildVariant() {
    return buildVariant;
  }

  @Override
  public long getOpenUIInterval() {
    return openUIInterval;
  }

  /**
   * Lists every property in declaration order as name=value. A null optional prints as the text
   * null through string concatenation.
   */
  @Override
  public String toString() {
    return "BurgerConfig{"
        + "appId=" + appId
        + ", guid=" + guid
        + ", apiKey=" + apiKey
        + ", profileId=" + profileId
        + ", identity=" + identity
        + ", deviceId=" + deviceId
        + ", sku=" + sku
        + ", productCode=" + productCode
        + ", productName=" + productName
        + ", productVersion=" + productVersion
        + ", productVersionCode=" + productVersionCode
        + ", backendUrl=" + backendUrl
        + ", themeId=" + themeId
        + ", userAgent=" + userAgent
        + ", retryCount=" + retryCount
        + ", eventTypePrefix=" + eventTypePrefix
        + ", cacheExpiryMillis=" + cacheExpiryMillis
        + ", httpClient=" + httpClient
        + ", requestTimeoutMillis=" + requestTimeoutMillis
        + ", sessionTimeoutMillis=" + sessionTimeoutMillis
        + ", excludedEvents=" + excludedEvents
        + ", sendIntervalMillis=" + sendIntervalMillis
        + ", commonCustomParams=" + commonCustomParams
        + ", eventTypeBase=" + eventTypeBase
        + ", trackingEnabled=" + trackingEnabled
        + ", loggingEnabled=" + loggingEnabled
        + ", configVersionReporting=" + configVersionReporting
        + ", partnerId=" + partnerId
        + ", installerId=" + installerId
        + ", campaignId=" + campaignId
        + ", UUID=" + UUID
        + ", envelopeCapacity=" + envelopeCapacity
        + ", queueCapacity=" + queueCapacity
        + ", buildVariant=" + buildVariant
        + ", openUIInterval=" + openUIInterval
        + "}";
  }

  /**
   * Accepts any BurgerConfig, not only this class, and compares through the other object's
   * getters. Optional properties use a null-aware test: both null counts as equal, and only one
   * null counts as unequal. Required object properties call equals directly because they are never
   * null here. Primitives compare with ==, so int, long and boolean values must match exactly.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BurgerConfig) {
      BurgerConfig that = (BurgerConfig) o;
      // The && chain stops at the first mismatch. For example, appId null on both sides passes,
      // while null here and "x" there fails at once, and no later property is compared.
      return ((this.appId == null) ? (that.getAppId() == null) : this.appId.equals(that.getAppId()))
          && (this.guid.equals(that.getGuid()))
          && ((this.apiKey == null) ? (that.getApiKey() == null) : this.apiKey.equals(that.getApiKey()))
          && (this.profileId.equals(that.getProfileId()))
          && ((this.identity == null) ? (that.getIdentity() == null) : this.identity.equals(that.getIdentity()))
          && ((this.deviceId == null) ? (that.getDeviceId() == null) : this.deviceId.equals(that.getDeviceId()))
          && ((this.sku == null) ? (that.getSku() == null) : this.sku.equals(that.getSku()))
          && (this.productCode == that.getProductCode())
          && ((this.productName == null) ? (that.getProductName() == null) : this.productName.equals(that.getProductName()))
          && (this.productVersion.equals(that.getProductVersion()))
          && (this.productVersionCode == that.getProductVersionCode())
          && (this.backendUrl.equals(that.getBackendUrl()))
          && (this.themeId == that.getThemeId())
          && ((this.userAgent == null) ? (that.getUserAgent() == null) : this.userAgent.equals(that.getUserAgent()))
          && (this.retryCount == that.getRetryCount())
          && (this.eventTypePrefix == that.getEventTypePrefix())
          && (this.cacheExpiryMillis == that.getCacheExpiryMillis())
          && (this.httpClient.equals(that.getHttpClient()))
          && (this.requestTimeoutMillis == that.getRequestTimeoutMillis())
          && (this.sessionTimeoutMillis == that.getSessionTimeoutMillis())
          && (this.excludedEvents.equals(that.getExcludedEvents()))
          && (this.sendIntervalMillis == that.getSendIntervalMillis())
          && (this.commonCustomParams.equals(that.getCommonCustomParams()))
          && (this.eventTypeBase == that.getEventTypeBase())
          && (this.trackingEnabled == that.isTrackingEnabled())
          && (this.loggingEnabled == that.isLoggingEnabled())
          && (this.configVersionReporting == that.isConfigVersionReporting())
          && ((this.partnerId == null) ? (that.getPartnerId() == null) : this.partnerId.equals(that.getPartnerId()))
          && ((this.installerId == null) ? (that.getInstallerId() == null) : this.installerId.equals(that.getInstallerId()))
          && ((this.campaignId == null) ? (that.getCampaignId() == null) : this.campaignId.equals(that.getCampaignId()))
          && ((this.UUID == null) ? (that.getUUID() == null) : this.UUID.equals(that.getUUID()))
          && (this.envelopeCapacity == that.getEnvelopeCapacity())
          && (this.queueCapacity == that.getQueueCapacity())
          && (this.buildVariant == that.getBuildVariant())
          && (this.openUIInterval == that.getOpenUIInterval());
    }
    return false;
  }

  /**
   * Mirrors equals: starts at 1, then for each property in declaration order multiplies by 1000003
   * and XORs in that property's hash. The int arithmetic wraps silently on overflow, and a null
   * optional contributes 0.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (appId == null) ? 0 : appId.hashCode();
    h$ *= 1000003;
    h$ ^= guid.hashCode();
    h$ *= 1000003;
    h$ ^= (apiKey == null) ? 0 : apiKey.hashCode();
    h$ *= 1000003;
    h$ ^= profileId.hashCode();
    h$ *= 1000003;
    h$ ^= (identity == null) ? 0 : identity.hashCode();
    h$ *= 1000003;
    h$ ^= (deviceId == null) ? 0 : deviceId.hashCode();
    h$ *= 1000003;
    h$ ^= (sku == null) ? 0 : sku.hashCode();
    h$ *= 1000003;
    h$ ^= productCode;
    h$ *= 1000003;
    h$ ^= (productName == null) ? 0 : productName.hashCode();
    h$ *= 1000003;
    h$ ^= productVersion.hashCode();
    h$ *= 1000003;
    h$ ^= productVersionCode;
    h$ *= 1000003;
    h$ ^= backendUrl.hashCode();
    h$ *= 1000003;
    h$ ^= themeId;
    h$ *= 1000003;
    h$ ^= (userAgent == null) ? 0 : userAgent.hashCode();
    h$ *= 1000003;
    h$ ^= retryCount;
    h$ *= 1000003;
    h$ ^= eventTypePrefix;
    h$ *= 1000003;
    // A long folds into an int by XOR-ing its high 32 bits into its low 32 bits. For example,
    // 0x100000005L gives 1 ^ 5 = 4.
    h$ ^= (int) ((cacheExpiryMillis >>> 32) ^ cacheExpiryMillis);
    h$ *= 1000003;
    h$ ^= httpClient.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((requestTimeoutMillis >>> 32) ^ requestTimeoutMillis);
    h$ *= 1000003;
    h$ ^= (int) ((sessionTimeoutMillis >>> 32) ^ sessionTimeoutMillis);
    h$ *= 1000003;
    h$ ^= excludedEvents.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((sendIntervalMillis >>> 32) ^ sendIntervalMillis);
    h$ *= 1000003;
    h$ ^= commonCustomParams.hashCode();
    h$ *= 1000003;
    h$ ^= eventTypeBase;
    h$ *= 1000003;
    // Booleans map to 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h$ ^= trackingEnabled ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= loggingEnabled ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= configVersionReporting ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (partnerId == null) ? 0 : partnerId.hashCode();
    h$ *= 1000003;
    h$ ^= (installerId == null) ? 0 : installerId.hashCode();
    h$ *= 1000003;
    h$ ^= (campaignId == null) ? 0 : campaignId.hashCode();
    h$ *= 1000003;
    h$ ^= (UUID == null) ? 0 : UUID.hashCode();
    h$ *= 1000003;
    h$ ^= envelopeCapacity;
    h$ *= 1000003;
    h$ ^= queueCapacity;
    h$ *= 1000003;
    h$ ^= buildVariant;
    h$ *= 1000003;
    h$ ^= (int) ((openUIInterval >>> 32) ^ openUIInterval);
    return h$;
  }

  /**
   * The returned Builder starts with every property of this config. Changing the builder never
   * alters this instance, though the two lists and the HTTP client are shared by reference.
   */
  @Override
  public BurgerConfig.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable holder of properties until autoBuild. Primitive properties use boxed types so that
   * null means "not yet set", which autoBuild reports; a plain int field would default to 0 and
   * hide a missing value.
   */
  static final class Builder extends BurgerConfig.Builder {
    private String appId;
    private String guid;
    private String apiKey;
    private String profileId;
    private SkyringIdentity identity;
    private String deviceId;
    private String sku;
    private Integer productCode;
    private String productName;
    private String productVersion;
    private Integer productVersionCode;
    private String backendUrl;
    private Integer themeId;
    private String userAgent;
    private Integer retryCount;
    private Integer eventTypePrefix;
    private Long cacheExpiryMillis;
    private OkHttpClient httpClient;
    private Long requestTimeoutMillis;
    private Long sessionTimeoutMillis;
    private List excludedEvents;
    private Long sendIntervalMillis;
    private List commonCustomParams;
    private Integer eventTypeBase;
    private Boolean trackingEnabled;
    private Boolean loggingEnabled;
    private Boolean configVersionReporting;
    private String partnerId;
    private String installerId;
    private String campaignId;
    private String UUID;
    private Integer envelopeCapacity;
    private Integer queueCapacity;
    private Integer buildVariant;
    private Long openUIInterval;

    /**
     * Starts with every property unset, so all 24 required properties must be set before autoBuild
     * succeeds.
     */
    Builder() {
    }

    /**
     * Seeds from an existing config through its getters. Primitive results autobox into the boxed
     * fields, so all required primitives count as set from here on.
     */
    private Builder(BurgerConfig source) {
      this.appId = source.getAppId();
      this.guid = source.getGuid();
      this.apiKey = source.getApiKey();
      this.profileId = source.getProfileId();
      this.identity = source.getIdentity();
      this.deviceId = source.getDeviceId();
      this.sku = source.getSku();
      this.productCode = source.getProductCode();
      this.productName = source.getProductName();
      this.productVersion = source.getProductVersion();
      this.productVersionCode = source.getProductVersionCode();
      this.backendUrl = source.getBackendUrl();
      this.themeId = source.getThemeId();
      this.userAgent = source.getUserAgent();
      this.retryCount = source.getRetryCount();
      this.eventTypePrefix = source.getEventTypePrefix();
      this.cacheExpiryMillis = source.getCacheExpiryMillis();
      this.httpClient = source.getHttpClient();
      this.requestTimeoutMillis = source.getRequestTimeoutMillis();
      this.sessionTimeoutMillis = source.getSessionTimeoutMillis();
      this.excludedEvents = source.getExcludedEvents();
      this.sendIntervalMillis = source.getSendIntervalMillis();
      this.commonCustomParams = source.getCommonCustomParams();
      this.eventTypeBase = source.getEventTypeBase();
      this.trackingEnabled = source.isTrackingEnabled();
      this.loggingEnabled = source.isLoggingEnabled();
      this.configVersionReporting = source.isConfigVersionReporting();
      this.partnerId = source.getPartnerId();
      this.installerId = source.getInstallerId();
      this.campaignId = source.getCampaignId();
      this.UUID = source.getUUID();
      this.envelopeCapacity = source.getEnvelopeCapacity();
      this.queueCapacity = source.getQueueCapacity();
      this.buildVariant = source.getBuildVariant();
      this.openUIInterval = source.getOpenUIInterval();
    }

    /**
     * Optional setters accept null, which also clears a value copied in by toBuilder.
     */
    @Override
    public BurgerConfig.Builder setAppId(@Nullable String appId) {
      this.appId = appId;
      return this;
    }

    /**
     * Required object setters throw NullPointerException at once on null, so null is caught here
     * rather than reported later as missing by autoBuild.
     */
    @Override
    public BurgerConfig.Builder setGuid(String guid) {
      if (guid == null) {
        throw new NullPointerException("Null guid");
      }
      this.guid = guid;
      return this;
    }

    @Override
    public BurgerConfig.Builder setApiKey(@Nullable String apiKey) {
      this.apiKey = apiKey;
      return this;
    }

    @Override
    public BurgerConfig.Builder setProfileId(String profileId) {
      if (profileId == null) {
        throw new NullPointerException("Null profileId");
      }
      this.profileId = profileId;
      return this;
    }

    @Override
    public BurgerConfig.Builder setIdentity(@Nullable SkyringIdentity identity) {
      this.identity = identity;
      return this;
    }

    @Override
    public BurgerConfig.Builder setDeviceId(@Nullable String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    @Override
    public BurgerConfig.Builder setSku(@Nullable String sku) {
      this.sku = sku;
      return this;
    }

    /**
     * Primitive setters autobox into the boxed field. Any value, including 0 or a negative number,
     * counts as set.
     */
    @Override
    public BurgerConfig.Builder setProductCode(int productCode) {
      this.productCode = productCode;
      return this;
    }

    @Override
    public BurgerConfig.Builder setProductName(@Nullable String productName) {
      this.productName = productName;
      return this;
    }

    @Override
    public BurgerConfig.Builder setProductVersion(String productVersion) {
      if (productVersion == null) {
        throw new NullPointerException("Null productVersion");
      }
      this.productVersion = productVersion;
      return this;
    }

    @Override
    public BurgerConfig.Builder setProductVersionCode(int productVersionCode) {
      this.productVersionCode = productVersionCode;
      return this;
    }

    @Override
    public BurgerConfig.Builder setThemeId(int themeId) {
      this.themeId = themeId;
      return this;
    }

    @Override
    public BurgerConfig.Builder setUserAgent(@Nullable String userAgent) {
      this.userAgent = userAgent;
      return this;
    }

    @Override
    public BurgerConfig.Builder setRetryCount(int retryCount) {
      this.retryCount = retryCount;
      return this;
    }

    @Override
    public BurgerConfig.Builder setEventTypePrefix(int eventTypePrefix) {
      this.eventTypePrefix = eventTypePrefix;
      return this;
    }

    /**
     * No range check happens here or in autoBuild, so zero or negative durations are stored as
     * given.
     */
    @Override
    public BurgerConfig.Builder setCacheExpiryMillis(long cacheExpiryMillis) {
      this.cacheExpiryMillis = cacheExpiryMillis;
      return this;
    }

    @Override
    public BurgerConfig.Builder setHttpClient(OkHttpClient httpClient) {
      if (httpClient == null) {
        throw new NullPointerException("Null httpClient");
      }
      this.httpClient = httpClient;
      return this;
    }

    @Override
    public BurgerConfig.Builder setRequestTimeoutMillis(long requestTimeoutMillis) {
      this.requestTimeoutMillis = requestTimeoutMillis;
      return this;
    }

    @Override
    public BurgerConfig.Builder setSessionTimeoutMillis(long sessionTimeoutMillis) {
      this.sessionTimeoutMillis = sessionTimeoutMillis;
      return this;
    }

    /**
     * Stores the caller's list reference. An empty list is accepted and counts as set, unlike
     * null, which throws.
     */
    @Override
    public BurgerConfig.Builder setExcludedEvents(List excludedEvents) {
      if (excludedEvents == null) {
        throw new NullPointerException("Null excludedEvents");
      }
      this.excludedEvents = excludedEvents;
      return this;
    }

    @Override
    public BurgerConfig.Builder setSendIntervalMillis(long sendIntervalMillis) {
      this.sendIntervalMillis = sendIntervalMillis;
      return this;
    }

    @Override
    public BurgerConfig.Builder setCommonCustomParams(List commonCustomParams) {
      if (commonCustomParams == null) {
        throw new NullPointerException("Null commonCustomParams");
      }
      this.commonCustomParams = commonCustomParams;
      return this;
    }

    @Override
    public BurgerConfig.Builder setEventTypeBase(int eventTypeBase) {
      this.eventTypeBase = eventTypeBase;
      return this;
    }

    /**
     * false is a real value: the Boolean field becomes non-null, so autoBuild treats
     * trackingEnabled as set.
     */
    @Override
    public BurgerConfig.Builder setTrackingEnabled(boolean trackingEnabled) {
      this.trackingEnabled = trackingEnabled;
      return this;
    }

    @Override
    public BurgerConfig.Builder setLoggingEnabled(boolean loggingEnabled) {
      this.loggingEnabled = loggingEnabled;
      return this;
    }

    /**
     * Setters need not follow field order; only the constructor call in autoBuild depends on
     * position.
     */
    @Override
    public BurgerConfig.Builder setBuildVariant(int buildVariant) {
      this.buildVariant = buildVariant;
      return this;
    }

    @Override
    public BurgerConfig.Builder setPartnerId(@Nullable String partnerId) {
      this.partnerId = partnerId;
      return this;
    }

    @Override
    public BurgerConfig.Builder setInstallerId(@Nullable String installerId) {
      this.installerId = installerId;
      return this;
    }

    @Override
    public BurgerConfig.Builder setCampaignId(@Nullable String campaignId) {
      this.campaignId = campaignId;
      return this;
    }

    @Override
    public BurgerConfig.Builder setUUID(@Nullable String UUID) {
      this.UUID = UUID;
      return this;
    }

    @Override
    public BurgerConfig.Builder setConfigVersionReporting(boolean configVersionReporting) {
      this.configVersionReporting = configVersionReporting;
      return this;
    }

    @Override
    public BurgerConfig.Builder setEnvelopeCapacity(int envelopeCapacity) {
      this.envelopeCapacity = envelopeCapacity;
      return this;
    }

    @Override
    public BurgerConfig.Builder setQueueCapacity(int queueCapacity) {
      this.queueCapacity = queueCapacity;
      return this;
    }

    @Override
    public BurgerConfig.Builder setOpenUIInterval(long openUIInterval) {
      this.openUIInterval = openUIInterval;
      return this;
    }

    /**
     * Only null is rejected. An empty or malformed URL is stored as it is.
     */
    @Override
    public BurgerConfig.Builder setBackendUrl(String backendUrl) {
      if (backendUrl == null) {
        throw new NullPointerException("Null backendUrl");
      }
      this.backendUrl = backendUrl;
      return this;
    }

    /**
     * Collects the name of every unset required property, each prefixed with a space, and then
     * fails once, so a single IllegalStateException reports every gap. For example, with guid and
     * productCode left unset the message reads "Missing required properties: guid productCode".
     * Optional properties are never checked.
     */
    @Override
    public BurgerConfig autoBuild() {
      String missing = "";
      if (this.guid == null) {
        missing += " guid";
      }
      if (this.profileId == null) {
        missing += " profileId";
      }
      if (this.productCode == null) {
        missing += " productCode";
      }
      if (this.productVersion == null) {
        missing += " productVersion";
      }
      if (this.productVersionCode == null) {
        missing += " productVersionCode";
      }
      if (this.backendUrl == null) {
        missing += " backendUrl";
      }
      if (this.themeId == null) {
        missing += " themeId";
      }
      if (this.retryCount == null) {
        missing += " retryCount";
      }
      if (this.eventTypePrefix == null) {
        missing += " eventTypePrefix";
      }
      if (this.cacheExpiryMillis == null) {
        missing += " cacheExpiryMillis";
      }
      if (this.httpClient == null) {
        missing += " httpClient";
      }
      if (this.requestTimeoutMillis == null) {
        missing += " requestTimeoutMillis";
      }
      if (this.sessionTimeoutMillis == null) {
        missing += " sessionTimeoutMillis";
      }
      if (this.excludedEvents == null) {
        missing += " excludedEvents";
      }
      if (this.sendIntervalMillis == null) {
        missing += " sendIntervalMillis";
      }
      if (this.commonCustomParams == null) {
        missing += " commonCustomParams";
      }
      if (this.eventTypeBase == null) {
        missing += " eventTypeBase";
      }
      if (this.trackingEnabled == null) {
        missing += " trackingEnabled";
      }
      if (this.loggingEnabled == null) {
        missing += " loggingEnabled";
      }
      if (this.configVersionReporting == null) {
        missing += " configVersionReporting";
      }
      if (this.envelopeCapacity == null) {
        missing += " envelopeCapacity";
      }
      if (this.queueCapacity == null) {
        missing += " queueCapacity";
      }
      if (this.buildVariant == null) {
        missing += " buildVariant";
      }
      if (this.openUIInterval == null) {
        missing += " openUIInterval";
      }
      // Any appended name makes the string non-empty, and that triggers the exception before
      // construction.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes every field by position in declaration order. Unboxing the required values here
      // cannot throw, because the checks above ruled out null. Adding a property means updating
      // the fields, the constructor, this call, equals, hashCode, toString and the copying
      // constructor together.
      return new AutoValue_BurgerConfig(
          this.appId,
          this.guid,
          this.apiKey,
          this.profileId,
          this.identity,
          this.deviceId,
          this.sku,
          this.productCode,
          this.productName,
          this.productVersion,
          this.productVersionCode,
          this.backendUrl,
          this.themeId,
          this.userAgent,
          this.retryCount,
          this.eventTypePrefix,
          this.cacheExpiryMillis,
          this.httpClient,
          this.requestTimeoutMillis,
          this.sessionTimeoutMillis,
          this.excludedEvents,
          this.sendIntervalMillis,
          this.commonCustomParams,
          this.eventTypeBase,
          this.trackingEnabled,
          this.loggingEnabled,
          this.configVersionReporting,
          this.partnerId,
          this.installerId,
          this.campaignId,
          this.UUID,
          this.envelopeCapacity,
          this.queueCapacity,
          this.buildVariant,
          this.openUIInterval);
    }
  }

}
