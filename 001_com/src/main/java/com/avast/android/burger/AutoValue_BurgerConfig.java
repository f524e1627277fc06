package com.avast.android.burger;

import com.avast.analytics.sender.proto.SkyringIdentity;

import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Each getter reads one field whose name can differ from the getter's. equals, hashCode and
 * toBuilder pair every field with the same getter, so a change to one pairing must be made in all
 * three.
 */
final class AutoValue_BurgerConfig extends BurgerConfig {

  public final String uuid;
  public final String profileId;
  public final String guid;
  public final int productCode;
  public final String productVersion;
  public final int buildVariant;
  public final int variant;
  public final String backendEnvironment;
  public final String vpnName;
  public final int productEventTypePrefix;
  public final String partnerId;
  public final String burgerBackendUrl;
  public final int envelopeCapacity;
  public final int queueCapacity;
  public final long sendingInterval;
  public final List topicFilterRules;
  public final List ABNTests;
  public final long heartBeatInterval;
  public final long configVersion;
  public final boolean configVersionReporting;
  public final int logLevel;
  public final long openUIInterval;
  public final String walletKey;
  public final String containerId;
  public final String machineId;
  public final boolean clientTelemetry;
  public final String ip;
  public final boolean silentMode;
  public final OkHttpClient okHttpClient;
  public final String license;
  public final SkyringIdentity skyringIdentity;
  public final String appsFlyerId;

  /**
   * Arguments are positional and none is checked. The fields used without null guards in equals
   * and hashCode (profileId, guid, productVersion, burgerBackendUrl, topicFilterRules, ABNTests,
   * okHttpClient) must be non-null, or those methods throw; autoBuild ensures this. Lists are
   * stored by reference.
   */
  public AutoValue_BurgerConfig(
      String uuid,
      String profileId,
      String guid,
      int productCode,
      String productVersion,
      int buildVariant,
      int variant,
      String backendEnvironment,
      String vpnName,
      int productEventTypePrefix,
      String partnerId,
      String burgerBackendUrl,
      int envelopeCapacity,
      int queueCapacity,
      long sendingInterval,
      List topicFilterRules,
      List ABNTests,
      long heartBeatInterval,
      long configVersion,
      boolean configVersionReporting,
      int logLevel,
      long openUIInterval,
      String walletKey,
      String containerId,
      String machineId,
      boolean clientTelemetry,
      String ip,
      boolean silentMode,
      OkHttpClient okHttpClient,
      String license,
      SkyringIdentity skyringIdentity,
      String appsFlyerId) {
    this.uuid = uuid;
    this.profileId = profileId;
    this.guid = guid;
    this.productCode = productCode;
    this.productVersion = productVersion;
    this.buildVariant = buildVariant;
    this.variant = variant;
    this.backendEnvironment = backendEnvironment;
    this.vpnName = vpnName;
    this.productEventTypePrefix = productEventTypePrefix;
    this.partnerId = partnerId;
    this.burgerBackendUrl = burgerBackendUrl;
    this.envelopeCapacity = envelopeCapacity;
    this.queueCapacity = queueCapacity;
    this.sendingInterval = sendingInterval;
    this.topicFilterRules = topicFilterRules;
    this.ABNTests = ABNTests;
    this.heartBeatInterval = heartBeatInterval;
    this.configVersion = configVersion;
    this.configVersionReporting = configVersionReporting;
    this.logLevel = logLevel;
    this.openUIInterval = openUIInterval;
    this.walletKey = walletKey;
    this.containerId = containerId;
    this.machineId = machineId;
    this.clientTelemetry = clientTelemetry;
    this.ip = ip;
    this.silentMode = silentMode;
    this.okHttpClient = okHttpClient;
    this.license = license;
    this.skyringIdentity = skyringIdentity;
    this.appsFlyerId = appsFlyerId;
  }

  @Override
  public final int getRetryCount() {
    return variant;
  }

  @Override
  public final String getAppName() {
    return vpnName;
  }

  @Override
  public final String getLicenseKey() {
    return walletKey;
  }

  @Override
  public final boolean isTrackingEnabled() {
    return clientTelemetry;
  }

  @Override
  public final boolean isLoggingEnabled() {
    return configVersionReporting;
  }

  @Override
  public final boolean isDebugMode() {
    return silentMode;
  }

  @Override
  public final BurgerConfig.Builder toBuilder() {
    // The int constructor leaves every builder field null, so each one must be set below. A field
    // left out here would make autoBuild report it missing, or would drop an optional value.
    AutoValue_BurgerConfig.Builder builder = new AutoValue_BurgerConfig.Builder(0);
    // Each line copies a getter into the builder field that getter reads, so autoBuild on the
    // result gives an instance equal to this one.
    builder.uuid = getDeviceId();
    builder.profileId = getSku();
    builder.guid = getProductVersion();
    builder.productCode = getThemeId();
    builder.productVersion = getAppId();
    builder.buildVariant = getProductCode();
    builder.variant = getRetryCount();
    builder.backendEnvironment = getGuid();
    builder.vpnName = getAppName();
    builder.productEventTypePrefix = getEventTypePrefix();
    builder.partnerId = getCompanyName();
    builder.burgerBackendUrl = getProfileId();
    builder.envelopeCapacity = getProductVersionCode();
    builder.queueCapacity = getVersionCode();
    builder.sendingInterval = getSendIntervalMillis();
    builder.topicFilterRules = getCommonCustomParams();
    builder.ABNTests = getExcludedEvents();
    builder.heartBeatInterval = getCacheExpiryMillis();
    builder.configVersion = getSessionTimeoutMillis();
    builder.configVersionReporting = isLoggingEnabled();
    builder.logLevel = getEventTypeBase();
    builder.openUIInterval = getRequestTimeoutMillis();
    builder.walletKey = getLicenseKey();
    builder.containerId = getProductName();
    builder.machineId = getUserAgent();
    builder.clientTelemetry = isTrackingEnabled();
    builder.ip = getTrackingId();
    // The last five builder fields carry a Field suffix; these names must match the Builder
    // declarations, not the config fields.
    builder.silentModeField = isDebugMode();
    builder.okHttpClientField = getHttpClient();
    builder.licenseField = getBackendUrl();
    builder.skyringIdentityField = getIdentity();
    builder.appsFlyerIdField = getApiKey();
    return builder;
  }

  @Override
  public final List getExcludedEvents() {
    return ABNTests;
  }

  @Override
  public final String getApiKey() {
    return appsFlyerId;
  }

  @Override
  public final String getGuid() {
    return backendEnvironment;
  }

  @Override
  public final int getProductCode() {
    return buildVariant;
  }

  @Override
  public final String getProfileId() {
    return burgerBackendUrl;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Optional fields are compared null-safely. Required ones call equals directly because
    // autoBuild never leaves them null.
    if (o instanceof BurgerConfig) {
      BurgerConfig that = (BurgerConfig) o;
      return ((this.uuid == null) ? (that.getDeviceId() == null) : this.uuid.equals(that.getDeviceId()))
           && (this.profileId.equals(that.getSku()))
           && (this.guid.equals(that.getProductVersion()))
           && (this.productCode == that.getThemeId())
           && (this.productVersion.equals(that.getAppId()))
           && (this.buildVariant == that.getProductCode())
           && (this.variant == that.getRetryCount())
           && ((this.backendEnvironment == null) ? (that.getGuid() == null) : this.backendEnvironment.equals(that.getGuid()))
           && ((this.vpnName == null) ? (that.getAppName() == null) : this.vpnName.equals(that.getAppName()))
           && (this.productEventTypePrefix == that.getEventTypePrefix())
           && ((this.partnerId == null) ? (that.getCompanyName() == null) : this.partnerId.equals(that.getCompanyName()))
           && (this.burgerBackendUrl.equals(that.getProfileId()))
           && (this.envelopeCapacity == that.getProductVersionCode())
           && (this.queueCapacity == that.getVersionCode())
           && (this.sendingInterval == that.getSendIntervalMillis())
           && (this.topicFilterRules.equals(that.getCommonCustomParams()))
           && (this.ABNTests.equals(that.getExcludedEvents()))
           && (this.heartBeatInterval == that.getCacheExpiryMillis())
           && (this.configVersion == that.getSessionTimeoutMillis())
           && (this.configVersionReporting == that.isLoggingEnabled())
           && (this.logLevel == that.getEventTypeBase())
           && (this.openUIInterval == that.getRequestTimeoutMillis())
           && ((this.walletKey == null) ? (that.getLicenseKey() == null) : this.walletKey.equals(that.getLicenseKey()))
           && ((this.containerId == null) ? (that.getProductName() == null) : this.containerId.equals(that.getProductName()))
           && ((this.machineId == null) ? (that.getUserAgent() == null) : this.machineId.equals(that.getUserAgent()))
           && (this.clientTelemetry == that.isTrackingEnabled())
           && ((this.ip == null) ? (that.getTrackingId() == null) : this.ip.equals(that.getTrackingId()))
           && (this.silentMode == that.isDebugMode())
           && (this.okHttpClient.equals(that.getHttpClient()))
           && ((this.license == null) ? (that.getBackendUrl() == null) : this.license.equals(that.getBackendUrl()))
           && ((this.skyringIdentity == null) ? (that.getIdentity() == null) : this.skyringIdentity.equals(that.getIdentity()))
           && ((this.appsFlyerId == null) ? (that.getApiKey() == null) : this.appsFlyerId.equals(that.getApiKey()));
    }
    return false;
  }

  @Override
  public final long getSessionTimeoutMillis() {
    return configVersion;
  }

  @Override
  public final String getProductName() {
    return containerId;
  }

  @Override
  public final int getProductVersionCode() {
    return envelopeCapacity;
  }

  @Override
  public final int hashCode() {
    // Uses multiply-then-xor over the same fields as equals, so equal configs hash equal. Changing
    // the step order changes the values but keeps that rule.
    int h = 1;
    h *= 1000003;
    // A null optional field contributes 0.
    h ^= (uuid == null) ? 0 : this.uuid.hashCode();
    h *= 1000003;
    h ^= this.profileId.hashCode();
    h *= 1000003;
    h ^= this.guid.hashCode();
    h *= 1000003;
    h ^= this.productCode;
    h *= 1000003;
    h ^= this.productVersion.hashCode();
    h *= 1000003;
    h ^= this.buildVariant;
    h *= 1000003;
    h ^= this.variant;
    h *= 1000003;
    h ^= (backendEnvironment == null) ? 0 : this.backendEnvironment.hashCode();
    h *= 1000003;
    h ^= (vpnName == null) ? 0 : this.vpnName.hashCode();
    h *= 1000003;
    h ^= this.productEventTypePrefix;
    h *= 1000003;
    h ^= (partnerId == null) ? 0 : this.partnerId.hashCode();
    h *= 1000003;
    h ^= this.burgerBackendUrl.hashCode();
    h *= 1000003;
    h ^= this.envelopeCapacity;
    h *= 1000003;
    h ^= this.queueCapacity;
    h *= 1000003;
    // A long folds its high half into its low half, and the compound xor narrows the result to
    // int. Example: 4294967301 (2^32 + 5) gives 1 ^ 4294967301 = 4294967300, which is kept as 4.
    h ^= (this.sendingInterval >>> 32) ^ this.sendingInterval;
    h *= 1000003;
    h ^= this.topicFilterRules.hashCode();
    h *= 1000003;
    h ^= this.ABNTests.hashCode();
    h *= 1000003;
    h ^= (this.heartBeatInterval >>> 32) ^ this.heartBeatInterval;
    h *= 1000003;
    h ^= (this.configVersion >>> 32) ^ this.configVersion;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h ^= this.configVersionReporting ? 1231 : 1237;
    h *= 1000003;
    h ^= this.logLevel;
    h *= 1000003;
    h ^= (this.openUIInterval >>> 32) ^ this.openUIInterval;
    h *= 1000003;
    h ^= (walletKey == null) ? 0 : this.walletKey.hashCode();
    h *= 1000003;
    h ^= (containerId == null) ? 0 : this.containerId.hashCode();
    h *= 1000003;
    h ^= (machineId == null) ? 0 : this.machineId.hashCode();
    h *= 1000003;
    h ^= this.clientTelemetry ? 1231 : 1237;
    h *= -721379959; // 1000003 squared: the always-null userContextProvider step folded in
    h ^= (ip == null) ? 0 : this.ip.hashCode();
    h *= 1000003;
    h ^= this.silentMode ? 1231 : 1237;
    h *= 1000003;
    h ^= this.okHttpClient.hashCode();
    h *= 1000003;
    h ^= (license == null) ? 0 : this.license.hashCode();
    h *= 1000003;
    h ^= (skyringIdentity == null) ? 0 : this.skyringIdentity.hashCode();
    h *= 1000003;
    h ^= (appsFlyerId == null) ? 0 : this.appsFlyerId.hashCode();
    return h;
  }

  @Override
  public final String getProductVersion() {
    return guid;
  }

  @Override
  public final String getAppId() {
    return productVersion;
  }

  @Override
  public final long getCacheExpiryMillis() {
    return heartBeatInterval;
  }

  @Override
  public final String getTrackingId() {
    return ip;
  }

  @Override
  public final String getBackendUrl() {
    return license;
  }

  @Override
  public final int getEventTypeBase() {
    return logLevel;
  }

  @Override
  public final String getUserAgent() {
    return machineId;
  }

  @Override
  public final OkHttpClient getHttpClient() {
    return okHttpClient;
  }

  @Override
  public final long getRequestTimeoutMillis() {
    return openUIInterval;
  }

  @Override
  public final String getCompanyName() {
    return partnerId;
  }

  @Override
  public final int getThemeId() {
    return productCode;
  }

  @Override
  public final int getEventTypePrefix() {
    return productEventTypePrefix;
  }

  @Override
  public final String getSku() {
    return profileId;
  }

  @Override
  public final int getVersionCode() {
    return queueCapacity;
  }

  @Override
  public final String getDeviceId() {
    return uuid;
  }

  @Override
  public final long getSendIntervalMillis() {
    return sendingInterval;
  }

  @Override
  public final SkyringIdentity getIdentity() {
    return skyringIdentity;
  }

  @Override
  public final List getCommonCustomParams() {
    return topicFilterRules;
  }

  @Override
  public final String toString() {
    // Prints a fixed userContextProvider=null entry that has no backing field.
    return "BurgerConfig{"
        + "uuid=" + uuid
        + ", profileId=" + profileId
        + ", guid=" + guid
        + ", productCode=" + productCode
        + ", productVersion=" + productVersion
        + ", buildVariant=" + buildVariant
        + ", variant=" + variant
        + ", backendEnvironment=" + backendEnvironment
        + ", vpnName=" + vpnName
        + ", productEventTypePrefix=" + productEventTypePrefix
        + ", partnerId=" + partnerId
        + ", burgerBackendUrl=" + burgerBackendUrl
        + ", envelopeCapacity=" + envelopeCapacity
        + ", queueCapacity=" + queueCapacity
        + ", sendingInterval=" + sendingInterval
        + ", topicFilterRules=" + topicFilterRules
        + ", ABNTests=" + ABNTests
        + ", heartBeatInterval=" + heartBeatInterval
        + ", configVersion=" + configVersion
        + ", configVersionReporting=" + configVersionReporting
        + ", logLevel=" + logLevel
        + ", openUIInterval=" + openUIInterval
        + ", walletKey=" + walletKey
        + ", containerId=" + containerId
        + ", machineId=" + machineId
        + ", clientTelemetry=" + clientTelemetry
        + ", userContextProvider=" + "null"
        + ", ip=" + ip
        + ", silentMode=" + silentMode
        + ", okHttpClient=" + okHttpClient
        + ", license=" + license
        + ", skyringIdentity=" + skyringIdentity
        + ", appsFlyerId=" + appsFlyerId
        + "}";
  }

  /**
   * Boxed fields let null mean "not set"; autoBuild checks the required ones.
   */
  public static final class Builder extends BurgerConfig.Builder {
    public String uuid;
    public String profileId;
    public String guid;
    public Integer productCode;
    public String productVersion;
    public Integer buildVariant;
    public Integer variant;
    public String backendEnvironment;
    public String vpnName;
    public Integer productEventTypePrefix;
    public String partnerId;
    public String burgerBackendUrl;
    public Integer envelopeCapacity;
    public Integer queueCapacity;
    public Long sendingInterval;
    public List topicFilterRules;
    public List ABNTests;
    public Long heartBeatInterval;
    public Long configVersion;
    public Boolean configVersionReporting;
    public Integer logLevel;
    public Long openUIInterval;
    public String walletKey;
    public String containerId;
    public String machineId;
    public Boolean clientTelemetry;
    public String ip;
    public Boolean silentModeField;
    public OkHttpClient okHttpClientField;
    public String licenseField;
    public SkyringIdentity skyringIdentityField;
    public String appsFlyerIdField;

    /**
     * Every field starts null; nothing is required until autoBuild.
     */
    public Builder() {
    }

    @Override
    public final BurgerConfig.Builder setRetryCount(int retryCount) {
      this.variant = retryCount;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setAppName(String appName) {
      this.vpnName = appName;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setLicenseKey(String licenseKey) {
      this.walletKey = licenseKey;
      return this;
    }

    @Override
    public final BurgerConfig autoBuild() {
      // Collects every missing property before failing, so one exception names them all, e.g.
      // "Missing required properties: guid okHttpClient". The checks must cover every boxed field
      // passed to a primitive parameter, or unboxing throws NullPointerException instead.
      String missing = "";
      if (this.profileId == null) {
        missing += " profileId";
      }
      if (this.guid == null) {
        missing += " guid";
      }
      if (this.productCode == null) {
        missing += " productCode";
      }
      if (this.productVersion == null) {
        missing += " productVersion";
      }
      if (this.buildVariant == null) {
        missing += " buildVariant";
      }
      if (this.variant == null) {
        missing += " variant";
      }
      if (this.productEventTypePrefix == null) {
        missing += " productEventTypePrefix";
      }
      if (this.burgerBackendUrl == null) {
        missing += " burgerBackendUrl";
      }
      if (this.envelopeCapacity == null) {
        missing += " envelopeCapacity";
      }
      if (this.queueCapacity == null) {
        missing += " queueCapacity";
      }
      if (this.sendingInterval == null) {
        missing += " sendingInterval";
      }
      if (this.topicFilterRules == null) {
        missing += " topicFilterRules";
      }
      if (this.ABNTests == null) {
        missing += " ABNTests";
      }
      if (this.heartBeatInterval == null) {
        missing += " heartBeatInterval";
      }
      if (this.configVersion == null) {
        missing += " configVersion";
      }
      if (this.configVersionReporting == null) {
        missing += " configVersionReporting";
      }
      if (this.logLevel == null) {
        missing += " logLevel";
      }
      if (this.openUIInterval == null) {
        missing += " openUIInterval";
      }
      if (this.clientTelemetry == null) {
        missing += " clientTelemetry";
      }
      // Checks silentModeField but reports it as silentMode, the name of the built field.
      if (this.silentModeField == null) {
        missing += " silentMode";
      }
      if (this.okHttpClientField == null) {
        missing += " okHttpClient";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing here cannot hit null, since every boxed field that feeds a primitive parameter is
      // checked above. Unset optional fields pass through as null.
      return new AutoValue_BurgerConfig(
          this.uuid,
          this.profileId,
          this.guid,
          this.productCode,
          this.productVersion,
          this.buildVariant,
          this.variant,
          this.backendEnvironment,
          this.vpnName,
          this.productEventTypePrefix,
          this.partnerId,
          this.burgerBackendUrl,
          this.envelopeCapacity,
          this.queueCapacity,
          this.sendingInterval,
          this.topicFilterRules,
          this.ABNTests,
          this.heartBeatInterval,
          this.configVersion,
          this.configVersionReporting,
          this.logLevel,
          this.openUIInterval,
          this.walletKey,
          this.containerId,
          this.machineId,
          this.clientTelemetry,
          this.ip,
          this.silentModeField,
          this.okHttpClientField,
          this.licenseField,
          this.skyringIdentityField,
          this.appsFlyerIdField);
    }

    @Override
    public final BurgerConfig.Builder setExcludedEvents(List excludedEvents) {
      // Rejects null when set. autoBuild also rejects an unset list, so ABNTests is never null in
      // a built config.
      if (excludedEvents == null) {
        throw new NullPointerException("Null ABNTests");
      }
      this.ABNTests = excludedEvents;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setApiKey(String apiKey) {
      this.appsFlyerIdField = apiKey;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setGuid(String burgerBackendUrl) {
      if (burgerBackendUrl == null) {
        throw new NullPointerException("Null burgerBackendUrl");
      }
      this.burgerBackendUrl = burgerBackendUrl;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setTrackingEnabled(boolean trackingEnabled) {
      this.clientTelemetry = trackingEnabled;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setCacheExpiryMillis(long cacheExpiryMillis) {
      this.configVersion = cacheExpiryMillis;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setProfileId(String profileId) {
      this.containerId = profileId;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setProductCode(int productCode) {
      this.envelopeCapacity = productCode;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setProductName(String productName) {
      if (productName == null) {
        throw new NullPointerException("Null guid");
      }
      this.guid = productName;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setSessionTimeoutMillis(long sessionTimeoutMillis) {
      this.heartBeatInterval = sessionTimeoutMillis;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setBackendUrl(String backendUrl) {
      this.ip = backendUrl;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setProductVersion(String productVersion) {
      this.licenseField = productVersion;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setEventTypeBase(int eventTypeBase) {
      this.logLevel = eventTypeBase;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setHttpClient(OkHttpClient httpClient) {
      // Rejects null when set; autoBuild also fails if this was never called.
      if (httpClient == null) {
        throw new NullPointerException("Null okHttpClient");
      }
      this.okHttpClientField = httpClient;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setTrackingId(String trackingId) {
      this.partnerId = trackingId;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setProductVersionCode(int productVersionCode) {
      this.productCode = productVersionCode;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setThemeId(int themeId) {
      this.productEventTypePrefix = themeId;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setUserAgent(String userAgent) {
      this.productVersion = userAgent;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setAppId(String appId) {
      if (appId == null) {
        throw new NullPointerException("Null profileId");
      }
      this.profileId = appId;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setEventTypePrefix(int eventTypePrefix) {
      this.queueCapacity = eventTypePrefix;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setSendIntervalMillis(long sendIntervalMillis) {
      this.sendingInterval = sendIntervalMillis;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setLoggingEnabled(boolean loggingEnabled) {
      this.silentModeField = loggingEnabled;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setIdentity(SkyringIdentity identity) {
      this.skyringIdentityField = identity;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setCommonCustomParams(List commonCustomParams) {
      // Rejects null when set; autoBuild also fails if this was never called.
      if (commonCustomParams == null) {
        throw new NullPointerException("Null topicFilterRules");
      }
      this.topicFilterRules = commonCustomParams;
      return this;
    }

    @Override
    public final BurgerConfig.Builder setDeviceId(String deviceId) {
      this.uuid = deviceId;
      return this;
    }

    /**
     * Used by toBuilder; the int argument is ignored and all fields start null.
     */
    public Builder(int unused) {
    }
  }

}
