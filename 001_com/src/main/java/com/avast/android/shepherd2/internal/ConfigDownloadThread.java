/*
 * Runs a background loop that, on each wakeup, decides whether a remote configuration fetch is
 * due. When it is, the loop builds a protobuf device profile from DeviceInfo, the stored prefs and
 * the params of the registered SDKs, posts it Base64-encoded through ApiClient2, and stores the
 * response metadata and next update time in ShepherdPrefs. Callers wake the loop by releasing
 * wakeupSignal, and they force an attempt outside the schedule by incrementing forceUpdateCount
 * before releasing. A downloaded body goes to the listener behind listenerRef through
 * updateConfig, and a failure goes through notifyError. A finished pass ends with an
 * UPDATE_ATTEMPT_FINISHED broadcast to the app's own package, whose extras say whether a fallback
 * update should be scheduled or cancelled.
 */
package com.avast.android.shepherd2.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.avast.android.partner.common.proto.ApiClient2;
import com.avast.android.partner.common.proto.DeviceInfo;
import com.avast.android.partner.common.proto.PartnerMessage;
import com.avast.android.partner.common.proto.ShepherdPrefs;
import com.avast.android.shepherd2.LH;
import com.avast.android.shepherd2.Shepherd2;
import com.avast.android.shepherd2.Shepherd2Config;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

import okio.ByteString;

import retrofit2.Call;
import retrofit2.Response;

/**
 * run loops with no exit condition, so the fields below are shared between whoever creates and
 * starts the thread and the loop itself.
 */
public class ConfigDownloadThread extends Thread {

    /**
     * Shared source for the random jitter added to the server TTL when the next update time is
     * computed.
     */
    public static final Random RANDOM = new Random();

    /**
     * Starts with zero permits, so the loop blocks until someone releases. Each release lets
     * exactly one pass run, and several releases queue up as several passes.
     */
    public final Semaphore wakeupSignal = new Semaphore(0);

    /**
     * used for forcing immediate update
     */
    public final AtomicInteger forceUpdateCount = new AtomicInteger(0);

    /**
     * Holds the application context rather than the one passed in, so a short-lived context is not
     * retained by this long-running thread.
     */
    public final Context context;
    public final ShepherdPrefs prefs;
    /**
     * Overwritten with the configured server on every download attempt, just before ApiClient2 is
     * created with it.
     */
    public String serverUrl;

    /**
     * A weak reference, so this thread does not keep the listener alive. If the listener has been
     * collected, results are simply not delivered.
     */
    public WeakReference<ConfigDownloader.ConfigDownloadListener> listenerRef = null;
    /**
     * Handed to ApiClient2.getInstance together with serverUrl for every request.
     */
    public final OkHttpClient httpClient;

    public ConfigDownloadThread(Context context, OkHttpClient httpClient) {
        this.context = context.getApplicationContext();
        prefs = ShepherdPrefs.getInstance(context);
        this.httpClient = httpClient;
    }

    /**
     * Reads the main Shepherd2 params first. Only when that value is null or empty does it scan
     * the bundles of the registered SDKs in map iteration order and take the first non-empty
     * value. If nothing is found, the main value is returned, which may be defValue, null or "".
     * With a non-empty defValue and the key absent, the fallback is never reached.
     */
    public static String getBundleString(String key, String defValue) {
        String value = Shepherd2.params.getString(key, defValue);
        if (TextUtils.isEmpty(value)) {
            // fall back to the params of the registered SDKs
            Map<Shepherd2.Sdk, Bundle> extraBundles = Shepherd2.getRegisteredParams();
            if (extraBundles != null) {
                for (Bundle bundle : extraBundles.values()) {
                    String tmp = bundle.getString(key, defValue);
                    if (!TextUtils.isEmpty(tmp)) {
                        value = tmp;
                        break;
                    }
                }
            }
        }
        return value;
    }

    @Override
    public final void run() {
        while (true) {
            try {
                // Each permit consumed here is one pass. A pass always goes on to the due check
                // and ends in a broadcast, even when no download is made.
                wakeupSignal.acquire();
            } catch (InterruptedException e) {
                // go on with the attempt only if a server is defined
                if (TextUtils.isEmpty(ConfigDownloadThread.getBundleString("intent.extra.internal.SHEPHERD2_SERVER", ""))) {
                    // After an interrupt with no server configured, the loop goes back to waiting
                    // without a pass or a broadcast. With a server configured, the interrupt
                    // counts as a wakeup.
                    continue;
                }
            }

            // we've been woken up
            boolean forceUpdate = false;
            // Each pass consumes at most one force request. Three increments followed by three
            // releases therefore give three forced passes.
            if (forceUpdateCount.get() > 0) {
                forceUpdateCount.decrementAndGet();
                forceUpdate = true;
            }

            // Stays empty when the update is not due, so the broadcast then carries neither the
            // schedule nor the cancel flag.
            Bundle attemptFinishedExtras = new Bundle();
            // Due when no next time is stored (-1) or the stored time is not in the future. For
            // example, a time stored 1000 ms ahead skips the attempt unless it is forced.
            if (!(prefs.prefs.getLong("shepherdNextUpdateTime", -1) > System.currentTimeMillis())
                    || forceUpdate) { // only if due or a forced update is requested
                boolean errorOccurred = true;
                // With network use switched off, the pass counts as a non-error, which leads to
                // the cancel-fallback flag.
                if (!prefs.prefs.getBoolean("shepherdNetworkConnectionsEnabled", true)) {
                    LH.log.debug("Skipping download new config, network connection is disabled");
                    // not an error, no download was attempted
                    errorOccurred = false;

                } else {
                    LH.log.debug("Downloading new config...");

                    // server URL from the shepherd params or from the params of a registered SDK
                    String shepherd2Server = ConfigDownloadThread.getBundleString("intent.extra.internal.SHEPHERD2_SERVER", "");
                    // A server must be configured before a due attempt. Otherwise the exception
                    // leaves run.
                    if (TextUtils.isEmpty(shepherd2Server)) {
                        throw new IllegalStateException("No Shepherd 2 URL defined.");
                    }
                    serverUrl = shepherd2Server;

                    PartnerMessage message = null;
                    // A non-empty original IP switches the request to the forwarder header further
                    // down.
                    String originalIp = ConfigDownloadThread.getBundleString("intent.extra.common.ORIGINAL_IP", null);
                    String tags = prefs.prefs.getString("shepherdTags", "");
                    // split on "" yields a single empty element, which is why the set is filled
                    // only for a non-empty string. For example, "a,b" gives {"a","b"} and "" gives
                    // {}.
                    String[] tagsArray = tags.split(",");
                    HashSet<String> tagsSet = new HashSet<>();
                    if (!TextUtils.isEmpty(tags)) {
                        Collections.addAll(tagsSet, tagsArray);
                    }
                    DeviceInfo deviceInfo = new DeviceInfo(context, tagsSet);
                    // Without a profile id, no message is built at all. The attempt is then logged
                    // as skipped and not treated as an error.
                    if (!TextUtils.isEmpty(deviceInfo.profileId)) {
                        // compose protobuf message
                        PartnerMessage.Builder builder = new PartnerMessage.Builder();
                        HashSet<String> deviceTags = deviceInfo.sdkSet;
                        if (deviceTags != null && !deviceTags.isEmpty()) {
                            builder.tags.addAll(deviceInfo.sdkSet);
                        }
                        List features = deviceInfo.licenceFeatures;
                        if (features != null && !features.isEmpty()) {
                            builder.activeFeatures.addAll(deviceInfo.licenceFeatures);
                        }
                        long dayCount = deviceInfo.daysSinceInstall;
                        // DeviceInfo uses -1 to mean "unknown" for this and most of the numeric
                        // fields below. Those fields are left unset so they are absent from the
                        // message.
                        if (dayCount != -1) {
                            builder.installationAge = dayCount;
                        }
                        int sessionCount = deviceInfo.licenceType;
                        if (sessionCount != -1) {
                            builder.licenseType = (long) sessionCount;
                        }
                        int launchCount = deviceInfo.deviceType;
                        if (launchCount != -1) {
                            builder.deviceType = (long) launchCount;
                        }
                        int rating = deviceInfo.productResearchEnabled;
                        if (rating != -1) {
                            builder.isProductDevelopmentResearchEnabled = (long) rating;
                        }
                        int level = deviceInfo.salesOnlineContentEnabled;
                        if (level != -1) {
                            builder.isSalesOnlineContentEnabled = (long) level;
                        }
                        int score = deviceInfo.thirdPartyAnalyticsEnabled;
                        if (score != -1) {
                            builder.isThirdPartyAnalyticsEnabled = (long) score;
                        }
                        List groups = deviceInfo.otherAppsActiveFeatures;
                        if (groups != null && !groups.isEmpty()) {
                            builder.otherAppsActiveFeatures.addAll(deviceInfo.otherAppsActiveFeatures);
                        }
                        long lastSeenTime = deviceInfo.configId;
                        if (lastSeenTime != -1L) {
                            builder.configurationId = lastSeenTime;
                        }
                        if (!TextUtils.isEmpty(deviceInfo.configName)) {
                            builder.configurationName = deviceInfo.configName;
                        }
                        String flavor = deviceInfo.mobileAppAlphaLicenseType;
                        if (flavor != null) {
                            builder.mobileAppAlphaLicenseType = flavor;
                        }
                        List entryList = deviceInfo.campaignsVersion;
                        // The list is accepted only when it holds no null element, so the Wire
                        // null check on the next lines cannot fail.
                        if (entryList != null && !entryList.contains(null)) {
                            ArrayList entries = deviceInfo.campaignsVersion;
                            Internal.checkElementsNotNull(entries);
                            builder.campaignLibrary = entries;
                        }
                        if (!TextUtils.isEmpty(deviceInfo.segments)) {
                            builder.activeSegments = deviceInfo.segments;
                        }
                        TelephonyManager telephonyManager = (TelephonyManager) deviceInfo.appContext.getSystemService(Context.TELEPHONY_SERVICE);
                        // Any non-null SIM operator name is sent, including an empty one.
                        if (telephonyManager != null && telephonyManager.getSimOperatorName() != null) {
                            builder.mobileCarrier = telephonyManager.getSimOperatorName();
                        }
                        if (!TextUtils.isEmpty(deviceInfo.profileId)) {
                            builder.profileId = deviceInfo.profileId;
                        }
                        if (!TextUtils.isEmpty(deviceInfo.installationGuid)) {
                            builder.amsGuid = deviceInfo.installationGuid;
                        }
                        // A default locale of en_US, for example, becomes "en-us" here and "en" as
                        // the language code.
                        builder.osRegionalSettings = Locale.getDefault().toString().toLowerCase(Locale.US).replace('_', '-');
                        builder.programLanguageIsoCode = Locale.getDefault().getLanguage();
                        builder.mobileOsVersion = Build.VERSION.RELEASE;
                        // Read under propsLock so the five build fields come from one
                        // consistent snapshot.
                        synchronized (DeviceInfo.propsLock) {
                            builder.androidBuildApiLevel = (long) DeviceInfo.sdkVersion;
                            builder.androidBuildBrand = DeviceInfo.brand;
                            builder.androidBuildNumber = DeviceInfo.buildId;
                            builder.deviceManufacturer = DeviceInfo.manufacturer;
                            builder.deviceModel = DeviceInfo.model;
                        }
                        if (!TextUtils.isEmpty(deviceInfo.partnerId)) {
                            builder.partnerId = deviceInfo.partnerId;
                        }
                        if (!TextUtils.isEmpty(deviceInfo.referrer)) {
                            builder.mobileReferer = deviceInfo.referrer;
                        }
                        if (!TextUtils.isEmpty(deviceInfo.uuid)) {
                            builder.uuid = deviceInfo.uuid;
                        }
                        if (!TextUtils.isEmpty(deviceInfo.avgMachineId)) {
                            builder.avgHardwareId = deviceInfo.avgMachineId;
                        }
                        if (!TextUtils.isEmpty(deviceInfo.testVariants)) {
                            builder.activeTests = deviceInfo.testVariants;
                        }
                        // Unlike the fields around it, this compares only against "", so a null
                        // id is passed through.
                        if (!"".equals(deviceInfo.appsFlyerId)) {
                            builder.appsFlyerId = deviceInfo.appsFlyerId;
                        }
                        // Always set, with no sentinel check, unlike the neighbouring fields.
                        builder.configurationVersion = (long) deviceInfo.configVersion;
                        long referenceTime = deviceInfo.installTimestamp;
                        // For the install timestamp, 0 rather than -1 marks "absent".
                        if (referenceTime != 0L) {
                            builder.installationTimestamp = referenceTime;
                        }
                        if (!TextUtils.isEmpty(deviceInfo.packageName)) {
                            builder.applicationId = deviceInfo.packageName;
                        }
                        if (deviceInfo.licenseSubscriptionLength != -1) {
                            builder.licenseSubscriptionLength = (long) deviceInfo.licenseSubscriptionLength;
                        }
                        int mode = deviceInfo.thirdPartyOfferEnabled;
                        if (mode != -1) {
                            builder.isThirdPartyOfferEnabled = (long) mode;
                        }
                        long endTime = deviceInfo.licenceExpirationTimestamp;
                        if (endTime != -1L) {
                            // whole days left until the end time
                            builder.remainingDaysUntilExpiration = (long) (int) TimeUnit.MILLISECONDS.toDays(endTime - System.currentTimeMillis());
                        }
                        builder.platform = "Android";
                        builder.eulaAccepted = deviceInfo.eulaAccepted;
                        String packageName = deviceInfo.appContext.getPackageName();
                        try {
                            // If the package cannot be found, the version fields are left out and
                            // the message is still sent.
                            deviceInfo.populateAppVersion(builder, packageName);
                        } catch (PackageManager.NameNotFoundException e) {
                            // package info is left out
                        }
                        if (DeviceInfo.mobileSecurityApps.contains(null) || DeviceInfo.antivirusApps.contains(null)) {
                            BaseBundle shepherdParams = Shepherd2.params;
                            // A key that is present with a null value only logs a warning and
                            // leaves vpsVersion as it was.
                            if (shepherdParams.containsKey("intent.extra.ams.VPS_VERSION")) {
                                String vpsVersion = shepherdParams.getString("intent.extra.ams.VPS_VERSION");
                                if (vpsVersion != null) {
                                    builder.vpsVersion = vpsVersion;
                                } else {
                                    LH.log.warn("Params bundle has VPS version key but null value");
                                }
                            }
                        }
                        Shepherd2.App.SECURELINE.equals(null);
                        Shepherd2.App.HMA.equals(null);
                        Shepherd2.App.AVG_SECURE_VPN.equals(null);
                        Shepherd2.App.BATTERY_SAVER.equals(null);
                        DeviceInfo.cleanerApps.contains(null);
                        Shepherd2.App.WIFI_FINDER.equals(null);
                        Shepherd2.App.PASSWORD_MANAGER.equals(null);
                        Shepherd2.App.AVG_ALARM_CLOCK_XTREME.equals(null);

                        // params of the registered SDKs
                        Map<Shepherd2.Sdk, Bundle> registeredParams = Shepherd2.getRegisteredParams();
                        // A VPS version found in the AV_SDK params is written after the one from
                        // the main params, so it wins when both exist.
                        BaseBundle avSdkParams = registeredParams.get(Shepherd2.Sdk.AV_SDK);
                        if (avSdkParams != null) {
                            // A registered SDK without an API key is still sent, with an empty
                            // key. The same holds for each SDK block below.
                            builder.androidAvSdkApiKey = avSdkParams.getString("intent.extra.common.API_KEY", "");
                            if (avSdkParams.containsKey("intent.extra.ams.VPS_VERSION")) {
                                String vpsVersion = avSdkParams.getString("intent.extra.ams.VPS_VERSION");
                                if (vpsVersion != null) {
                                    builder.vpsVersion = vpsVersion;
                                } else {
                                    LH.log.warn("Params bundle has VPS version key but null value");
                                }
                            }
                            builder.usedSdks.add("AV_SDK");
                            String sdkVersion = avSdkParams.getString("intent.extra.common.SDK_VERSION");
                            if (!TextUtils.isEmpty(sdkVersion)) {
                                builder.avSdkVersion = sdkVersion;
                            }
                        }
                        BaseBundle atSdkParams = registeredParams.get(Shepherd2.Sdk.AT_SDK);
                        if (atSdkParams != null) {
                            builder.androidAatSdkApiKey = atSdkParams.getString("intent.extra.common.API_KEY", "");
                            builder.usedSdks.add("AT_SDK");
                        }
                        BaseBundle hnsSdkParams = registeredParams.get(Shepherd2.Sdk.HNS_SDK);
                        if (hnsSdkParams != null) {
                            builder.androidHnsSdkApiKey = hnsSdkParams.getString("intent.extra.common.API_KEY", "");
                            builder.usedSdks.add("HNS_SDK");
                            String sdkVersion = hnsSdkParams.getString("intent.extra.common.SDK_VERSION");
                            if (!TextUtils.isEmpty(sdkVersion)) {
                                builder.hnsSdkVersion = sdkVersion;
                            }
                        }
                        BaseBundle awfSdkParams = registeredParams.get(Shepherd2.Sdk.AWF_SDK);
                        if (awfSdkParams != null) {
                            builder.androidAwfSdkApiKey = awfSdkParams.getString("intent.extra.common.API_KEY", "");
                            builder.usedSdks.add("AWF_SDK");
                        }
                        BaseBundle feedSdkParams = registeredParams.get(Shepherd2.Sdk.FEED_SDK);
                        if (feedSdkParams != null) {
                            builder.androidFeedSdkApiKey = feedSdkParams.getString("intent.extra.common.API_KEY", "");
                            builder.usedSdks.add("FEED_SDK");
                        }
                        BaseBundle urliSdkParams = registeredParams.get(Shepherd2.Sdk.URLI_SDK);
                        if (urliSdkParams != null) {
                            builder.androidUrlInfoSdkApiKey = urliSdkParams.getString("intent.extra.common.API_KEY", "");
                            // For URLI_SDK, a missing version is sent as "", unlike the other
                            // SDKs, whose versions are set only when non-empty.
                            builder.androidUrlInfoSdkVersion = urliSdkParams.getString("intent.extra.common.SDK_VERSION", "");
                            builder.usedSdks.add("URLI_SDK");
                        }
                        BaseBundle slSdkParams = registeredParams.get(Shepherd2.Sdk.SL_SDK);
                        if (slSdkParams != null) {
                            builder.usedSdks.add("SL_SDK");
                            String sdkVersion = slSdkParams.getString("intent.extra.common.SDK_VERSION");
                            if (!TextUtils.isEmpty(sdkVersion)) {
                                builder.aslblSdkVersion = sdkVersion;
                            }
                        }
                        // default product when only SDKs are registered
                        if (builder.product == null) {
                            List<String> sdks = builder.usedSdks;
                            if (sdks != null && !sdks.isEmpty()) {
                                builder.product = 120L;
                            }
                        }
                        ByteString unknownFields = builder.buildUnknownFields();
                        // Built from the builder together with its unknown fields, so those fields
                        // are carried over into the message.
                        message = new PartnerMessage(builder, unknownFields);
                    }
                    if (message == null) {
                        // Reached only when the profile id was empty. The pass then counts as a
                        // non-error, so the fallback is cancelled.
                        LH.log.warn("Mandatory field is missing. Config won't be downloaded.");
                        errorOccurred = false;

                    } else {

                        boolean useshepherdForwarder = !TextUtils.isEmpty(originalIp);
                        if (useshepherdForwarder) {
                            LH.log.verbose("Setting forwarder header");
                        }

                        LH.log.verbose(message.toString());

                        // run the upload and download
                        prefs.prefs.edit().putLong("shepherdLastUpdateAttemptTime", System.currentTimeMillis()).apply();

                        Exception exception = null;
                        Response<String> response = null;
                        String responseBody = null;
                        int responseCode = -1;
                        String responseMessage = "n/a";
                        try {
                            ApiClient2 apiClient = ApiClient2.getInstance(httpClient, serverUrl);
                            // The original IP is sent only when it is non-empty. Otherwise null is
                            // passed to sendData.
                            String forwarderIp = !useshepherdForwarder? null : originalIp;

                            byte[] messageBytes = message.encode();
                            String base64Message = Base64.encodeToString(messageBytes, Base64.NO_WRAP);

                            final Call<String> call = apiClient.service.sendData(forwarderIp, base64Message);
                            // A synchronous call on this thread. A RuntimeException or IOException
                            // leaves response null and keeps the exception for the listener, while
                            // other throwables are not caught here.
                            response = call.execute();

                        } catch (RuntimeException | IOException e) {
                            exception = e;
                        }

                        // evaluate result
                        if (response == null || !response.isSuccessful() || TextUtils.isEmpty(response.body())) { // error
                            // Stays "n/a" when no response arrived, so the listener then has only
                            // the exception to go on.
                            String logMessage = "n/a";
                            if (response != null) {
                                responseCode = response.code();
                                responseMessage = response.message();
                                logMessage = "code: " + responseCode + ", message:" + responseMessage;
                            }
                            LH.log.error("Failed to download config from Shepherd, server response: " + logMessage);

                            // postpone the next regular attempt only once a config has been received
                            if (!forceUpdate && prefs.prefs.getInt("Config-Version", 0) != 0) {
                                // in case of error we retry in 8 hours
                                long secondsToWait = 8 * 60 * 60 * 1000; // 8 hours in milliseconds
                                // 8 * 60 * 60 * 1000 is 28,800,000 ms, which fits in an int, so
                                // the next attempt becomes due 8 hours from now.
                                prefs.prefs.edit().putLong("shepherdNextUpdateTime", System.currentTimeMillis() + secondsToWait).apply();
                            }

                            // shepherd error handling
                            synchronized (this) {
                                // Read under the thread's monitor, so code that swaps listenerRef
                                // while holding the same lock never races with delivery. The
                                // listener must be a Shepherd2Config, or the cast throws
                                // ClassCastException.
                                ConfigDownloader.ConfigDownloadListener listener = listenerRef.get();
                                if (listener != null) {
                                    ((Shepherd2Config) listener).notifyError(exception, logMessage);
                                }
                            }
                        } else { // update successful
                            responseBody = response.body();

                            // The failure check above already rejected empty bodies, so this is
                            // true whenever this branch runs.
                            final boolean hasContent = responseBody.length() > 0;

                            // TTL and TTL-Spread are in seconds, and TTL defaults to 28800 (8
                            // hours). A non-numeric header makes parseLong throw
                            // NumberFormatException, which is not caught in this method.
                            final long ttl = Long.parseLong(response.raw().header("TTL", Long.toString(28800L)));
                            final long ttlSpread = Long.parseLong(response.raw().header("TTL-Spread", Long.toString(0L)));
                            // A missing AB-Tests header gives null. Storing null with putString
                            // removes the key.
                            final String testVariants = response.raw().header("AB-Tests", null);

                            final String configName = response.raw().header("Config-Name", "");
                            // A missing Config-Version header is stored as -1. After such a
                            // response, later failures postpone the next attempt, because the
                            // stored value is no longer 0.
                            final int configVersion = Integer.parseInt(response.raw().header("Config-Version", "-1"));
                            final long configId = Long.parseLong(response.raw().header("Config-Id", "-1"));
                            final String segments = response.raw().header("Segments", "");

                            // next update time

                            long effectiveSpread = Math.abs(ttlSpread);
                            // The spread magnitude is capped at the TTL, so the jittered wait
                            // never goes below zero.
                            if (Math.abs(effectiveSpread) > ttl) {
                                effectiveSpread = ttl;
                            }
                            if (effectiveSpread > 0) {
                                // nextInt(2s+1) - s is uniform over -s..s. With TTL 28800 and
                                // spread 3600, nextInt(7201) gives 0..7200, and subtracting 3600
                                // gives a wait of 25200..32400 s. A spread of -5000 with TTL 3000
                                // is clamped to 3000, giving 0..6000 s. The (int) cast requires
                                // 2s+1 to fit in an int.
                                effectiveSpread = RANDOM.nextInt((int) (effectiveSpread * 2 + 1)) - effectiveSpread;
                            }
                            // Converts the jittered wait from seconds to milliseconds before it is
                            // added to the current time.
                            long secondsToWait = (ttl + effectiveSpread) * 1000;
                            prefs.prefs.edit().putLong("shepherdNextUpdateTime", System.currentTimeMillis() + secondsToWait).apply();

                            // store metadata to prefs
                            prefs.prefs.edit().putString("Config-Name", configName).apply();
                            prefs.prefs.edit().putInt("Config-Version", configVersion).apply();
                            prefs.prefs.edit().putLong("Config-Id", configId).apply();
                            prefs.prefs.edit().putString("testVariants", testVariants).apply();
                            prefs.prefs.edit().putString("Segments", segments).apply();

                            // Records that a referrer has been sent once the server accepts a
                            // message that carried one.
                            if (message.mobileReferer != null) {
                                prefs.prefs.edit().putBoolean("shepherdFirstReferrer", true).apply();
                            }

                            LH.log.debug("Response hasContent= " + hasContent);

                            // notify listener
                            synchronized (this) {
                                ConfigDownloader.ConfigDownloadListener listener = listenerRef.get();
                                if (listener != null) {
                                    ((Shepherd2Config) listener).updateConfig(context, responseBody);
                                }
                            }

                            LH.log.debug("Config downloaded");

                            // Set only here on the download path, so an actual failed request is
                            // the only case that leaves errorOccurred true.
                            errorOccurred = false;
                        }
                    }
                }

                // tell the receiver whether a fallback update has to be scheduled
                if (errorOccurred) {
                    attemptFinishedExtras.putBoolean("com.avast.android.shepherd2.SCHEDULE_FALLBACK", true);
                } else {
                    attemptFinishedExtras.putBoolean("com.avast.android.shepherd2.CANCEL_FALLBACK", true);
                }
            }

            final OkHttpClient httpClient = Shepherd2.httpClient;

            // update attempt finished
            LH.log.debug("Going to inform the broadcast receiver now");
            // Sent on every pass that reaches this point, whether or not an update was attempted.
            Intent i = new Intent("com.avast.android.shepherd2.UPDATE_ATTEMPT_FINISHED");
            // Restricting the intent to the app's own package keeps this broadcast from reaching
            // other apps.
            i.setPackage(context.getPackageName());
            i.putExtras(attemptFinishedExtras);
            i.setFlags(Intent.FLAG_FROM_BACKGROUND);
            context.sendBroadcast(i);
        }
    }
}
