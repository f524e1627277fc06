package com.garnenex.base.helper;

import android.content.Context;

import com.garnenex.base.helper.provider.ConfigSource;
import com.garnenex.base.helper.provider.MetadataTenantProvider;
import com.garnenex.common.util.Maybe;

/**
 * Builds the URL of the privacy page, with the tenant id as an optional query parameter.
 */
public class PrivacyUrlBuilder {
    public ConfigSource settings;

    public PrivacyUrlBuilder(ConfigSource settings) {
        this.settings = settings;
    }

    public static PrivacyUrlBuilder create(Context context) {
        return new PrivacyUrlBuilder(MetadataTenantProvider.create(context));
    }

    /**
     * For base URL B (the API site) and tenant "t1" this gives B + "/privacy/?tenant_id=t1"; without a tenant, B
     * + "/privacy".
     */
    public String getUrl() {
        return settings.getSettingValue() + buildQuery();
    }

    private String buildQuery() {
        String base = basePath();
        final Maybe<String> tenant = tenantIdValue();

        if (tenant.hasValue()) {
            base += String.format("/?%s=%s", "tenant_id", tenant.getValue());
        }
        return base;
    }

    /**
     * A null tenant id drops the query entirely; an empty one still yields "tenant_id=".
     */
    private Maybe<String> tenantIdValue() {
        String value = settings.getTenantId();
        return null == value ? Maybe.<String>nothing() : Maybe.just(value);
    }

    /**
     * Subclasses may override the path; the tenant query is appended after it.
     */
    protected String basePath() {
        return "/privacy";
    }
}
