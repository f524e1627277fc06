package com.garnenex.base.helper;

import android.content.Context;

import com.garnenex.base.helper.provider.ConfigSource;
import com.garnenex.base.helper.provider.MetadataTenantProvider;

/**
 * Builds the URL of the live help terms page, for the tenant like the privacy page.
 */
public class LiveHelpTerms extends PrivacyUrlBuilder {
    public LiveHelpTerms(ConfigSource settings) {
        super(settings);
    }

    public static LiveHelpTerms create(Context context) {
        return new LiveHelpTerms(MetadataTenantProvider.create(context));
    }

    @Override
    protected String basePath() {
        return "/live-help-terms";
    }
}
