/*
 * Attributes GPS use to apps by watching GPS status events and the CPU share of processes whose
 * names match packages holding fine location permission. startTracking collects those packages and
 * registers this object as a GpsStatus listener. A GPS start event records a device event and
 * resets state; when enabled, it then samples at once and every 5 seconds on a Timer, while other
 * status events trigger a sample at most once per 5 seconds. Each sample merges the live pid list
 * with the stored per-process stats. It reports onHandleStart for processes taking at least 5% of
 * CPU since the previous sample, and onHandleStop when such a process exits or when GPS or
 * tracking stops. Shared state is guarded by the instance monitor, which the timer task also
 * takes.
 */
package com.garvimex.diagnostic.data.usage;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.SystemClock;
import android.util.Pair;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.base.data.DaoFactory;
import com.garvimex.base.data.DaoProvider;
import com.garvimex.diagnostic.data.proc.CpuStatReader;
import com.garvimex.diagnostic.data.proc.CpuStatReader.CpuTimes;
import com.garvimex.diagnostic.data.proc.ProcessStatReader;
import com.garvimex.diagnostic.data.proc.ProcessStatReader.ProcessInfo;
import com.garvimex.diagnostic.data.proc.ProcessStatReader.ProcessStats2;
import com.garvimex.diagnostic.data.proc.ProcessStatReader.ProcessUsage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

@TargetApi(18)
public class GpsUsageTracker implements GpsStatus.Listener {

    static final LogHelper LOG = new LogHelper(GpsUsageTracker.class.getSimpleName());
    LocationManager locationManager;
    PackageManager packageManager;
    DeviceEventDao eventDao;
    GpsCallback callback;
    /**
     * Maps package name to uid for every onHandleStart not yet matched by an onHandleStop; a
     * package in here is skipped when looking for new candidates.
     */
    private Map<String, Integer> packageHandles = new HashMap<>();
    /**
     * Packages with fine location permission, matched by name against process names.
     */
    private Set<String> gpsPackages;
    private Timer updateTimer;
    private ProcessStatReader processSampler;
    private CpuStatReader snapshotSource;
    /**
     * System CPU times from the previous sample; null after a reset, when no share can be
     * computed.
     */
    private CpuTimes lastSnapshot;
    /**
     * Per-process stats kept in the ascending pid order that the merge in sampleProcessStats
     * relies on.
     */
    private ArrayList<ProcessStats2> samples;
    /**
     * Fed back into listPids on each sample; entries after the first negative one are ignored.
     */
    private int[] pids;
    /**
     * True between a GPS start event and a stop, and gates every sample.
     */
    private boolean tracking = false;
    /**
     * Lets sampling be switched off without unregistering the listener; the timer keeps running
     * and skips its ticks.
     */
    private boolean enabled = true;
    /**
     * Holds the result of addGpsStatusListener, so removal is only attempted when registered.
     */
    private boolean listening = false;
    /**
     * elapsedRealtime in milliseconds of the last finished sample, reset to 0.
     */
    long lastUpdateTime = 0;

    public interface GpsCallback {
        void onHandleStart(int uid);

        void onHandleStop(int uid);
    }

    public GpsUsageTracker(Context context, GpsCallback callback) {
        this.processSampler = new ProcessStatReader();
        this.snapshotSource = new CpuStatReader();
        this.samples = new ArrayList<>();
        this.callback = callback;
        this.gpsPackages = new HashSet<>();
        this.packageManager = context.getPackageManager();
        this.locationManager = (LocationManager) context.getSystemService(
                Context.LOCATION_SERVICE);
        this.eventDao = DaoProvider.create().getDeviceEventDao();
    }

    /**
     * Accepts the package only if it holds fine location permission. When not yet listening,
     * startTracking rescans from scratch and clears the set, so the package stays only if the scan
     * also finds it enabled. Failures are logged and reported, not thrown.
     */
    public final synchronized void addPackage(String packageName) {
        try {
            int result = packageManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                    packageName);
            if (result == PackageManager.PERMISSION_GRANTED) {
                LOG.info("Package added:" + packageName);
                gpsPackages.add(packageName);
                if (!listening) {
                    startTracking();
                }
            }
        } catch (Exception ex) {
            LOG.warn("Failed to add GPS package!");
            BugTracker.report(ex);
        }
    }

    @SuppressWarnings("all")
    public final synchronized void startTracking() {
        try {
            // Clearing first drops packages that lost the permission or were disabled since the
            // last scan.
            gpsPackages.clear();
            String perms[] = {Manifest.permission.ACCESS_FINE_LOCATION};
            List<PackageInfo> packagesWithPermissions = packageManager.getPackagesHoldingPermissions(perms, 0);
            if (packagesWithPermissions != null) {
                for (PackageInfo info : packagesWithPermissions) {
                    if (info.applicationInfo != null && info.applicationInfo.enabled) {
                        gpsPackages.add(info.packageName);
                        LOG.info("Package with GPS permission: " + info.packageName);
                    }
                }
            }
            // No listener is registered when no package qualifies, and listening then keeps its
            // old value.
            if (!gpsPackages.isEmpty()) {
                LOG.info("startTracking");
                listening = locationManager.addGpsStatusListener(this);
            }
        } catch (SecurityException ex) {
            LOG.info("ACCESS_FINE_LOCATION permission is not present");
            listening = false;
        } catch (Exception ex) {
            LOG.warn("Failed to add GPS listener", ex);
            BugTracker.report(ex);
        }
    }

    @SuppressWarnings("all")
    public final synchronized void stopTracking() {
        try {
            LOG.info("stopTracking");
            // Handles are stopped before clearState empties the map; the other order would drop
            // the onHandleStop callbacks.
            tracking = false;
            stopAllHandles();
            clearState();
            if (listening) {
                listening = false;
                locationManager.removeGpsStatusListener(this);
            }
        } catch (Exception ex) {
            LOG.warn("Failed to remove GPS listener", ex);
            BugTracker.report(ex);
        }
    }

    /**
     * Re-enabling samples once if GPS is tracking and 5 seconds have passed. No timer is created
     * here, so if GPS started while disabled, later samples come only from other status events.
     */
    public final synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateProcessStats2();
    }

    @Override
    @SuppressWarnings("all")
    public void onGpsStatusChanged(int event) {
        try {
            String eventText;
            // This switch only names the event for the log; the next one acts on it.
            switch (event) {
                case GpsStatus.GPS_EVENT_FIRST_FIX: {
                    eventText = "GPS_EVENT_FIRST_FIX";
                    break;
                }
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS: {
                    eventText = "GPS_EVENT_SATELLITE_STATUS";
                    break;
                }
                case GpsStatus.GPS_EVENT_STARTED: {
                    eventText = "GPS_EVENT_STARTED";
                    break;
                }
                case GpsStatus.GPS_EVENT_STOPPED: {
                    eventText = "GPS_EVENT_STOPPED";
                    break;
                }
                default: {
                    eventText = "UNKNOWN";
                    break;
                }
            }
            LOG.info("onGpsStatusChanged: " + eventText);
            switch (event) {
                case GpsStatus.GPS_EVENT_STARTED: {
                    onGpsStarted();
                    break;
                }
                case GpsStatus.GPS_EVENT_STOPPED: {
                    onGpsStopped();
                    break;
                }
                // First fix, satellite status and unknown events all lead to a throttled sample.
                // Right after a reset lastUpdateTime is 0, so the logged seconds equal the time
                // since boot.
                default: {
                    long seconds = (SystemClock.elapsedRealtime() - lastUpdateTime) / 1000;
                    LOG.info(String.format(Locale.US, "Unscheduled updateProcessStats(): %d seconds", seconds));
                    updateProcessStats2();
                    break;
                }
            }
        } catch (Exception ex) {
            LOG.warn("onGpsStatusChanged failed:", ex);
        }
    }

    private synchronized void onGpsStarted() {
        eventDao.createDeviceEvent("GpsStartedEvent", new Date());
        tracking = true;
        // Resetting here makes the first sample after a start a baseline with no shares.
        clearState();
        if (enabled) {
            long now = SystemClock.elapsedRealtime();
            // One sample at once, then the timer fires after 5000 ms and every 5000 ms after that.
            sampleProcessStats(now);
            int periodMs = 5000;
            // Cancelling any earlier timer keeps repeated start events from leaving two timers
            // running. A cancelled Timer cannot be rescheduled, so a new one is made.
            cancelTimer();
            updateTimer = new Timer("GPS process update");
            updateTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer thread, so it takes the tracker's monitor and
                    // rechecks the flags, which may have changed since scheduling.
                    synchronized (GpsUsageTracker.this) {
                        if (tracking && enabled) {
                            long now = SystemClock.elapsedRealtime();
                            sampleProcessStats(now);
                        }
                    }
                }
            }, periodMs, periodMs);
        }
    }

    final synchronized void updateProcessStats2() {
        if (tracking && enabled) {
            long now = SystemClock.elapsedRealtime();
            // Matches the timer period: with the last sample at 12,000 ms, an event at 15,000 is
            // skipped and one at 17,000 samples.
            if ((now - lastUpdateTime) >= 5000) {
                sampleProcessStats(now);
            }
        }
    }

    private synchronized void onGpsStopped() {
        eventDao.createDeviceEvent("GpsStoppedEvent", new Date());
        tracking = false;
        stopAllHandles();
        clearState();
    }

    private void cancelTimer() {
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer.purge();
        }
    }

    /**
     * Sends onHandleStop for each open handle but leaves the map filled, and both callers clear it
     * right after. It also cancels the timer.
     */
    private void stopAllHandles() {
        for (Map.Entry<String, Integer> entry : packageHandles.entrySet()) {
            callback.onHandleStop(entry.getValue());
            LOG.info("noteStopGps: " + entry.getKey());
        }
        cancelTimer();
    }

    /**
     * Returns to the first-sample state; the package set, the timer and the flags are left alone.
     */
    private void clearState() {
        packageHandles.clear();
        samples.clear();
        pids = null;
        lastUpdateTime = 0;
        lastSnapshot = null;
    }

    @SuppressWarnings("unchecked")
    private void sampleProcessStats(long now) {
        try {
            Comparator<Pair<ProcessInfo, Float>> comparator = new Comparator<Pair<ProcessInfo, Float>>() {
                @Override
                public int compare(Pair<ProcessInfo, Float> lhs, Pair<ProcessInfo, Float> rhs) {
                    // Orders by share, highest first. Equal shares are ordered by pid, so the
                    // TreeSet keeps every process.
                    int order = Float.compare(rhs.second, lhs.second);
                    if (order != 0) {
                        return order;
                    }
                    return (lhs.first.pid < rhs.first.pid) ? -1 : ((lhs.first.pid == rhs.first.pid) ? 0 : 1);
                }
            };
            // Candidates are ordered by share, highest first.
            TreeSet<Pair<ProcessInfo, Float>> topProcesses = new TreeSet<>(comparator);
            int currentPid = android.os.Process.myPid();
            CpuTimes cpuTimes = snapshotSource.read();
            // Zero on the first sample after a reset; shares are only computed when a previous
            // snapshot exists.
            long cpuTotalDelta = (lastSnapshot == null) ? 0 : cpuTimes.total() - lastSnapshot.total();
            pids = ProcessStatReader.listPids(pids);
            ProcessStats2 oldStats;
            // If no pid list comes back, nothing is updated, so the next delta spans from the
            // older snapshot.
            if (pids != null) {
                // Both pids and samples are in ascending pid order; merge them,
                // adding new processes and dropping the ones that have exited
                int j = 0;
                // Example: stored pids 10, 20, 30 and live pids 10, 25, 30. 10 matches. 20 is
                // below 25, so it is removed and 25 is checked again against 30. 30 is above 25,
                // so 25 is inserted, and then 30 matches.
                for (int i = 0; i < pids.length; i++) {
                    if (pids[i] < 0) break;
                    int pid = pids[i];
                    processSampler.pid = pid;
                    oldStats = (j < samples.size()) ? samples.get(j) : null;
                    if (oldStats == null || oldStats.info.pid != pid) {
                        if (oldStats == null || oldStats.info.pid > pid) {
                            // A new process only gets a baseline sample here, and j moves past it.
                            samples.add(j++, processSampler.read());
                        } else {
                            // A sample whose pid is below the live pid belongs to an exited
                            // process. onHandleStop runs only for a GPS package with an open
                            // handle. i-- re-checks the same live pid against the next
                            // sample.
                            oldStats = samples.remove(j);
                            if (oldStats != null) {
                                ProcessInfo procInfo = oldStats.info;
                                if (procInfo != null && gpsPackages.contains(procInfo.name)
                                        && packageHandles.containsKey(procInfo.name)) {
                                    callback.onHandleStop(procInfo.uid);
                                    LOG.info("noteStopGps: " + procInfo.name);
                                    packageHandles.remove(procInfo.name);
                                }
                            }
                            i--;
                        }
                    } else {
                        ProcessInfo info = oldStats.info;
                        // Only processes of GPS packages without an open handle are measured, and
                        // never this app's own process. This happens only once a previous snapshot
                        // exists.
                        if (lastSnapshot != null && pid != currentPid
                                && !packageHandles.containsKey(info.name)
                                && gpsPackages.contains(info.name)) {
                            ProcessUsage latestUsage = processSampler.readTask(info);
                            ProcessUsage oldUsage = oldStats.usage;
                            if (latestUsage != null && oldUsage != null) {
                                long cpuTime = latestUsage.cpuTime();
                                long oldCpuTime = oldUsage.cpuTime();
                                // Only processes whose CPU time grew become candidates; their
                                // share stays 0 when the system total did not grow.
                                if (cpuTime > oldCpuTime) {
                                    float cpuUsage = 0f;
                                    if (cpuTotalDelta > 0) {
                                        // Share is the user plus system time the process gained,
                                        // over the system total gained, clamped to 0..1. For
                                        // example, 30 ticks out of 400 gives 0.075.
                                        cpuUsage = Math.max(0, Math.min(1,
                                                (float) (latestUsage.userTime + latestUsage.systemTime
                                                        - (oldUsage.userTime + oldUsage.systemTime)) / cpuTotalDelta));
                                    }
                                    topProcesses.add(new Pair<>(info, cpuUsage));
                                }
                            }
                            // The baseline moves only for measured processes, so a package with an
                            // open handle keeps its older usage.
                            oldStats.usage = latestUsage;
                        }
                        j++;
                    }
                }
                // Samples left past the last live pid belong to exited processes
                while (j < samples.size()) {
                    oldStats = samples.remove(j);
                    if (oldStats != null) {
                        ProcessInfo procInfo = oldStats.info;
                        if (procInfo != null && gpsPackages.contains(procInfo.name)
                                && packageHandles.containsKey(procInfo.name)) {
                            callback.onHandleStop(procInfo.uid);
                            LOG.info("noteStopGps: " + procInfo.name);
                            packageHandles.remove(procInfo.name);
                        }
                    }
                }
                // Every candidate at 5% or more gets onHandleStart and an open handle, not just
                // the top one.
                boolean dominantFound = false;
                float dominanceThreshold = 0.05f;
                for (Pair<ProcessInfo, Float> pair : topProcesses) {
                    if (pair.second >= dominanceThreshold) {
                        ProcessInfo info = pair.first;
                        callback.onHandleStart(info.uid);
                        packageHandles.put(info.name, info.uid);
                        LOG.info(String.format(Locale.US, "noteStartGps %.2f %s", pair.second * 100,
                                info.name));
                        dominantFound = true;
                    }
                }
                if ((lastSnapshot == null) && !topProcesses.isEmpty() && !dominantFound) {
                    Pair<ProcessInfo, Float> top = topProcesses.first();
                    ProcessInfo info = top.first;
                    callback.onHandleStart(info.uid);
                    packageHandles.put(info.name, info.uid);
                    LOG.info(String.format(Locale.US, "noteStartGps %.2f %s", top.second * 100,
                            info.name));
                }
                // Stored only after a full pass, so the next sample measures from here.
                lastSnapshot = cpuTimes;
                lastUpdateTime = now;
            }
        } catch (Exception ex) {
            // A failed sample is reported and leaves lastSnapshot and lastUpdateTime as they were.
            BugTracker.report(ex);
        }
    }
}
