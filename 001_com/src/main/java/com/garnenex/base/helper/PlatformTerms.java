package com.garnenex.base.helper;

import android.content.Context;

import com.garnenex.base.helper.provider.ConfigSource;
import com.garnenex.base.helper.provider.MetadataTenantProvider;

/**
 * Builds the URL of the terms of use page, for the tenant like the privacy page.
 */
public class PlatformTerms extends PrivacyUrlBuilder {
    public PlatformTerms(ConfigSource settings) {
        super(settings);
    }

    public static PlatformTerms create(Context context) {
        return new PlatformTerms(MetadataTenantProvider.create(context));
    }

    @Override
    protected String basePath() {
        return "/terms";
    }
}
