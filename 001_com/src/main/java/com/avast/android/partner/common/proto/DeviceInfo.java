/*
 * Collects device, licence and configuration data for partner messages into one snapshot per
 * construction. Device properties come from Build when the class loads. If any of them reads
 * unknown, the constructor starts a background PropsLoadTask that fills them from getprop, using
 * initLock and propsLock. The constructor also reads a Shepherd2 params bundle, the shepherd2
 * preferences and the app's install time, and it requires Shepherd2 to be initialised.
 * populateAppVersion then writes the app's version name, code and numeric parts into a
 * PartnerMessage builder.
 */
package com.avast.android.partner.common.proto;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.avast.android.shepherd2.LH;
import com.avast.android.shepherd2.Shepherd2;
import com.avast.android.shepherd2.Shepherd2Config;
import com.avast.android.utils.android.PackageUtils;
import com.avast.android.utils.device.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfo {
    /**
     * Fixed, unmodifiable groupings of Shepherd2 app identifiers, built in the static block below.
     */
    public static final List mobileSecurityApps;
    public static final List cleanerApps;
    public static final List antivirusApps;

    static {
        String unknown = "unknown";
        // A single field reading unknown, ignoring case, marks the properties as not loaded. For
        // example, BRAND "Unknown" with a real MODEL still triggers the getprop fallback. The
        // static fields declared further down have no initializers, so the values assigned here
        // are kept.
        if((unknown.equalsIgnoreCase(Build.ID)
                || unknown.equalsIgnoreCase(Build.BRAND)
                || unknown.equalsIgnoreCase(Build.MANUFACTURER)
                || unknown.equalsIgnoreCase(Build.MODEL))) {
            DeviceInfo.propsLoaded = false;
        } else {
            DeviceInfo.propsLoaded = true;
        }

        DeviceInfo.buildId = Build.ID;
        DeviceInfo.brand = Build.BRAND;
        DeviceInfo.manufacturer = Build.MANUFACTURER;
        DeviceInfo.model = Build.MODEL;
        DeviceInfo.sdkVersion = Build.VERSION.SDK_INT;
        
        mobileSecurityApps = Collections.unmodifiableList(Collections.singletonList(Shepherd2.App.MOBILE_SECURITY5));
        cleanerApps = Collections.unmodifiableList(Arrays.asList(Shepherd2.App.CLEANER, Shepherd2.App.AIRCEL_CLEANER, Shepherd2.App.DEMO_CLEANER, Shepherd2.App.ACL_TIMWE, Shepherd2.App.AVG_CLEANER, Shepherd2.App.AVG_SONY_CLEANER, Shepherd2.App.CCLEANER));
        antivirusApps = Collections.unmodifiableList(Arrays.asList(Shepherd2.App.AVG_ANTIVIRUS, Shepherd2.App.AVG_SONY_ANTIVIRUS));
    }

    /**
     * initLock guards the start of PropsLoadTask, and propsLock guards that task's writes to the
     * static properties.
     */
    public static final Object initLock = new Object();
    public static final Object propsLock = new Object();

    /**
     * Device properties shared by all instances; PropsLoadTask may replace them on a background
     * thread while holding propsLock.
     */
    public static String buildId;
    public static String brand;
    public static String manufacturer;
    public static String model;
    public static int sdkVersion;
    /**
     * True once the Build values look complete or PropsLoadTask has finished; the constructor
     * reads it once without a lock and again inside initLock.
     */
    public static boolean propsLoaded;

    /**
     * Per-instance snapshot set once in the constructor; the integer and long fields use -1 when
     * their key is absent from the bundle, so 0 stays a real value.
     */
    public final String partnerId;
    public final String referrer;
    public final String uuid;
    public final String profileId;
    public final String avgMachineId;
    public final String testVariants;
    public final int deviceType;
    public final int licenceType;
    public final long installTimestamp;
    public final long daysSinceInstall;
    public final long licenceExpirationTimestamp;
    public final ArrayList licenceFeatures;
    public final int licenseSubscriptionLength;
    public final int productResearchEnabled;
    public final int salesOnlineContentEnabled;
    public final HashSet sdkSet;
    public final ArrayList otherAppsActiveFeatures;
    public final int thirdPartyAnalyticsEnabled;
    public final int thirdPartyOfferEnabled;
    public final String installationGuid;
    public final int configVersion;
    public final String configName;
    public final long configId;
    public final String segments;
    public final long connectionCountThirtyDays;
    public final String mobileAppAlphaLicenseType;
    public final String appsFlyerId;
    public final ArrayList campaignsVersion;
    public final String packageName;
    public final boolean eulaAccepted;
    public final String containerId;
    /**
     * Application context, reused by populateAppVersion for package manager lookups.
     */
    public final Context appContext;

    public DeviceInfo(final Context context, final HashSet sdkSet) {
        appContext = context.getApplicationContext();
        this.sdkSet = sdkSet;

        // Shepherd2.params is used first; if it is null or empty, every key of the registered params is visited
        // and each one overwrites params, so the bundle of the last key iterated wins.
        Bundle params = Shepherd2.params;
        if (params == null || params.isEmpty()) {
            for (Shepherd2.Sdk sdk : Shepherd2.getRegisteredParams().keySet()) {
                params = Shepherd2.getRegisteredParams().get(sdk);
            }
        }
        // An empty bundle is only logged; construction goes on, and every field below falls back
        // to its default.
        if (params.isEmpty()) {
            LH.log.warn("Shepherd2 params bundle is empty.");
        }

        params.getString("intent.extra.common.OEM_PARTNER");
        params.getBoolean("intent.extra.common.IS_PREMIUM");

        partnerId = params.getString("intent.extra.common.PARTNER_ID");
        referrer = params.getString("intent.extra.common.REFERRER");
        uuid = params.getString("intent.extra.common.UUID");
        profileId = params.getString("intent.extra.common.PROFILE_ID");
        installationGuid = params.getString("intent.extra.common.INSTALLATION_GUID");
        avgMachineId = params.getString("intent.extra.common.AVG_MACHINE_ID");
        licenceFeatures = params.getStringArrayList("intent.extra.common.LICENCE_FEATURES");
        licenceType = params.getInt("intent.extra.common.LICENCE_TYPE", -1);
        deviceType = params.getInt("intent.extra.common.DEVICE_TYPE", -1);
        productResearchEnabled = params.getInt("intent.extra.common.IS_PRODUCT_DEVELOPMENT_RESEARCH_ENABLED", -1);
        salesOnlineContentEnabled = params.getInt("intent.extra.common.IS_SALES_ONLINE_CONTENT_ENABLED", -1);
        thirdPartyAnalyticsEnabled = params.getInt("intent.extra.common.IS_THIRD_PARTY_ANALYTICS_ENABLED", -1);
        thirdPartyOfferEnabled = params.getInt("intent.extra.common.IS_THIRD_PARTY_OFFER_ENABLED", -1);
        otherAppsActiveFeatures = params.getStringArrayList("intent.extra.common.OTHER_APPS_ACTIVE_FEATURES");
        licenseSubscriptionLength = params.getInt("intent.extra.common.LICENSE_SUBSCRIPTION_LENGTH", -1);
        licenceExpirationTimestamp = params.getLong("intent.extra.common.LICENSE_EXPIRATION_TIMESTAMP", -1L);
        connectionCountThirtyDays = params.getLong("intent.extra.common.CONNECTION_COUNT_THIRTY_DAYS", -1L);
        mobileAppAlphaLicenseType = params.getString("intent.extra.common.MOBILE_APP_ALPHA_LICENSE_TYPE", "NotSet");
        appsFlyerId = params.getString("intent.extra.common.APPS_FLYER_ID", null);
        campaignsVersion = params.getIntegerArrayList("intent.extra.common.CAMPAIGNS_VERSION");

        // The task runs on AsyncTask's thread pool executor and the constructor does not wait for
        // it; none of the instance fields set here depend on its result.
        if (!propsLoaded) {
            synchronized (initLock) {
                if (!propsLoaded) {
                    new PropsLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }

        // Before the shepherd2 preferences store them, the config values default to 0, an empty
        // string and 0L.
        configVersion = ShepherdPrefs.getInstance(context).prefs.getInt("Config-Version", 0);
        configName = ShepherdPrefs.getInstance(context).prefs.getString("Config-Name", "");
        configId = ShepherdPrefs.getInstance(context).prefs.getLong("Config-Id", 0L);

        // Shepherd2 has to be initialized before its config is used
        synchronized (Shepherd2.class) {
            // This check runs after the earlier fields have been read, so a missing init only
            // shows up at this point, as a RuntimeException.
            if (!Shepherd2.initialized) {
                throw new RuntimeException("You have to call init or initSdk first");
            }
        }
        ArrayList<String> testVariantsList = new ArrayList<>();
        // Stored partner test variants are read from the preferences held by Shepherd2Config,
        // under the key testVariants.
        ShepherdPrefs partnerHelper = Shepherd2Config.prefs;

        // Reads Shepherd2.params directly, not the fallback bundle chosen above.
        final Bundle shepherdParams = Shepherd2.params;
        ArrayList paramTestVariants = shepherdParams.getParcelableArrayList("intent.extra.common.HARDCODED_TESTS");
        if (paramTestVariants != null) {
            testVariantsList.addAll(paramTestVariants);
        }

        // Hard-coded tests from every registered params bundle are appended after those of
        // Shepherd2.params, in iteration order.
        for (Map.Entry entry : (Set<Map.Entry>) (Set) Shepherd2.getRegisteredParams().entrySet()) {
            List array = ((Bundle) entry.getValue()).getParcelableArrayList("intent.extra.common.HARDCODED_TESTS");
            if (array != null && !array.isEmpty()) {
                testVariantsList.addAll(array);
            }
        }

        String newTestVariants = null;
        if (!testVariantsList.isEmpty()) {
            newTestVariants = TextUtils.join(",", testVariantsList);
        }

        // Stored variants come first. With a stored value of a,b and bundle tests x and y the
        // result is a,b,x,y. With no bundle tests it is just a,b. With nothing stored it is x,y,
        // and with neither it is an empty string.
        final String partnerVariants = partnerHelper.prefs.getString("testVariants", "");
        if (newTestVariants == null) {
            newTestVariants = partnerVariants;
        } else if (!"".equals(partnerVariants)) {
            newTestVariants = partnerVariants + "," + newTestVariants;
        }
        testVariants = newTestVariants;

        // Segments defaults to an empty string when the preferences have not stored it.
        segments = ShepherdPrefs.getInstance(context).prefs.getString("Segments", "");

        // debug builds report their package name without the ".debug" suffix
        final String debugSuffix = ".debug";
        String packageNameCandidate = appContext.getPackageName();
        // Only a trailing .debug is cut, so a.b.debug becomes a.b while a.debug.b is kept
        // unchanged.
        packageName = packageNameCandidate.endsWith(debugSuffix) ? packageNameCandidate.substring(0, packageNameCandidate.length() - debugSuffix.length()) : packageNameCandidate;

        // The unstripped package name is used here, so the lookup targets the package that is
        // actually installed.
        installTimestamp = PackageUtils.getFirstInstallTime(appContext, appContext.getPackageName());
        // Whole days since the first install, rounded down; for example, 36 hours after install
        // gives 1.
        daysSinceInstall = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installTimestamp);
        // These two values come from the fallback bundle chosen at the start of the constructor,
        // like the other params fields.
        eulaAccepted = params.getBoolean("intent.extra.common.EULA_ACCEPTED", false);
        containerId = params.getString("intent.extra.common.CONTAINER_ID", null);
    }

    /**
     * The first lookup uses the given packageName, but the numeric parts below always come from
     * this app's own version name. If that name does not parse, the builder's primary, secondary
     * and applicationVersion are left unchanged.
     */
    @SuppressWarnings("SameParameterValue")
    public final void populateAppVersion(final PartnerMessage.Builder wrapper, final String packageName) throws PackageManager.NameNotFoundException {
        Context context = appContext;
        String appVersionName = null;
        int appVersionCode = 0;
        // A NameNotFoundException from this lookup goes to the caller; only a RuntimeException
        // whose message is exactly Package manager has died is handled here.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            appVersionCode = packageInfo.versionCode;
            wrapper.marketingVersion = packageInfo.versionName;
            wrapper.internalVersion = (long) appVersionCode;
        } catch (RuntimeException e) {
            if ("Package manager has died".equals(e.getMessage()))
            {
                // the package manager is gone
                try {
                    // fall back to the version and version code from the app's BuildConfig
                    Class<?> buildConfig = Class.forName(context.getPackageName() + ".BuildConfig");

                    String version = (String) buildConfig.getField("VERSION").get(null);
                    Integer versionCode = (Integer) buildConfig.getField("VERSION_CODE").get(null);
                    // If either reflected field is null, the builder keeps whatever versions it
                    // had before.
                    if (version != null && versionCode != null) {
                        appVersionName = version;
                        appVersionCode = versionCode;
                        wrapper.marketingVersion = appVersionName;
                        wrapper.internalVersion = (long) appVersionCode;
                    }
                } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e1) {
                    //well, we tried
                }
            }
            else
            {
                // some other runtime exception
                throw e;
            }
        }

        // The whole version name must match DeviceUtils.VERSION_PATTERN, and its first group is
        // taken as the dotted version.
        Pattern versionPattern = DeviceUtils.VERSION_PATTERN;
        String compactAppVersionName;
        try {
            compactAppVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            com.avast.android.utils.LH.logger.warnException(e, "Failed to get app's version name");
            // Here a missing package is logged and replaced by a placeholder name rather than
            // thrown.
            compactAppVersionName = "UNKNOWN VERSION";
        }

        int[] packedVersions = null;
        Matcher m = versionPattern.matcher(compactAppVersionName);
        if (m.matches()) {
            String version = m.group(1);
            // The version 5.12.3 splits into [5, 12, 3]. A single part such as 5 leaves
            // packedVersions null, so nothing is written. A part that is not a plain integer makes
            // Integer.parseInt throw NumberFormatException.
            String[] parts = version.split("\\.");

            if (parts.length >= 2) {
                packedVersions = new int[parts.length];

                for (int i = 0; i < parts.length; i++) {
                    packedVersions[i] = Integer.parseInt(parts[i]);
                }
            }
        }

        // With [5, 12, 3], primary becomes 5 and secondary 12, and all three numbers are appended
        // in order to applicationVersion.
        if (packedVersions != null) {
            wrapper.productVersionPrimary = (long) packedVersions[0];
            wrapper.productVersionSecondary = (long) packedVersions[1];

            for (int number : packedVersions) {
                wrapper.applicationVersion.add(number);
            }
        }
    }
}
