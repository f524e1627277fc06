/*
 * Keeps process-wide static state for registering SDKs and starting Shepherd2 config downloads.
 * register stores each SDK's params Bundle, keeps the first HTTP client, and calls initialize.
 * initialize saves the network-allowed flag, checks that the installation GUID, profile id and
 * server url can be found in the global params or in some SDK's Bundle, wakes the
 * ConfigDownloader, and sets up the shared Shepherd2Config and ContextHolder. ping later reuses
 * the stored holder and client, so it needs a successful initialize first.
 */
package com.avast.android.shepherd2;

import android.content.Context;
import android.os.Bundle;
import android.util.LongSparseArray;

import com.avast.android.partner.common.proto.ContextHolder;
import com.avast.android.partner.common.proto.ShepherdPrefs;
import com.avast.android.shepherd2.internal.ConfigDownloader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import okhttp3.OkHttpClient;

public class Shepherd2 {

    /**
     * Maps each app to a numeric id; several apps share -1.
     */
    public enum App {
        SECURELINE(48L),
        BATTERY_SAVER(30L),
        INSTALLER(-1L),
        RANSOMWARE_REMOVAL(-1L),
        DOWNLOAD_MANAGER(-1L),
        CLEANER(37L),
        PASSWORD_MANAGER(34L),
        WIFI_FINDER(42L),
        MOBILE_SECURITY5(15L),
        CAMPAIGNS_TEST(44L),
        AVG_ANTIVIRUS(76L),
        AVG_SONY_ANTIVIRUS(92L),
        AVG_CLEANER(83L),
        AVG_SONY_CLEANER(94L),
        CCLEANER(95L),
        AIRCEL_CLEANER(-1L),
        DEMO_CLEANER(-1L),
        HMA(49L),
        AVG_SECURE_VPN(63L),
        ACL_TIMWE(-1L),
        AVG_ALARM_CLOCK_XTREME(50L),
        SCOUT(99L),
        CCLEANER_CHINA(114L),
        ANDROID_MOBILE_SDK(120L),
        AVAST_ANTITRACK(160L),
        AVAST_ONE(171L);

        /**
         * Lookup from id to App, filled in declaration order by the static block. Because put
         * overwrites, the apps sharing -1 leave only the last of them, so appById.get(-1) yields
         * ACL_TIMWE. The raw type means get returns Object and needs a cast.
         */
        public static final LongSparseArray appById = new LongSparseArray();
        static {
            for (App app : EnumSet.allOf(App.class)) {
                appById.put(app.id, app);
            }
        }

        public final long id;

        private App(long id) {
            this.id = id;
        }

        @Override
        public final String toString() {
            return name();
        }

    }

    public enum Sdk {
        AV_SDK(1L),
        AT_SDK(2L),
        SL_SDK(3L),
        HNS_SDK(4L),
        AWF_SDK(5L),
        FEED_SDK(6L),
        URLI_SDK(7L);

        public static final LongSparseArray sdkById = new LongSparseArray();
        static {
            for (Sdk sdk : EnumSet.allOf(Sdk.class)) {
                sdkById.put(sdk.id, sdk);
            }
        }

        public final long id;

        private Sdk(long id) {
            this.id = id;
        }
    }

    @SuppressWarnings("StaticNonFinalField")
    public static Context appContext;

    @SuppressWarnings("StaticNonFinalField")
    public static Shepherd2Config config;

    /**
     * Holds the first non-null client passed to register; later clients are ignored while it is
     * set.
     */
    @SuppressWarnings("StaticNonFinalField")
    public static OkHttpClient httpClient;

    /**
     * Set at the end of a successful initialize. ping dereferences it once a server url is
     * available, so an earlier ping throws NullPointerException.
     */
    @SuppressWarnings("StaticNonFinalField")
    public static ContextHolder contextHolder;

    public static final Bundle params = new Bundle();
    /**
     * Per-SDK parameters. register and getRegisteredParams touch the map under the Shepherd2 class
     * lock; other readers use the copy from getRegisteredParams.
     */
    public static final HashMap<Sdk, Bundle> sdkParams = new HashMap<>();

    /**
     * Set only after a registration's initialize returns without throwing.
     */
    public static boolean initialized = false;

    /**
     * This is a read-only copy of the map taken under the lock, so later register calls do not
     * show through it.
     */
    public static synchronized Map<Sdk, Bundle> getRegisteredParams() {
        return Collections.unmodifiableMap(new HashMap<>(sdkParams));
    }

    /**
     * The first call for an sdk stores its params and runs initialize. If initialize throws, the
     * entry stays stored and initialized is not set. Later calls for the same sdk merge into
     * the stored Bundle, and run initialize again while initialized is not set. The params
     * Bundle passed in is mutated.
     */
    @SuppressWarnings({"OverloadedMethodsWithSameNumberOfParameters", "checkstyle:LineLength"})
    public static synchronized void register(OkHttpClient client, Sdk sdk, Context context, Bundle params,
            boolean allowNetworkConnections) {
        // params must also be non-null, because prefixHardcodedTests reads it straight away.
        if (context == null || client == null) {
            throw new IllegalArgumentException("Client, SDK and context can't be null");
        }

        Bundle oldParams = sdkParams.get(sdk);

        prefixHardcodedTests(params);

        // An already registered SDK gets its params updated, and initializes again if needed
        if (oldParams != null) {
            oldParams.putAll(params);
            // initialized is one flag for all SDKs, so this early return covers only repeat calls
            // for an SDK. The first call for each new SDK still runs initialize again.
            if (initialized) {
                return;
            }
        } else {
            // The caller's Bundle object itself is stored, so later changes the caller makes to it
            // show up in sdkParams.
            sdkParams.put(sdk, params);
        }

        if (httpClient == null) {
            httpClient = client;
        }

        initialize(context, allowNetworkConnections);

        initialized = true;
    }

    @SuppressWarnings("checkstyle:MagicNumber")
    public static void prefixHardcodedTests(Bundle params) {
        // The hardcoded_tests_prefixed flag makes later calls skip the rebuild. A null or empty
        // list leaves the Bundle untouched and the flag unset.
        if (!params.getBoolean("hardcoded_tests_prefixed") && params.containsKey("intent.extra.common.HARDCODED_TESTS")) {
            ArrayList<KeyValueParcelable> list =
                    params.getParcelableArrayList("intent.extra.common.HARDCODED_TESTS");

            if (list != null && !list.isEmpty()) {
                ArrayList<KeyValueParcelable> newList = new ArrayList<>(list.size());

                for (KeyValueParcelable kvp : list) {
                    // Adds h- only where it is missing: a key foo becomes h-foo, while h-bar stays
                    // h-bar.
                    String name = kvp.key.startsWith("h-") ? kvp.key : "h-" + kvp.key;
                    newList.add(new KeyValueParcelable(name, kvp.value));
                }

                params.putParcelableArrayList("intent.extra.common.HARDCODED_TESTS", newList);
                params.putBoolean("hardcoded_tests_prefixed", true);
            }
        }
    }

    /**
     * Checks the global Bundle first, then each SDK Bundle in HashMap iteration order, stopping at
     * the first non-null string; the name is added to missing only when no Bundle has it. A value
     * stored under the name with a non-String type counts as missing, because Bundle.getString
     * returns null for it.
     */
    public static void collectMissingParam(HashSet<String> missing, Bundle gParams,
            Map<Sdk, Bundle> sParams, String name) {
        String value = gParams.getString(name);

        if (value == null) {
            for (Map.Entry<Sdk, Bundle> sdkBundleEntry : sParams.entrySet()) {
                if ((value = sdkBundleEntry.getValue().getString(name)) != null) {
                    break;
                }
            }
        }

        if (value == null) {
            missing.add(name);
        }
    }

    /**
     * Works on a snapshot from getRegisteredParams, so it does not hold the class lock itself.
     * Only one error is thrown, checked in the order GUID, profile id, server url; with both GUID
     * and server url missing, the GUID message wins.
     */
    public static void checkRequiredParams() {
        Map<Sdk, Bundle> registeredParams = getRegisteredParams();

        HashSet<String> missing = new HashSet<>(3);

        collectMissingParam(missing, params, registeredParams,
                "intent.extra.common.INSTALLATION_GUID");
        collectMissingParam(missing, params, registeredParams,
                "intent.extra.common.PROFILE_ID");
        collectMissingParam(missing, params, registeredParams,
                "intent.extra.internal.SHEPHERD2_SERVER");

        if (missing.contains("intent.extra.common.INSTALLATION_GUID")) {
            throw new IllegalStateException(
                    "No installation GUID set. Use Shepherd2.BUNDLE_PARAMS_INSTALLATION_GUID_KEY to put it to the params bundle.");
        } else if (missing.contains("intent.extra.common.PROFILE_ID")) {
            throw new IllegalStateException(
                    "No profile id set. Use Shepherd2.BUNDLE_PARAMS_PROFILE_ID_STRING_KEY to put it to the params bundle.");
        } else if (missing.contains("intent.extra.internal.SHEPHERD2_SERVER")) {
            throw new IllegalStateException(
                    "No server url set. Use Shepherd2.BUNDLE_PARAMS_SHEPHERD2_SERVER_STRING_KEY to put it to the params bundle.");
        }
    }

    /**
     * Only the server url matters here: a missing GUID or profile id does not stop the ping, while
     * a missing server url makes it log and return. ping downloads nothing itself; it only wakes
     * the ConfigDownloader.
     */
    public static void ping() {
        Map<Sdk, Bundle> registeredParams = getRegisteredParams();

        HashSet<String> missing = new HashSet<>(3);

        collectMissingParam(missing, params, registeredParams,
                "intent.extra.common.INSTALLATION_GUID");
        collectMissingParam(missing, params, registeredParams,
                "intent.extra.common.PROFILE_ID");
        collectMissingParam(missing, params, registeredParams,
                "intent.extra.internal.SHEPHERD2_SERVER");

        if (missing.contains("intent.extra.internal.SHEPHERD2_SERVER")) {
            LH.log.verbose("Ping ignored, server url isn't set.");
        } else {
            ContextHolder holder = contextHolder;
            OkHttpClient client = httpClient;
            // A missing shepherdNetworkConnectionsEnabled reads as true, and a missing
            // shepherdNextUpdateTime reads as -1, which is below any current time. So an install
            // with no scheduled update wakes the downloader on its first ping.
            ShepherdPrefs prefs = holder.shepherdPrefs;
            // Download only when allowed and the scheduled update time has passed
            if (prefs.prefs.getBoolean("shepherdNetworkConnectionsEnabled", true)
                    && prefs.prefs.getLong("shepherdNextUpdateTime", -1L) < System.currentTimeMillis()) {
                LH.log.debug("Informing config downloader to download config based on app activity");
                ConfigDownloader.getInstance(holder.appContext, client).downloader.wakeupSignal.release();
            }
        }
    }

    /**
     * register calls this with the class lock held. The network flag is saved before
     * checkRequiredParams, so it persists even when that check throws, and the downloader is woken
     * only after the check passes. Each call reassigns appContext, config and contextHolder to the
     * shared instances.
     */
    public static void initialize(Context context, boolean allowNetworkConnections) {
        appContext = context.getApplicationContext();
        ShepherdPrefs.getInstance(appContext).prefs.edit()
                .putBoolean("shepherdNetworkConnectionsEnabled", allowNetworkConnections).apply();
        checkRequiredParams();
        ConfigDownloader.getInstance(context, httpClient).downloader.wakeupSignal.release();
        OkHttpClient client = httpClient;
        // Shepherd2Config and ContextHolder are created once and shared
        Shepherd2Config shepherdConfig;
        synchronized (Shepherd2Config.class) {
            if (Shepherd2Config.instance == null) {
                Shepherd2Config.instance = new Shepherd2Config(context, client);
                Shepherd2Config.prefs = ShepherdPrefs.getInstance(context);
                Shepherd2Config created = Shepherd2Config.instance;
                // Only a newly created instance that already holds a config calls
                // notifyConfigChanged here; an existing instance is reused without a new
                // notification.
                if (created.config != null) {
                    created.notifyConfigChanged();
                }
            }
            shepherdConfig = Shepherd2Config.instance;
        }
        config = shepherdConfig;
        ContextHolder holder;
        synchronized (ContextHolder.class) {
            if (ContextHolder.instance == null) {
                ContextHolder.instance = new ContextHolder(context);
            }
            holder = ContextHolder.instance;
        }
        contextHolder = holder;
    }

}
