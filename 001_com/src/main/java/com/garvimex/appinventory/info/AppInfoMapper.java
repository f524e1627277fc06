/*
 * Turns installed packages into AndroidApp rows and turns stored rows back into JSON. saveAppInfo
 * fills a row from a PackageInfo, using ConfidenceHashes (which calls signatureDigests here) and
 * CryptoHelper.getApkHash for its two hashes. toJson joins a row's stored fields with the version
 * and install path of the package as it is installed now, and gives null when any step fails.
 * confidenceHash unwraps the same hash into a plain nullable string.
 */
package com.garvimex.appinventory.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.garnenex.common.helper.CryptoHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garvimex.appinventory.packages.ConfidenceHashes;
import com.garvimex.appinventory.packages.PackageManagerLookup;
import com.garvimex.appinventory.data.dao.AndroidAppDao;
import com.garvimex.appinventory.data.model.AndroidApp;

import java.util.SortedSet;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfoMapper {
    public static JSONObject toJson(Context context, AndroidApp app) {
        JSONObject out = new JSONObject();
        try {
            out.put("package_name", app.packageName);
            out.put("display_name", app.displayName);
            out.put("confidence_hash", app.confidenceHash);
            out.put("system_app", app.systemApp);
            out.put("sha1", app.sha1);
        } catch (JSONException e) {
            // Any JSON failure yields null instead of a partial object, so callers must handle
            // null.
            BugTracker.report("Error generating application info with specified package name: " + app.packageName, e);
            return null;
        }
        // Flags 0 is enough because only the version and source path are read; a package that is
        // no longer installed makes the whole result null.
        Maybe<PackageInfo> found = new PackageManagerLookup(context).findPackage(app.packageName, 0);
        if (!found.hasValue()) {
            return null;
        }
        PackageInfo packageInfo = found.getValue();

        try {
            out.put("version_name", packageInfo.versionName);
            out.put("version_code", packageInfo.versionCode);
            out.put("install_path", packageInfo.applicationInfo.sourceDir);
        } catch (JSONException e) {
            BugTracker.report("Error generating application info with specified package name: " + app.packageName, e);
            return null;
        }

        return out;
    }

    public static String signatureDigests(PackageInfo packageInfo) {
        String signatureDigests;
        if (packageInfo == null
                || (packageInfo.signatures == null)
                || (packageInfo.signatures.length == 0)) {
            // Signatures are filled in only when the package was fetched with a signature flag, so
            // a PackageInfo from a flags-0 query ends here and yields an empty string.
            signatureDigests = "";
        } else {
            // The sorted set drops duplicate signatures and fixes their order, so the same signing
            // certificates always give the same string in whatever order the platform lists them.
            SortedSet<String> digests = new TreeSet<>();
            for (Signature sig : packageInfo.signatures) {
                digests.add(Base64.encodeToString(sig.toByteArray(), Base64.NO_WRAP));
            }
            signatureDigests = StringUtils.intercalate(',', digests);
        }

        return signatureDigests;
    }

    public static String confidenceHash(PackageInfo packageInfo) {
        String hash = null;
        Maybe<String> confidenceHash = ConfidenceHashes.confidenceHash(packageInfo);
        if (confidenceHash.hasValue()) {
            hash = confidenceHash.getValue();
        }

        return hash;
    }

    /**
     * New rows start as "pending" with lastUsed set to now. Existing rows keep their classification and
     * lastUsed, and only their package facts are refreshed.
     */
    public static void saveAppInfo(PackageInfo packageInfo, PackageManager packageManager) {
        AndroidApp app = AndroidAppDao.findByPackageName(packageInfo.packageName);
        if (app == null) {
            app = new AndroidApp();
            app.classification = "pending";
            app.lastUsed = System.currentTimeMillis();
        }
        app.packageName = packageInfo.packageName;
        app.displayName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
        // FLAG_SYSTEM is bit 0, so comparing with 1 works: flags 0x81 gives 0x81 & 1 = 1, which is
        // true, and flags 0x80 gives 0, which is false.
        app.systemApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
        Maybe<String> confidenceHash = ConfidenceHashes.confidenceHash(packageInfo);
        if (confidenceHash.hasValue()) {
            app.confidenceHash = confidenceHash.getValue();
        } else {
            app.confidenceHash = null;
        }
        app.sha1 = CryptoHelper.getApkHash(packageInfo);

        // A row with neither hash is not written, so a new app stays unsaved and an existing row
        // keeps its old stored values.
        boolean needToSave = true;
        if (app.sha1 == null
                && app.confidenceHash == null) {
            needToSave = false;
        }

        if (needToSave) {
            app.save();
        }
    }
}
