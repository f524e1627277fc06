/*
 * Runs manual scans of installed apps and of the public Downloads directory using the SDK's async
 * tasks, and reports one combined JSON result to a ScanListener. startAppsScan can chain into
 * startDirectoryScan when scanDirsAfterApps is set and the apps scan succeeds. Otherwise, each
 * task's onPostExecute calls finishScan. Affected apps are collected in appsResult, with
 * shouldAddResult merging duplicates. finishScan packs both arrays and the counters for the
 * listener, and it resets a scheduled scan counter in preferences when anything was found.
 * cancelScans stops running tasks and resets counters and arrays, so it must have run once before
 * results are added.
 */
package com.garvimex.android.avast.manual_scan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;

import com.avast.android.sdk.antivirus.util.ScanAllAppsAsyncTask;
import com.avast.android.sdk.antivirus.util.ScanDirectoryAsyncTask;
import com.garvimex.android.avast.sdk_manager.AvastSdkManager;
import com.garvimex.android.avast.sdk_manager.AvastSdkManagerImpl;
import com.garvimex.android.avast.utils.AvastUtils;
import com.garvimex.android.util.bugtracker.BugTracker;
import com.garvimex.util.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanManager {
    public Context context;
    public ScanListener listener;
    /**
     * Each entry holds packageName, appName, affectedType ("Risk" or "Threat") and isIgnored. The
     * field is null until cancelScans assigns an empty array.
     */
    public JSONArray appsResult;
    /**
     * Directory entries, also null until cancelScans assigns an empty array; finishScan reports it
     * as "dirsResult".
     */
    public JSONArray dirsResult;
    public ScanAppsTask appsScanTask;
    public ScanDirectoryTask dirsScanTask;
    public int appsScanned = 0;
    /**
     * Reported by finishScan as "files_scanned", and raised by countFiles by one for each regular
     * file found.
     */
    public int filesScanned = 0;

    public AvastSdkManager sdkManager;
    public AvastUtils avastUtils;


    /**
     * When true and directory scanning is available, a successful apps scan starts the directory
     * scan instead of finishing.
     */
    public boolean scanDirsAfterApps = false;

    public interface ScanListener {
        public void onProgress(int state, int max);
        /**
         * Receives the object built by finishScan, once per finished scan run.
         */
        public void onScanComplete(JSONObject result);
    }

    public ScanManager(ScanListener listener, Context context) {
        this.listener = listener;
        this.context = context;
        avastUtils = new AvastUtils();
        // The shared SDK manager singleton, whose readiness gates both scan starts.
        sdkManager = AvastSdkManagerImpl.getInstance(context);
    }

    public void cancelScans() {
        // Only tasks in the RUNNING state are cancelled. The true argument allows an in-progress
        // worker thread to be interrupted.
        if (appsScanTask != null && appsScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            appsScanTask.cancel(true);
        }

        if (dirsScanTask != null && dirsScanTask.getStatus() == AsyncTask.Status.RUNNING) {
            dirsScanTask.cancel(true);
        }

        // Resetting here also prepares a clean state for the next scan, since neither start method
        // clears the arrays or counters.
        appsScanned = 0;
        filesScanned = 0;
        appsResult = new JSONArray();
        dirsResult = new JSONArray();
    }

    public final void countFiles(String path){
        File root = new File(path);

        // listFiles returns null for a path that is not a directory or cannot be read. Such a path
        // is recorded with the bug tracker and contributes nothing.
        if (!root.exists() || root.listFiles()  == null){
            Exception e = new Exception("Directory does not exist for manual malware scan with name " + root);
            BugTracker.getInstance().recordException(e);
            return;
        }
        // Recursion covers every subdirectory. For example, Downloads holding a.pdf and sub/b.jpg
        // adds 2 to filesScanned.
        for (File file : root.listFiles()){
            if (file.isDirectory()){
                countFiles(file.getPath());
            } else {
                filesScanned++;
            }
        }
    }

    public final String getDownloadsPath() {
        File file = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
        );
        // This absolute path is the only directory that ScanDirectoryTask is given.
        return file.getAbsolutePath();
    }

    public final void startAppsScan() {
        if (!isSdkInitialised()) {
            // When the SDK is not ready the method returns without calling the listener, so no
            // completion result is delivered.
            return;
        }

        appsScanTask = new ScanAppsTask(context);

        try {
            appsScanTask.execute();
        } catch(Exception e) {
            BugTracker.getInstance().recordError("An exception occured in Antivirus SDK: ", e);
            try {
                finishScan(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void startDirectoryScan() {
        if (!isSdkInitialised()) {
            return;
        }

        dirsScanTask = new ScanDirectoryTask(context);

        try {
            dirsScanTask.execute();
        } catch(Exception e) {
            BugTracker.getInstance().recordError("An exception occured in Antivirus SDK: ", e);
            try {
                finishScan(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void finishScan(boolean success) throws Exception {
        // The result carries both result arrays, isCancelledOrError as the inverse of success, and
        // both counters.
        JSONObject js = new JSONObject();

        js.put("appsResult", appsResult);
        js.put("dirsResult", dirsResult);
        js.put("isCancelledOrError", !success);
        js.put("apps_scanned", appsScanned);
        js.put("files_scanned", filesScanned);

        // Reset scheduled scan count when scan has an affected a file or app

        boolean affectedEntryFound = (appsResult != null && appsResult.length() > 0)
                || (dirsResult != null && dirsResult.length() > 0);

        // Any affected app or file resets SCHEDULED_ANTIVIRUS_SCAN_COUNT to 0; apply writes it
        // asynchronously.
        if(affectedEntryFound){
            PreferenceHelper prefs = new PreferenceHelper(context);
            prefs.sharedPreferences.edit().putInt("SCHEDULED_ANTIVIRUS_SCAN_COUNT", 0).apply();
        }
        
        listener.onScanComplete(js);
    }

    public final boolean isSdkInitialised() {
        // The cast relies on the constructor having stored the AvastSdkManagerImpl singleton.
        if (!((AvastSdkManagerImpl) sdkManager).isAvSdkReady()) {
            BugTracker.getInstance().recordError("An exception occured in Antivirus SDK: ",
                    new Exception("Avast Antivirus SDK is not initialised"));

            return false;
        }

        return true;
    }

    // Updates already reported apps and files:
    // if an entry with the same key already exists and is now reported as a Threat,
    // its affected type is updated and false is returned
    // to indicate it should not be added to the results array again.
    // Returns true if no entry with the same key exists yet.
    public static boolean shouldAddResult(ScanManager manager, JSONArray jsonArray, JSONObject newObject, String key, boolean isApps) throws JSONException {
        // Entries are matched by exact key equality. For example, an existing {packageName "x",
        // Risk} followed by a new {"x", Threat} rewrites the stored entry to Threat and returns
        // false. A new Risk after an existing Threat changes nothing and also returns false.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);

            if (newObject.getString(key).equals(obj.getString(key))) {
                // This app result already exists
                // So check if affected type result needs changing
                if (!obj.getString("affectedType").equals("Threat") && newObject.getString("affectedType").equals("Threat")) {
                    // if you are here it means that even though the app has been scanned previously
                    // it has not reported a Threat but it now does, so modify the current array to reflect the now new given state
                    if(isApps) {
                        // The update goes to the manager's own array, chosen by isApps, and not to
                        // jsonArray. Every entry whose key matches ignoring case is changed.
                        for (int k = 0; k < manager.appsResult.length(); k++) {
                            try {
                                if (manager.appsResult.getJSONObject(k).getString(key).equalsIgnoreCase(newObject.getString(key))) {
                                    manager.appsResult.getJSONObject(k).put("affectedType", "Threat");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        for (int k = 0; k < manager.dirsResult.length(); k++) {
                            try {
                                if (manager.dirsResult.getJSONObject(k).getString(key).equalsIgnoreCase(newObject.getString(key))) {
                                    manager.dirsResult.getJSONObject(k).put("affectedType", "Threat");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return false;
            }
        }
        return true;
    }

    @SuppressLint("StaticFieldLeak")
    public class ScanAppsTask extends ScanAllAppsAsyncTask {
        public ScanAppsTask(Context context) {
            super(context);
        }

        public ScanManager getScanManager() {
            return ScanManager.this;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(Boolean success) {
            // Check if dir scan is enabled and run that if it is
            try {
                // A failed apps scan skips the directory scan and finishes with success false.
                if (scanDirsAfterApps && avastUtils.isDirectoryScanAvailable() && success) {
                    startDirectoryScan();
                } else {
                    finishScan(success);
                }
            } catch(Exception e) {
                // An exception thrown by finishScan or startDirectoryScan is only printed, and the
                // listener is then not called.
                e.printStackTrace();
            }
        }

        /**
         * The app label comes from PackageManager. If the package is not installed, nothing is
         * added.
         */
        public final void addAppResult(String packageName, String affected) {
            JSONObject js = new JSONObject();
            try {
                try {
                    PackageManager pm = context.getPackageManager();
                    ApplicationInfo ai = pm.getPackageInfo(packageName, 0).applicationInfo;
                    String appName = ai.loadLabel(pm).toString();

                    js.put("packageName", packageName);
                    js.put("appName", appName);
                    js.put("affectedType", affected);
                    js.put("isIgnored", false);

                    // Call shouldAddResult to prevent that the same app
                    // being added twice to the appResult array
                    if(shouldAddResult(ScanManager.this, appsResult, js, "packageName", true)) {
                        appsResult.put(js);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ScanDirectoryTask extends ScanDirectoryAsyncTask {
        public long startTime;

        public ScanDirectoryTask(Context context) {
            // The task scans a one-element list holding the public Downloads path.
            super(context, new ArrayList<String>() {{ add(getDownloadsPath()); }}, true);

            // Records when the task was created, not when it starts executing; each progress
            // report moves it on.
            startTime = System.currentTimeMillis();
        }

        public ScanManager getScanManager() {
            return ScanManager.this;
        }

        @Override
        public void onPostExecute(Boolean result) {
            Boolean success = (Boolean) result;
            try {
                // The directory scan always ends the run, whether it started alone or after the
                // apps scan.
                finishScan(success);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
