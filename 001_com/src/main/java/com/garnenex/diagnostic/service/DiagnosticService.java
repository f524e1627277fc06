package com.garnenex.diagnostic.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.IOUtil;
import com.garnenex.diagnostic.data.collector.SystemSampler;
import com.garnenex.diagnostic.data.model.DiagnosticStats;

import java.io.File;
import java.io.IOException;

/**
 * Bound service that keeps DiagnosticStats in memory, samples CPU into it every 5 seconds and
 * persists it to two files in the app's private files directory.
 */
public class DiagnosticService extends Service {
    private static final LogTag log = new LogTag("DiagnosticService");

    /** Current save file version. Update this when changing format of data */
    private static int formatVersion = 7;

    /** DiagnosticStats collected for this app */
    DiagnosticStats stats;

    /** Monitoring threads */
    Thread cpuThread;

    /** Monitoring helpers */
    SystemSampler cpuMonitor;

    /** Last time the stats were saved to disk */
    long lastSaveTime;

    /** Filenames for the saved data */
    File statsFile;
    File backupFile;

    /** Interface for clients that bind */
    private IBinder binder = new IDiagnosticService.Stub() {

        @Override
        public float getCpuUsage() {
            return cpuMonitor.getAverageCpuPercent();
        }

        @Override
        public void reset() throws RemoteException {
            stats.reset();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Load stats and start sampling cpu
        try {
            String dir = getFilesDir() + "/";
            statsFile = new File(dir + "diagnostic_stats.bin");
            backupFile = new File(dir + "diagnostic_stats.bin.bak");

            stats = loadStats();

            // Sampling once here means a failing sampler is caught below and stops the service
            // before the tracking thread is started.
            cpuMonitor = new SystemSampler(getApplicationContext(), 4);
            cpuMonitor.sample(stats);

        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Error starting DiagnosticStats", e);
            // Return before startTracking, so the thread never runs with a null stats or monitor.
            stopSelf();
            return;
        }

        startTracking();
    }

    /** Read and save data */
    private void startTracking() {
        cpuThread = new Thread("CpuTracker") {
            @Override
            public void run() {
                while (true) {
                    try {
                        long now = SystemClock.elapsedRealtime();
                        cpuMonitor.sample(stats);

                        // Periodically save the stats
                        final long SAVE_EVERY_MILLIS = 1000 * 60 * 30;
                        // Save at most every 30 minutes (1000 * 60 * 30 = 1,800,000 ms).
                        // lastSaveTime starts at 0, so the first save happens on the first pass
                        // once elapsed realtime passes 1,800,000.
                        if (lastSaveTime + SAVE_EVERY_MILLIS < now) {
                            saveStats(now);
                        }

                        sleep(5000);
                    } catch (InterruptedException e) {
                        // onDestroy interrupts the thread, which ends tracking.
                        return;
                    } catch (Exception e) {
                        // Failures are logged and the loop goes on, so one bad sample or save does
                        // not end tracking.
                        ErrorReporter2.getInstance().logError("Unexpected exception collecting process stats", e);
                    }
                }
            }
        };
        cpuThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cpuThread is null when onCreate failed before startTracking.
        if (cpuThread != null) {
            cpuThread.interrupt();
        }
        // stats is null only when onCreate failed before loading; there is nothing to save then.
        if (stats != null) {
            saveStats(SystemClock.elapsedRealtime());
        }
    }

    /** Initialize or load existing data where appropriate */
    private DiagnosticStats loadStats() {
        DiagnosticStats stats = null;

        // Attempt to load existing stats from disk
        if (statsFile != null && backupFile != null && (backupFile.exists() || statsFile.exists())) {
            try {
                // Load files
                File loadFile = backupFile.exists() ? backupFile : statsFile; // prefer backup file
                Parcel loadParcel = IOUtil.readFileToParcel( loadFile);
                if (loadParcel != null) {

                    // Check if saved data is the right format version
                    int fileFormatVersion = loadParcel.readInt();
                    // The version int is written first by saveStats. On a mismatch both files are
                    // deleted and fresh stats are used.
                    if (fileFormatVersion == DiagnosticService.formatVersion) {
                        stats = DiagnosticStats.CREATOR.createFromParcel(loadParcel);

                    } else {
                        // If versions don't match, throw out the old data since we can't compat anyway
                        if (backupFile.exists()) {
                            backupFile.delete();
                        }
                        if (statsFile.exists()) {
                            statsFile.delete();
                        }
                    }
                }

            } catch (Exception e) {
                ErrorReporter2.getInstance().logError("Failed to read from file:", e);
                // Any read or parse failure falls back to empty stats instead of failing startup.
                stats = null;
            }
        }

        if (stats == null) {
            // No current info. Create new data
            stats = new DiagnosticStats();
        }

        return stats;
    }

    /** Save data to disk */
    private void saveStats(long now) {
        if (statsFile == null || backupFile == null) {
            return;
        }

        // Replace old file with back up
        if (statsFile.exists()) {
            if (backupFile.exists()) {
                backupFile.delete();
            }
            // The previous file is kept as the backup until the new one is fully written, so a
            // crash mid-write still leaves loadable data.
            statsFile.renameTo(backupFile);
        }

        // Save data to file
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInt(formatVersion);
            stats.writeToParcel(parcel, 0);
            IOUtil.writeParcelToFile(parcel, statsFile);

            // If we reached this point, the backup is not needed
            backupFile.delete();

            // Advanced only on success, so a failed save is retried on the next pass, 5 seconds
            // later.
            lastSaveTime = now;
        } catch (IOException e) {
            ErrorReporter2.getInstance().logError("Failed to save the diagnostic stats", e);
        } finally {
            parcel.recycle();
        }
    }
}
