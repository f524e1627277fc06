package com.garnenex.appinventory.provider;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.garnenex.appinventory.data.dao.AndroidAppDao;
import com.garnenex.appinventory.data.model.AndroidApp;
import com.garnenex.appinventory.data.model.AppIdentification;
import com.garnenex.appinventory.data.model.InventoryDiff;
import com.garnenex.appinventory.packageinfo.PackageUtils;
import com.garnenex.common.helper.CryptoHelper;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Compares the installed packages, by confidence hash, with the apps the inventory stored. A full
 * update treats every installed package as added and nothing as removed.
 */
public class InventoryDiffer implements StateProvider {
    private final Context context;
    private final AndroidAppDao appStore;
    private final boolean fullUpdate;

    InventoryDiffer(Context context, AndroidAppDao appStore, boolean fullUpdate) {
        this.context = context;
        this.appStore = appStore;
        this.fullUpdate = fullUpdate;
    }

    public static InventoryDiffer create(Context context) {
        return new InventoryDiffer(context, new AndroidAppDao(), false);
    }

    public static InventoryDiffer createFullUpdate(Context context) {
        return new InventoryDiffer(context, new AndroidAppDao(), true);
    }

    @Override
    public InventoryDiff getDiff() throws AppInventoryStateProvider.Exception {
        Map<String, PackageInfo> installed = PackageUtils.mapByConfidenceHash(context);
        Set<String> stored = new HashSet<>();
        if (!fullUpdate) {
            for (AndroidApp app : appStore.findApps(true)) {
                stored.add(app.confidenceHash);
            }
        }
        InventoryDiff diff = new InventoryDiff();
        for (Map.Entry<String, PackageInfo> entry : installed.entrySet()) {
            if (!stored.contains(entry.getKey())) {
                PackageInfo info = entry.getValue();
                AndroidApp app = new AndroidApp();
                app.packageName = info.packageName;
                app.displayName = info.applicationInfo.loadLabel(context.getPackageManager()).toString();
                app.systemApp = PackageUtils.isSystemApp(info);
                app.confidenceHash = entry.getKey();
                diff.added.add(new AppIdentification(info, app, CryptoHelper.getApkHash(info),
                        PackageUtils.getSignatures(info)));
            }
        }
        stored.removeAll(installed.keySet());
        diff.removed.addAll(stored);
        return diff;
    }
}
