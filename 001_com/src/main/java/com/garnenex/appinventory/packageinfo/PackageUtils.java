/*
 * Builds and stores per-app records from the Android package manager. Installed packages are keyed
 * by a confidence hash computed from their package info. saveAppInfo merges a package's label,
 * system flag and hash into the stored row for its package name, and mapByConfidenceHash supplies
 * the hash-to-package lookup that the sync reconciles against. toJson serializes a stored row plus
 * live version data, getSignatures turns signing certificates into an order-independent string,
 * and pairInstalledApps with maliciousFirstComparator give installed packages matched to stored
 * rows and ordered for display.
 */
package com.garnenex.appinventory.packageinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Pair;

import com.garnenex.appinventory.data.AppInventoryDatabase;
import com.garnenex.appinventory.data.dao.AndroidAppDao;
import com.garnenex.appinventory.data.model.AndroidApp;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garvimex.appinventory.packages.ConfidenceHashes;
import com.garvimex.appinventory.packages.PackageManagerLookup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageUtils {

    /**
     * Returns null only when a JSON put fails; the stored fields are written first so a record can
     * still be produced when the package manager no longer knows the package.
     */
    public static JSONObject toJson(Context context, AndroidApp application) {
        JSONObject app = new JSONObject();
        try {
            app.put("package_name", application.packageName);
            app.put("display_name", application.displayName);
            app.put("confidence_hash", application.confidenceHash);
            app.put("system_app", application.systemApp);
        } catch (JSONException e) {
            ErrorReporter2.getInstance().logError("Error generating application info with specified package name: "
                    + application.packageName, e);
            return null;
        }
        PackageManager pm = context.getPackageManager();
        // If the package is no longer installed, the NameNotFoundException is swallowed and the
        // object is returned with only the four stored fields, without version_name, version_code
        // or install_path.
        try {
            PackageInfo pInfo = pm.getPackageInfo(application.packageName, 0);
            app.put("version_name", pInfo.versionName);
            app.put("version_code", pInfo.versionCode);
            app.put("install_path", pInfo.applicationInfo.sourceDir);
        } catch (PackageManager.NameNotFoundException e) {
        } catch (JSONException e) {
            ErrorReporter2.getInstance().logError("Error generating application info with specified package name: "
                    + application.packageName, e);
            return null;
        }
        return app;
    }

    /**
     * Looks up by package name so an update reuses the same row. A fresh row starts as "pending",
     * and an existing row keeps its classification, while label, system flag, hash and identify
     * flag are overwritten on every call.
     */
    public static void saveAppInfo(final PackageInfo pInfo, final PackageManager packageManager,
                                   AndroidAppDao appDao, boolean identified) {
        AndroidApp app = appDao.findByPackageName(pInfo.packageName);
        if (app == null) {
            app = new AndroidApp();
            app.setClassification("pending");
        }
        app.packageName = pInfo.packageName;
        app.displayName = pInfo.applicationInfo.loadLabel(packageManager).toString();
        app.systemApp = PackageUtils.isSystemApp(pInfo);
        Maybe<String> hash = ConfidenceHashes.confidenceHash(pInfo);
        if (hash.hasValue()) {
            app.confidenceHash = hash.getValue();
        } else {
            app.confidenceHash = null;
        }
        app.identify = identified;
        // A row is persisted only when a confidence hash could be computed, so packages without
        // one never reach the store.
        if (app.confidenceHash != null) {
            app.save();
        }
    }

    /**
     * Requests signatures because the hash is derived from the package info; packages with no hash
     * are left out, and if two packages yield the same hash the later one in the list wins.
     */
    public static Map<String, PackageInfo> mapByConfidenceHash(Context context) {
        List<PackageInfo> apps = new PackageManagerLookup(context).listPackages(PackageManager.GET_SIGNATURES);
        Map<String, PackageInfo> map = new HashMap<>();
        for (PackageInfo pInfo : apps) {
            Maybe<String> hash = ConfidenceHashes.confidenceHash(pInfo);
            if (hash.hasValue()) {
                map.put(hash.getValue(), pInfo);
            }
        }
        return map;
    }

    public static boolean isSystemApp(final PackageInfo pInfo) {
        // True when the FLAG_SYSTEM bit is set; for example, flags 0x81 masked with 0x1 give 0x1,
        // so the package counts as a system app.
        return (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
    }

    /**
     * Returns an empty string for a null package, null signatures or an empty array. The TreeSet
     * sorts and removes duplicate Base64 encodings, so the result does not depend on the order the
     * platform reports signatures: encodings "b" and "a" come out as "a,b".
     */
    public static String getSignatures(final PackageInfo pInfo) {
        String authorities = "";
        if (pInfo != null && pInfo.signatures != null && pInfo.signatures.length != 0) {
            TreeSet<String> sigs = new TreeSet<>();
            for (Signature s : pInfo.signatures) {
                sigs.add(Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP));
            }
            authorities = StringUtils.intercalate(',', sigs);
        }
        return authorities;
    }

    /**
     * Cached result of getFrameworkSignature; it stays null until a lookup of the "android"
     * package succeeds.
     */
    private static String frameworkSignature = null;

    @SuppressLint("PackageManagerGetSignatures")
    public static String getFrameworkSignature(Context ctx) {
        // A failed lookup leaves the field null, so the next call retries instead of caching the
        // failure.
        if (frameworkSignature == null) {
            try {
                PackageManager pm = ctx.getPackageManager();
                PackageInfo pi = pm.getPackageInfo("android", PackageManager.GET_SIGNATURES);
                frameworkSignature = PackageUtils.getSignatures(pi);
            } catch (PackageManager.NameNotFoundException e) {
                // This should never happen.
                ErrorReporter2.getInstance().logError("framework-res not found, this shouldn't happen", e);
            }
        }
        return frameworkSignature;
    }

    /**
     * Uses flags 0, so the returned PackageInfo objects carry no signatures. Each kept package is
     * paired with the stored row for its package name, wrapped in Maybe; system packages are
     * dropped unless includeSystem is true.
     */
    public static List<Pair<PackageInfo, Maybe<AndroidApp>>> pairInstalledApps(Context ctx, boolean includeSystem) {
        List<PackageInfo> installedPackages = ctx.getPackageManager().getInstalledPackages(0);
        List<Pair<PackageInfo, Maybe<AndroidApp>>> summaries = new ArrayList<>(installedPackages.size());
        AndroidAppDao androidAppDao = new AppInventoryDatabase().getAndroidAppDao();
        for (PackageInfo packageInfo : installedPackages) {
            // filter out system packages unless we've been asked not to
            if (includeSystem || !isSystemApp(packageInfo)) {
                summaries.add(Pair.create(packageInfo, Maybe.<AndroidApp>just(androidAppDao.findByPackageName(packageInfo.packageName))));
            }
        }
        return summaries;
    }

    /**
     * Orders pairs classified "malicious" before all others, then by install time with the newest
     * first.
     */
    public static Comparator<Pair<PackageInfo, Maybe<AndroidApp>>> maliciousFirstComparator(final Context ctx) {
        return new Comparator<Pair<PackageInfo, Maybe<AndroidApp>>>() {
            @Override
            public int compare(Pair<PackageInfo, Maybe<AndroidApp>> lft, Pair<PackageInfo, Maybe<AndroidApp>> rft) {
                boolean leftIsMalicious = isMalicious(lft);
                boolean rightIsMalicious = isMalicious(rft);
                // display malicious apps first
                if (leftIsMalicious != rightIsMalicious) {
                    return (leftIsMalicious) ? -1 : 1;
                }
                // within malicious app groups (malicious apps vs. non malicious), sort by
                // install time (most recent first).
                return (installTimeOf(lft) > installTimeOf(rft)) ? -1 : (installTimeOf(lft) < installTimeOf(rft)) ? 1 : 0;
            }

            private long installTimeOf(Pair<PackageInfo, Maybe<AndroidApp>> p) {
                // Prefers the stored row's installTime, which applyResponse fills from
                // lastUpdateTime, and falls back to the package's firstInstallTime when the Maybe
                // holds no row.
                return (p.second.hasValue()) ? p.second.getValue().installTime : p.first.firstInstallTime;
            }

            private boolean isMalicious(Pair<PackageInfo, Maybe<AndroidApp>> p) {
                // Only an exact "malicious" classification on a present stored row counts; a
                // missing row or any other value is treated as not malicious.
                return p.second.hasValue() && "malicious".equals(p.second.getValue().classification);
            }
        };
    }
}
