/*
 * Walks a set of starting paths depth first on a background thread and scans each regular file
 * with the antivirus engine. doInBackground drains a stack of pending files and publishes one
 * ScanDirectoryProgress per scanned file. onProgressUpdate then turns malware detections into JSON
 * records on the owning ScanManager and reports throttled progress to its listener. Both UI
 * callbacks cast this to ScanManager.ScanDirectoryTask, so only that subclass can run the task.
 * Cancellation is checked between entries, and onCancelled reports it through finishScan(false).
 */
package com.avast.android.sdk.antivirus.util;

import android.content.Context;
import android.os.AsyncTask;

import com.avast.android.sdk.antivirus.partner.AvSdk;
import com.avast.android.sdk.antivirus.partner.detection.Detection;
import com.avast.android.sdk.antivirus.internal.ScanPathProvider;
import com.avast.android.sdk.antivirus.partner.internal.Loggers;
import com.garvimex.android.avast.manual_scan.ScanManager;
import com.garvimex.android.avast.utils.AvastUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ScanDirectoryAsyncTask extends AsyncTask<Void, ScanDirectoryProgress, Boolean> {
    public final Context context;

    public final List<String> paths;

    /**
     * When false, subdirectories found while listing are dropped, but a starting path that is
     * itself a directory is still listed once.
     */
    public final boolean recurse;

    /**
     * Shared work list for the whole loop; as a stack it hands out entries last in, first out, so
     * the walk is depth first and begins with the last starting path added.
     */
    public final Stack<File> pendingFiles = new Stack<File>();

    @Override
    public Boolean doInBackground(final Void... params) {
        // A null list means the default locations of ScanPathProvider. An empty non-null list
        // scans nothing and returns true.
        if (paths == null) {
            // scan the default locations
            List<String> customPaths = new ScanPathProvider().getPaths();

            for (String s : customPaths) {
                pendingFiles.add(new File(s));
            }
        } else {
            // Scan given paths files
            for (String s : paths) {
                pendingFiles.add(new File(s));
            }
        }

        // The engine must have been initialized before the first entry is taken, even when
        // nothing is pending.
        if (!AvSdk.isEnabled()) {
            return false;
        }

        // Counts scanned files only; directories, links and missing files are not counted.
        int processedCount = 0;
        // the engine scans without a handle of its own
        Integer id = null;
        {
            while (!pendingFiles.isEmpty()) {
                // Checked once per popped entry, so a cancel takes effect before the next entry
                // rather than during a scan.
                if (isCancelled()) {
                    return false;
                }
                final File file = pendingFiles.pop();

                try {
                    if (isSymbolicLink(file)) {
                        continue;
                    }
                } catch (final IOException e) {
                    // A path whose canonical form cannot be resolved is logged and skipped instead
                    // of ending the whole scan.
                    Loggers.sdk.warnException(e, "Scanning error. Skipping: " + file.getAbsolutePath());
                    continue;
                }

                if (file.isDirectory()) {
                    final File[] files = file.listFiles();

                    if (files == null) { // file list is null when the directory
                        // cannot be read
                        continue;
                    }

                    for (final File currentFile : files) {
                        // Example with recurse false and paths [/a]: /a is listed, /a/f is pushed
                        // and later scanned, and /a/sub is never pushed.
                        if (recurse || !currentFile.isDirectory()) {
                            pendingFiles.push(currentFile);
                        }
                    }

                } else {
                    // A listed file may be gone by the time it is popped.
                    if (!file.exists()) {
                        continue;
                    }
                    final int resultsCount = 33;

                    final List<Detection> results = AvSdk.getAvSdkCore().scanFileToDetections(context, id, file, null,
                            resultsCount);
                    processedCount++;

                    // Runs once per scanned file; AsyncTask hands it to onProgressUpdate on the
                    // main thread.
                    ScanDirectoryProgress progress = new ScanDirectoryProgress(processedCount, file.getAbsolutePath(), results);
                    publishProgress(progress);

                    // Requests a collection after the 1000th, 2000th and every further thousandth
                    // scanned file.
                    if (processedCount % 1000 == 0) {
                        System.gc();
                    }
                }
            }
        }
        return true;
    }

    /** A symbolic link is skipped, so that no file is scanned twice and no link loop is walked. */
    static boolean isSymbolicLink(File file) throws IOException {
        // Only the last name component is tested: the parent is made canonical first, so links
        // higher up the path do not count, and the file is a link when its canonical form differs
        // from its path under that canonical parent. With no parent, the file itself is compared.
        // Resolving canonical paths can throw IOException.
        File parent = file.getParentFile();
        File inCanonicalParent = parent == null ? file : new File(parent.getCanonicalFile(), file.getName());
        return !inCanonicalParent.getCanonicalFile().equals(inCanonicalParent.getAbsoluteFile());
    }

    /**
     * Runs on the main thread after a cancel; the cast sits outside the try, so this must be a
     * ScanManager.ScanDirectoryTask.
     */
    @Override
    public void onCancelled() {
        super.onCancelled();
        ScanManager.ScanDirectoryTask task = (ScanManager.ScanDirectoryTask) this;
        try {
            // A cancelled scan is reported to the listener as cancelled.
            task.getScanManager().finishScan(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only values[0] is read, since doInBackground publishes one item per call. Counts build on
     * manager.appsScanned: with appsScanned 40, filesScanned 200 and processedCount 10, the
     * listener gets 50 of 240.
     */
    @Override
    public void onProgressUpdate(ScanDirectoryProgress... values) {
        ScanDirectoryProgress progress = values[0];
        ScanManager.ScanDirectoryTask task = (ScanManager.ScanDirectoryTask) this;
        ScanManager manager = task.getScanManager();
        int scanOffset = manager.appsScanned;
        int total = manager.filesScanned + scanOffset;
        int scanned = scanOffset + progress.processedCount;
        for (Detection structure : progress.results) {
            if (AvastUtils.isMalware(structure.getClassification())) {
                // Detections in an unwanted category are labelled Risk and other malware Threat;
                // detections not classed as malware add nothing.
                String affectedType = AvastUtils.isUnwantedCategory(structure.getCategory()) ? "Risk" : "Threat";
                String filePath = progress.filePath;
                JSONObject object = new JSONObject();
                try {
                    File file = new File(filePath);
                    // Only files still present are recorded. An entry is added only when
                    // shouldAddResult accepts its filePath against dirsResult.
                    if (file.exists()) {
                        object.put("filePath", filePath);
                        object.put("fileName", file.getName());
                        object.put("affectedType", affectedType);
                        object.put("isIgnored", false);
                        ScanManager scanManager = task.getScanManager();
                        if (ScanManager.shouldAddResult(scanManager, scanManager.dirsResult, object, "filePath", false)) {
                            task.getScanManager().dirsResult.put(object);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        // report at most once per second, besides the first and the last file
        boolean intervalElapsed = Math.abs(currentTimeMillis - task.startTime) > TimeUnit.SECONDS.toMillis(1L);
        // startTime is reset on every report, so the one second is measured from the last report,
        // not from the start of the scan.
        if (progress.processedCount == 1 || scanned == total || intervalElapsed) {
            task.getScanManager().listener.onProgress(scanned, total);
            task.startTime = currentTimeMillis;
        }
    }

    /**
     * Keeps the application context rather than the caller's, so the task holds no reference to a
     * shorter-lived context.
     */
    public ScanDirectoryAsyncTask(final Context context, final List<String> paths, final boolean recurse) {
        this.context = context.getApplicationContext();
        this.paths = paths;
        this.recurse = recurse;
    }
}
