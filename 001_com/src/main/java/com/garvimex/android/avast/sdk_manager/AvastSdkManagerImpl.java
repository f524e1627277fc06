/*
 * Holds one shared antivirus manager that brings the partner SDKs up and switches the protection
 * features on. getInstance builds the manager on its first call and wires a group of gateways and
 * preference helpers to the given context. initialize and initSdkWithApiKey read the stored
 * partner key and initialise PartnerCommon if needed, then run initSdk. initSdk starts the
 * antivirus and URL-info SDKs, calls enableFeatures, and queues a six-hourly virus-definition
 * update job once. All state is shared through SharedPreferences keys such as "api_key",
 * "app_shield_feature", "file_shield_feature", "web_shield_feature", "vps_feature" and
 * "is_vps_update_scheduled".
 */
package com.garvimex.android.avast.sdk_manager;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.avast.android.partner.common.PartnerCommon;
import com.avast.android.partner.common.PartnerCommonConfig;
import com.avast.android.sdk.antivirus.partner.AvSdk;
import com.avast.android.sdk.antivirus.partner.AvSdkConfig;
import com.avast.android.sdk.urlinfo.partner.URLInfo;
import com.avast.android.sdk.urlinfo.partner.URLInfoConfig;
import com.garvimex.android.avast.gateway.FeatureGatewayImpl;
import com.garvimex.android.avast.helper.AvastAntivirusPreferenceHelper;
import com.garvimex.android.avast.helper.RNApplicationUninstallReceiver;
import com.garvimex.android.avast.manual_scan.ScanService;
import com.garvimex.android.avast.schedule_scan.ScheduledScanManagerImpl;
import com.garvimex.android.avast.schedule_scan.gateway.ScheduleScanGatewayImpl;
import com.garvimex.android.avast.virus_def.VirusDefUpdateManagerImpl;
import com.garvimex.android.avast.virus_def.VirusDefUpdateWorker;
import com.garvimex.android.avast.virus_def.gateway.VirusDefUpdateGatewayImpl;
import com.garvimex.android.avast.webshield.RNAccessibilityUtils;
import com.garvimex.android.avast.webshield.RNWebShieldAccessibilityService;
import com.garvimex.android.notification.channel.NotificationChannelGateway;
import com.garvimex.android.notification.channel.NotificationChannelGatewayImpl;
import com.garvimex.android.util.bugtracker.BugTracker;

import java.util.concurrent.TimeUnit;

public class AvastSdkManagerImpl implements AvastSdkManager {

    /**
     * Shared instance, created by the first getInstance call and returned unchanged afterwards.
     */
    public static AvastSdkManagerImpl instance;
    /**
     * Scan manager created with the instance and handed to the schedule-scan gateway.
     */
    public static ScheduledScanManagerImpl scheduledScanManager;

    public Context context;
    public FeatureGatewayImpl featureGateway;
    public AvastAntivirusPreferenceHelper preferenceHelper;
    public ScheduleScanGatewayImpl scheduleScanGateway;
    public NotificationChannelGatewayImpl notificationChannelGateway;
    public VirusDefUpdateGatewayImpl virusDefUpdateGateway;
    /**
     * Receiver for package removals; it stays null until enableFeatures registers it.
     */
    private RNApplicationUninstallReceiver uninstallReceiver;

    /**
     * Only the first call uses applicationContext. Later calls return the existing instance and
     * ignore the argument. The context must be the Application object itself, because
     * initSdkWithApiKey casts it to Application.
     */
    public static AvastSdkManagerImpl getInstance(Context applicationContext) {
        if (instance == null) {
            scheduledScanManager = new ScheduledScanManagerImpl(applicationContext);
            FeatureGatewayImpl featureGateway = new FeatureGatewayImpl();
            featureGateway.context = applicationContext;
            AvastAntivirusPreferenceHelper preferenceHelper = new AvastAntivirusPreferenceHelper(applicationContext);
            ScheduleScanGatewayImpl scheduleScanGateway = new ScheduleScanGatewayImpl(
                    new AvastAntivirusPreferenceHelper(applicationContext),
                    scheduledScanManager);
            NotificationChannelGatewayImpl notificationChannelGateway = NotificationChannelGateway.Factory.create(applicationContext);
            VirusDefUpdateGatewayImpl virusDefUpdateGateway = new VirusDefUpdateGatewayImpl(new VirusDefUpdateManagerImpl(applicationContext));
            instance = new AvastSdkManagerImpl();
            instance.context = applicationContext;
            instance.featureGateway = featureGateway;
            instance.preferenceHelper = preferenceHelper;
            instance.scheduleScanGateway = scheduleScanGateway;
            instance.notificationChannelGateway = notificationChannelGateway;
            instance.virusDefUpdateGateway = virusDefUpdateGateway;
        }
        return instance;
    }

    public final void initialize() {
        initSdkWithApiKey();
    }

    public final void initSdkWithApiKey() {
        // If the SDK is already enabled, only the features are re-applied and no initialisation is
        // repeated.
        if (isAvSdkReady()) {
            enableFeatures();
            return;
        }
        // A missing key stops initialisation silently. So does an empty or whitespace-only key:
        // for example, "  " trims to "" and the method returns here.
        String apiKey = preferenceHelper.preferences.sharedPreferences.getString("api_key", null);
        if (apiKey == null || apiKey.trim().isEmpty()) {
            return;
        }
        try {
            PartnerCommon.getInstance();
            // If PartnerCommon is already initialised, its setup is skipped and only the SDKs are
            // started. Either way, this path reaches initSdk only after PartnerCommon is up.
            if (PartnerCommon.initialized) {
                initSdk();
            } else {
                new PartnerCommonConfig();
                PartnerCommonConfig partnerConfig = new PartnerCommonConfig.PartnerCommonConfigBuilder().config;
                // The stored key is used as the partner id for PartnerCommon.
                partnerConfig.partnerId = apiKey;
                if (apiKey.isEmpty()) {
                    throw new IllegalArgumentException("API Key most not be empty.");
                }
                // This cast succeeds only when the stored context is the Application instance.
                PartnerCommon.getInstance().init2((Application) context, partnerConfig);
                PartnerCommon.getInstance();
                initSdk();
            }
        } catch (IllegalStateException e) {
            BugTracker.getInstance().recordError("An Exception occured during sdk initialization", e);
        }
    }

    /**
     * The steps run in a fixed order: antivirus SDK, URL-info SDK, then enableFeatures. An
     * exception at any step skips the later steps of the try block; it is recorded, not thrown.
     */
    public final void initSdk() {
        try {
            AvSdkConfig.Builder builder = new AvSdkConfig.Builder();
            builder.setCommunityIQEnabled(true);
            AvSdk.init(context, builder.build());
            Application application = (Application) context.getApplicationContext();
            URLInfoConfig.Builder urlInfoBuilder = new URLInfoConfig.Builder();
            urlInfoBuilder.setPartnerKey("YOUR_URLINFO_API_KEY");
            // The key is read back from the builder. A null key becomes an IllegalStateException,
            // which the catch below records.
            String urlInfoApiKey = urlInfoBuilder.getPartnerKey();
            if (urlInfoApiKey == null) {
                throw new IllegalStateException("API Key is not assigned");
            }
            URLInfo.INSTANCE.initialize(application, new URLInfoConfig(0L, urlInfoApiKey));
            enableFeatures();
        } catch (Exception e) {
            BugTracker.getInstance().recordError("An Exception occured during sdk initialization", e);
        }
        // Runs after the try block whether or not setup succeeded.
        // The update job is queued only while the SDK reports ready. The preference flag prevents
        // re-enqueueing on later calls and after restarts.
        if (isAvSdkReady()) {
            VirusDefUpdateManagerImpl virusDefUpdateManager = virusDefUpdateGateway.getUpdateManager();
            AvastAntivirusPreferenceHelper updatePreferenceHelper = virusDefUpdateManager.getPreferenceHelper();
            if (!updatePreferenceHelper.preferences.sharedPreferences.getBoolean("is_vps_update_scheduled", false)) {
                // Each update run is at least 6 hours apart, and the tag allows the job to be
                // looked up or cancelled as a group.
                PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(VirusDefUpdateWorker.class, 6L, TimeUnit.HOURS)
                        .addTag("VpsUpdateWorker")
                        .build();
                WorkManagerImpl workManager = virusDefUpdateManager.getWorkManager();
                if (workManager != null) {
                    // With KEEP, an existing job of the same unique name is left in place instead
                    // of being replaced.
                    workManager.enqueueUniquePeriodicWork("VpsUpdateWorker", ExistingPeriodicWorkPolicy.KEEP, request);
                }
            }
            updatePreferenceHelper.preferences.putBoolean("is_vps_update_scheduled", true);
        }
    }

    /**
     * An IllegalStateException from the SDK check is treated as "not ready", so callers get false
     * instead of an exception.
     */
    public final boolean isAvSdkReady() {
        try {
            return AvSdk.isEnabled();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Whether the app shield scans newly installed apps: the stored "app_shield_feature", on by
     * default as in enableFeatures.
     */
    public final boolean isScanEnabled() {
        return scheduleScanGateway.preferenceHelper.preferences.sharedPreferences.getBoolean("app_shield_feature", true);
    }

    /**
     * The method can run many times, from initSdkWithApiKey or initSdk, so each step must tolerate
     * repetition. Preference defaults: app shield on, file shield off, web shield off.
     */
    public final void enableFeatures() {
        // The values 1 and 1 are PackageManager's COMPONENT_ENABLED_STATE_ENABLED and
        // DONT_KILL_APP. Both services are enabled without restarting the app.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, ScanService.class), 1, 1);
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, RNWebShieldAccessibilityService.class), 1, 1);
        // The antivirus notification channels are created before any shield that might post
        // notifications is turned on.
        notificationChannelGateway.createAntivirusChannels();
        if (scheduleScanGateway.preferenceHelper.preferences.sharedPreferences.getBoolean("app_shield_feature", true)) {
            scheduleScanGateway.setAppShieldEnabled(true);
        }
        // The file shield is off by default and is switched on only when the user has stored true.
        if (scheduleScanGateway.preferenceHelper.preferences.sharedPreferences.getBoolean("file_shield_feature", false)) {
            scheduleScanGateway.setFileShieldEnabled(true);
        }
        // The package-removal receiver is registered on the first call only and kept for later
        // calls.
        if (uninstallReceiver == null) {
            RNApplicationUninstallReceiver receiver = new RNApplicationUninstallReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_REMOVED");
            filter.addDataScheme("package");
            featureGateway.context.registerReceiver(receiver, filter);
            uninstallReceiver = receiver;
        }
        // Web shield is turned on only when both hold: the user enabled it, and the accessibility
        // service is active in system settings.
        if (preferenceHelper.preferences.sharedPreferences.getBoolean("web_shield_feature", false)
                && RNAccessibilityUtils.isAccessibilityServiceEnabled(context)) {
            setWebShieldEnabled(true);
        }
        // Set on every call, marking the virus-definition feature as enabled.
        preferenceHelper.preferences.putBoolean("vps_feature", true);
    }

    /**
     * The preference is written first, so it reflects the request even when the service turns out
     * to be running already.
     */
    public final void setWebShieldEnabled(boolean enabled) {
        preferenceHelper.preferences.putBoolean("web_shield_feature", enabled);
        if (enabled) {
            Context gatewayContext = featureGateway.context;
            ActivityManager activityManager = (ActivityManager) gatewayContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Start the web shield service only if it is not already running
            for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                if (RNWebShieldAccessibilityService.class.getName().equals(info.service.getClassName())) {
                    return;
                }
            }
            gatewayContext.startService(new Intent(gatewayContext, RNWebShieldAccessibilityService.class));
            return;
        }
        // Disabling stops the service but leaves its component enabled.
        Context gatewayContext = featureGateway.context;
        gatewayContext.stopService(new Intent(gatewayContext, RNWebShieldAccessibilityService.class));
    }
}
