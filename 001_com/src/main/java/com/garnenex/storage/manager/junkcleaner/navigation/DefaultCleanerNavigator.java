/*
 * Starts the unused-apps details, unused-files details and cleaner screens from the held activity
 * for a result, using request codes 0, 1 and 2 so the activity can tell the results apart. The
 * details screens get the whole selection map under "items". The cleaner gets only the selected
 * keys, as lists.
 */
package com.garnenex.storage.manager.junkcleaner.navigation;

import android.app.Activity;
import android.content.Intent;

import com.garnenex.storage.manager.junkcleaner.cleaner.ui.activity.UnusedItemsCleanerActivity;
import com.garnenex.storage.manager.junkcleaner.details.apps.ui.activity.UnusedAppsDetailsActivity;
import com.garnenex.storage.manager.junkcleaner.details.files.ui.activity.UnusedFilesDetailsActivity;
import com.garvimex.diagnostic.appusage.model.UnusedApp;
import com.garvimex.tools.data.UnusedFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DefaultCleanerNavigator implements CleanerNavigator {
    private Activity activity;

    public DefaultCleanerNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void openAppDetails(HashMap<UnusedApp, Boolean> items) {
        // A null or empty selection opens nothing, so no result arrives for request code 0.
        if (items == null || items.isEmpty()) {return;}
        final Intent intent = new Intent(activity, UnusedAppsDetailsActivity.class);
        // The map and its flags travel together as a single Serializable extra.
        intent.putExtra("items", items);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void openFileDetails(HashMap<UnusedFile, Boolean> items) {
        if (items == null || items.isEmpty()) {return;}
        final Intent intent = new Intent(activity, UnusedFilesDetailsActivity.class);
        intent.putExtra("items", items);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void openCleaner(HashMap<UnusedApp, Boolean> unusedApps, HashMap<UnusedFile, Boolean> unusedFiles) {
        final Intent intent = new Intent(activity, UnusedItemsCleanerActivity.class);

        // Both maps must be non-null, since toList calls size on them.
        ArrayList<UnusedApp> apps = toList(unusedApps);
        // An empty list is left out, so the receiver sees a missing extra rather than an empty
        // list.
        if (!apps.isEmpty()) {
            intent.putExtra("unused_apps", apps);
        }
        ArrayList<UnusedFile> files = toList(unusedFiles);
        if (!files.isEmpty()) {
            intent.putExtra("unused_files", files);
        }

        activity.startActivityForResult(intent,2);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Keeps the keys whose flag is true: for {A=true, B=false} it returns [A]. The order follows
     * HashMap iteration, not insertion.
     */
    private static <T> ArrayList<T> toList(Map<T, Boolean> unusedApps) {
        ArrayList<T> list = new ArrayList<>(unusedApps.size());
        for (HashMap.Entry<T, Boolean> entry : unusedApps.entrySet()) {
            T key = entry.getKey();
            // A null flag throws NullPointerException when unboxed.
            if (entry.getValue()) {
                list.add(key);
            }

        }
        return list;
    }
}
