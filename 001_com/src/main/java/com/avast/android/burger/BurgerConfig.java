/*
 * Immutable AutoValue configuration holding the identity, product, transport and scheduling
 * settings for the library. newDefaultBuilder presets intervals, capacities, lists and flags, and
 * the caller sets the rest. build then runs the generated autoBuild, checks the mandatory values
 * in order and throws IllegalStateException on the first that fails. toBuilder returns a builder
 * seeded from an existing config, so a changed copy can be made without touching the original.
 */
package com.avast.android.burger;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.avast.analytics.sender.proto.SkyringIdentity;
import com.google.auto.value.AutoValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@AutoValue
public abstract class BurgerConfig {

    /**
     * Default durations: one hour for the send interval, eight hours for the open-UI interval and
     * twelve hours for cache expiry.
     */
    public static final long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);
    public static final long EIGHT_HOURS_MILLIS = TimeUnit.HOURS.toMillis(8);
    public static final long TWELVE_HOURS_MILLIS = TimeUnit.HOURS.toMillis(12);

    public abstract Builder toBuilder();

    @Nullable
    public abstract String getAppId();

    public abstract String getGuid();

    @Nullable
    public abstract String getApiKey();

    public abstract String getProfileId();

    @Nullable
    public abstract SkyringIdentity getIdentity();

    @Nullable
    public abstract String getDeviceId();

    @Nullable
    public abstract String getSku();

    public abstract int getProductCode();

    @Nullable
    public abstract String getProductName();

    public abstract String getProductVersion();

    public abstract int getProductVersionCode();

    /**
     * Not nullable, so autoBuild rejects a builder that never set it; the default builder presets
     * it.
     */
    public abstract String getBackendUrl();

    public abstract int getThemeId();

    @Nullable
    public abstract String getUserAgent();

    public abstract int getRetryCount();

    /**
     * Replaces the leading 0 of event types when events are built, and build() rejects zero or
     * negative values.
     */
    public abstract int getEventTypePrefix();

    public abstract long getCacheExpiryMillis();

    public abstract OkHttpClient getHttpClient();

    public abstract long getRequestTimeoutMillis();

    public abstract long getSessionTimeoutMillis();

    /**
     * A raw list that defaults to empty, and build() does not check its elements.
     */
    public abstract List getExcludedEvents();

    public abstract long getSendIntervalMillis();

    public abstract List getCommonCustomParams();

    public abstract int getEventTypeBase();

    public abstract boolean isTrackingEnabled();

    public abstract boolean isLoggingEnabled();

    public abstract boolean isConfigVersionReporting();

    @Nullable
    public abstract String getPartnerId();

    @Nullable
    public abstract String getInstallerId();

    @Nullable
    public abstract String getCampaignId();

    /**
     * Optional; when it is set, build() requires exactly sixteen ASCII letters or digits.
     */
    @Nullable
    public abstract String getUUID();

    public abstract int getEnvelopeCapacity();

    public abstract int getQueueCapacity();

    public abstract int getBuildVariant();

    /**
     * Minimum number of milliseconds between two UI-started events; Burger reads it on each
     * activity resume and the default is eight hours.
     */
    public abstract long getOpenUIInterval();

    /**
     * A source-only marker with no members, applied to the setBackendUrl parameter, with no effect
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BACKEND_URL {
    }

    /**
     * Creates a builder with default values set. GUID, profile ID, product code, event type prefix
     * and product version have to be set before {@link Builder#build()} is called.
     */
    public static Builder newDefaultBuilder() {
        // Every property without a default here, except the nullable ones, must still be set by
        // the caller, or autoBuild() throws for the missing properties. That includes primitives
        // such as themeId and productVersionCode.
        return new AutoValue_BurgerConfig.Builder()
                .setSendIntervalMillis(ONE_HOUR_MILLIS)
                .setEnvelopeCapacity(500)
                .setQueueCapacity(500)
                .setCommonCustomParams(Collections.emptyList())
                .setSessionTimeoutMillis(0)
                .setOpenUIInterval(EIGHT_HOURS_MILLIS)
                .setExcludedEvents(Collections.emptyList())
                .setEventTypeBase(5)
                .setBackendUrl("https://analytics.example")
                .setConfigVersionReporting(true)
                .setTrackingEnabled(false)
                .setLoggingEnabled(false)
                .setRetryCount(0)
                .setCacheExpiryMillis(TWELVE_HOURS_MILLIS)
                .setBuildVariant(0);
    }

    /**
     * Implemented by AutoValue; every setter returns the builder for chaining, and only build()
     * adds value checks on top of autoBuild().
     */
    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setAppId(String appId);

        public abstract Builder setGuid(String guid);

        public abstract Builder setApiKey(String apiKey);

        public abstract Builder setProfileId(String profileId);

        public abstract Builder setIdentity(SkyringIdentity identity);

        public abstract Builder setDeviceId(String deviceId);

        public abstract Builder setSku(String sku);

        public abstract Builder setProductCode(int productCode);

        public abstract Builder setProductName(String productName);

        public abstract Builder setProductVersion(String productVersion);

        public abstract Builder setProductVersionCode(int productVersionCode);

        public abstract Builder setThemeId(int themeId);

        public abstract Builder setUserAgent(String userAgent);

        public abstract Builder setRetryCount(int retryCount);

        public abstract Builder setEventTypePrefix(int base);

        public abstract Builder setCacheExpiryMillis(long cacheExpiryMillis);

        public abstract Builder setHttpClient(OkHttpClient httpClient);

        public abstract Builder setRequestTimeoutMillis(long requestTimeoutMillis);

        public abstract Builder setSessionTimeoutMillis(long sessionTimeoutMillis);

        public abstract Builder setExcludedEvents(List excludedEvents);

        public abstract Builder setSendIntervalMillis(long sendIntervalMillis);

        public abstract Builder setCommonCustomParams(List params);

        public abstract Builder setEventTypeBase(int base);

        public abstract Builder setTrackingEnabled(boolean trackingEnabled);

        public abstract Builder setLoggingEnabled(boolean loggingEnabled);

        public abstract Builder setBuildVariant(int buildVariant);

        public abstract Builder setPartnerId(String partnerId);

        public abstract Builder setInstallerId(String installerId);

        public abstract Builder setCampaignId(String campaignId);

        public abstract Builder setUUID(String uuid);

        public abstract Builder setConfigVersionReporting(boolean versionReporting);

        public abstract Builder setEnvelopeCapacity(int envelopeCapacity);

        public abstract Builder setQueueCapacity(int queueCapacity);

        public abstract Builder setOpenUIInterval(long openUIInterval);

        public abstract Builder setBackendUrl(@BACKEND_URL String backendUrl);

        /**
         * Generated build that only checks that non-nullable properties were set; build() wraps it
         * with the value checks.
         */
        public abstract BurgerConfig autoBuild();

        public final BurgerConfig build() {
            // autoBuild runs first, so a missing required property fails with its exception before
            // any check below.
            BurgerConfig config = autoBuild();

            // mandatory fields
            try {
                //noinspection ResultOfMethodCallIgnored
                UUID.fromString(config.getGuid());
            } catch (Exception ex) {
                // Any exception from the parse, whether from a null or a badly formed GUID,
                // becomes an IllegalStateException that keeps the cause.
                throw new IllegalStateException("GUID null or in invalid format", ex);
            }

            // isEmpty catches both null and the empty string.
            if (TextUtils.isEmpty(config.getProfileId())) {
                throw new IllegalStateException("Profile ID is not set");
            }

            // The check is skipped when no UUID is given; for example, abcd1234EFGH5678 passes,
            // while a 15-character or hyphenated value fails.
            if (config.getUUID() != null && !config.getUUID().matches("^[a-zA-Z0-9]{16}$")) {
                throw new IllegalStateException("UUID in invalid format. It has to match pattern: ^[a-zA-Z0-9]{16}$");
            }

            // Zero passes, and only negative codes are rejected.
            if (config.getProductCode() < 0) {
                throw new IllegalStateException("Product Code is not set");
            }

            // Unlike the product code, zero is rejected here, since 0 marks the unset prefix slot
            // in event types.
            if (config.getEventTypePrefix() <= 0) {
                throw new IllegalStateException("Product EventType Prefix is not set");
            }

            if (TextUtils.isEmpty(config.getProductVersion())) {
                throw new IllegalStateException("Product Version is not set");
            }

            // The checks run in order, and the first failure decides the exception message.
            return config;
        }

    }
}
