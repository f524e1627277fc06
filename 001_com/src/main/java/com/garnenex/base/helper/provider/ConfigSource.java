package com.garnenex.base.helper.provider;

/**
 * The tenant and the site that web pages such as the privacy policy are built from.
 */
public interface ConfigSource {
    String getTenantId();

    String getSettingValue();
}
