/*
 * Shows a Wootric NPS survey from an Activity when the NPS_SURVEY feature toggle is on. The survey
 * carries device OS details and, when they are non-empty, the tenant and device ids from
 * CoreMetadata.
 */
package com.garnenex.lean.survey.nps;

import android.app.Activity;
import android.os.Build;

import com.garnenex.base.data.device.FeatureToggles;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.helper.LogTag;
import com.garnenex.common.util.StringUtils;
import com.garnenex.lean.features.LeanFeature;
import com.garnenex.setting.AppConfig;
import com.wootric.androidsdk.Wootric;

import java.util.HashMap;

public class WootricSurvey implements SurveyTrigger
{
    private static final LogTag LOG = new LogTag(SurveyTrigger.class);

    private Activity activity;
    private FeatureToggles settings;
    private CoreMetadata metadata;

    public WootricSurvey(Activity activity, FeatureToggles settings, CoreMetadata metadata)
    {
        this.activity = activity;
        this.settings = settings;
        this.metadata = metadata;
    }

    public void show()
    {
        boolean hasSurvey = settings.isEnabled(LeanFeature.NPS_SURVEY.key);
        // Wootric.init receives the activity, so a null or finishing activity, or a disabled
        // toggle, ends the call before the SDK is touched.
        if (!hasSurvey || activity == null || activity.isFinishing())
        {
            return;
        }
        Wootric wootric = Wootric.init(activity,
            AppConfig.getWootricClientId(), AppConfig.getWootricClientSecret(), AppConfig.getWootricAccountToken());
        // Capacity 4 matches the most keys this method adds: OS, OS version, tenant id and device
        // id.
        HashMap<String, String> properties = new HashMap<>(4);
        properties.put("Device OS", "Android");
        properties.put("Device OS Version", Build.VERSION.RELEASE);

        String tenantId = this.metadata.getTenantId();
        if (StringUtils.notEmpty(tenantId))
        {
            properties.put("Tenant Id", tenantId);
        }

        String deviceId = metadata.getDeviceId();
        if (StringUtils.notEmpty(deviceId))
        {
            // The device id is set as both the end-user email and the external id; when it is
            // empty, neither is set and no Device Id property is added.
            wootric.setEndUserEmail(deviceId);
            wootric.setEndUserExternalId(deviceId);
            properties.put("Device Id", deviceId);
        }
        // Properties are set before survey() is called, so the survey carries them.
        wootric.setProperties(properties);
        wootric.survey();
    }
}
