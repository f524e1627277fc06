package com.garvimex.android.avast.common;

import android.app.Application;
import android.content.Context;

import com.avast.android.partner.common.PartnerCommon;
import com.avast.android.partner.common.PartnerCommonConfig;
import com.garvimex.android.avast.common.helper.AvastPartnerSdkPreferenceHelper;
import com.garvimex.util.PreferenceHelper;

/**
 * Starts the partner common library once per process with the stored "api_key" as partner id.
 * Without a stored key nothing is started.
 */
public class AvastPartnerSdkManagerImp implements AvastPartnerSdkManager {

    public final Context context;
    public final AvastPartnerSdkPreferenceHelper preferenceHelper;

    public AvastPartnerSdkManagerImp(Context context, AvastPartnerSdkPreferenceHelper preferenceHelper) {
        this.context = context.getApplicationContext();
        this.preferenceHelper = preferenceHelper;
    }

    @Override
    public final synchronized void initialize() {
        if (PartnerCommon.initialized) {
            return;
        }
        String apiKey = new PreferenceHelper(context).getString("api_key");
        if (apiKey == null || apiKey.trim().isEmpty()) {
            return;
        }
        PartnerCommonConfig config = new PartnerCommonConfig.PartnerCommonConfigBuilder().config;
        config.partnerId = apiKey;
        PartnerCommon.getInstance().init2((Application) context, config);
    }
}
