/*
 * Returns the user's choices from the unused-apps screen to whoever started it. When the list has
 * items, each app is mapped to its selected flag and set as an OK result under "unused_apps". The
 * activity is finished in every case, so calling onResult is the screen's only exit path through
 * this handler.
 */
package com.garnenex.storage.manager.junkcleaner.details.apps.result;

import android.app.Activity;
import android.content.Intent;

import com.garnenex.storage.manager.junkcleaner.ui.results.SelectableItem;
import com.garvimex.diagnostic.appusage.model.UnusedApp;

import java.util.HashMap;
import java.util.List;

public class UnusedAppsResultHandler implements CloudBackend {

    private Activity activity;

    public UnusedAppsResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<SelectableItem<UnusedApp>> result) {
        // A null or empty list sets no result, so the caller sees the platform's default cancelled
        // result.
        if (result != null && !result.isEmpty()) {
            // pass back the selection state of every app
            HashMap<UnusedApp, Boolean> map = new HashMap<>(result.size());
            for (SelectableItem<UnusedApp> item : result) {
                // Keys follow UnusedApp equality, so a duplicate app keeps the flag of the last
                // item in the list.
                map.put(item.item, item.selected);
            }

            Intent resultIntent = new Intent();
            resultIntent.putExtra("unused_apps", map);

            activity.setResult(Activity.RESULT_OK, resultIntent);
        }

        activity.finish();
    }
}
