package com.bridato.syncdrive.android.model.appfeedback;

import com.bridato.syncdrive.android.model.appfeedback.utils.Utilities;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Facts about this app and installation that every feedback report carries.
 */
@Singleton
public class GlobalInfo {
    public final ApiConfigManager apiConfigManager;
    public final String apiKey;
    public final Installation installation;
    public final Utilities utilities;

    @Inject
    public GlobalInfo(ApiConfigManager apiConfigManager, String apiKey, Installation installation,
            Utilities utilities) {
        this.apiConfigManager = apiConfigManager;
        this.apiKey = apiKey;
        this.installation = installation;
        this.utilities = utilities;
    }

    public String getPackageName() {
        return utilities.ctx.getPackageName();
    }

    public String getInstallationId() {
        return installation.getInstallationId();
    }
}
