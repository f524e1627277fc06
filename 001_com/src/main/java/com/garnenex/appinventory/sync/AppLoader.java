/*
 * Loads the stored row for one package name on a parallel background task and hands it to the
 * callback.
 */
package com.garnenex.appinventory.sync;

import com.garnenex.appinventory.data.AppInventoryDatabase;
import com.garnenex.appinventory.data.dao.AndroidAppDao;
import com.garnenex.appinventory.data.model.AndroidApp;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ParallelAsyncTask;

public class AppLoader {

    private String packageName;
    public AppLoader(String packageName) {
        this.packageName = packageName;
    }

    public void loadApps(final Callback<AndroidApp> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                AppInventoryDatabase db = new AppInventoryDatabase();
                AndroidAppDao androidAppDao = db.getAndroidAppDao();
                // The callback is called inside doInBackground, so it runs as part of the
                // background work, not after the task completes, and gets null when no row matches
                // the package name.
                callback.complete(androidAppDao.findByPackageName(packageName));
                return null;
            }
        }.executeInParallel();
    }
}
