package com.garnenex.diagnostic.data.collector;

import android.content.Context;

import com.garnenex.alert.AppPerformanceAlert;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.TimeUtils;
import com.garnenex.diagnostic.data.provider.AppInfoProvider;
import com.garnenex.diagnostic.data.source.AppInfoRepository;
import com.garnenex.diagnostic.data.source.AppInfoRepository.AppInfo;
import com.garnenex.diagnostic.data.source.HistoryStore;
import com.garnenex.diagnostic.data.model.DiagnosticStats;
import com.garnenex.diagnostic.data.model.ProcessStats;
import com.garnenex.diagnostic.data.model.app.performance.AppUsage;
import com.garnenex.diagnostic.data.model.app.performance.AppUsageSummary;
import com.garnenex.diagnostic.data.model.app.performance.HistoryItem;
import com.garnenex.diagnostic.data.model.app.performance.HistorySummary;
import com.garnenex.diagnostic.data.polling.CpuPoll;
import com.garnenex.diagnostic.data.polling.CpuPoll.CpuTime;
import com.garnenex.diagnostic.data.polling.DiskStatsPoll;
import com.garnenex.diagnostic.data.polling.DiskStatsPoll.DiskSnapshot;
import com.garnenex.diagnostic.data.polling.DiskStatsPoll.Usage;
import com.garnenex.diagnostic.data.polling.ProcessPoll;
import com.garnenex.diagnostic.data.proxy.AndroidProcessProxy;
import com.garnenex.diagnostic.data.snapshot.AppUsageSnapshot;
import com.garnenex.diagnostic.data.snapshot.CpuUsageSnapshot;
import com.garnenex.diagnostic.data.snapshot.DiskStatsSnapshot;
import com.garnenex.diagnostic.data.snapshot.LogSnapshotSink;
import com.garnenex.diagnostic.data.snapshot.RamSnapshot;
import com.garnenex.diagnostic.data.snapshot.Snapshot;
import com.garnenex.diagnostic.data.snapshot.SnapshotSink;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Samples system stats at regular intervals, to calculate rates. Collects system stats. Also updates
 * the DiagnosticStats with data for each process.
 */
public class SystemSampler {

	/**
	 * LogTag is never used in this class; the log lines built below are formatted but never
	 * written out.
	 */
	LogTag log = new LogTag(SystemSampler.class.getSimpleName());

	// Sampling period for Low, Medium, and High CPU Load
	long[] intervalMillis = {30 * 1000, 15 * 1000, 0};

	/** Milliseconds between CPU usage history snapshots */
	private static final long SNAPSHOT_INTERVAL = 30 * 60 * 1000;	// 30 minutes

	/** the android application context */
	Context context;

	/** pids from the last read */
	int[] pids;

	/** Process stats read in the last sample() */
	ArrayList<ProcessStats> processStats = new ArrayList<ProcessStats>();

	/** reads and parses the CPU time */
	CpuPoll cpuPoll;

	/** reads and parses the disk stats */
	DiskStatsPoll diskStatsPoll;

	// reads and parses process details
	ProcessPoll processPoll;

	AppInfoProvider appInfo;
	AppInfoRepository packageResolver;

	// size of the CPU history
	int historySize;

	// historical data for CPU usage calculation
	ArrayDeque<CpuTime> cpuHistory;

	// the latest CPU load level
	int lastLevel;

	/** Time of previous sample from the system clock */
	long lastSampleTime;

	/** Time at which the next history snapshot is stored */
	long nextHistoryTime;

	/** Previous CPU use delta. */
	CpuTime lastCpuTime;

	/** Baseline CPU use sample, taken at the last history snapshot. */
	CpuTime baselineCpuTime;

	/** Current CPU use delta. */
	CpuTime currentCpuTime;

	/** Accumulated CPU use delta during high load, used for the history summary. */
	CpuTime accumulatedCpuTime;

	/** Baseline disk stats, initialized after the first read. */
	DiskSnapshot baselineDiskStats;

	/** Previous disk stats */
	DiskSnapshot previousDiskStats;

	/** Current disk stats */
	DiskSnapshot currentDiskStats;

	/** Current IO use delta. */
	Usage ioUsage;

	Usage previousIoUsage;

	/**
	 * Uses the default pollers; the other constructor lets callers supply their own.
	 */
	public SystemSampler(Context context, int historySize) {
		this(context, new CpuPoll(), new DiskStatsPoll(), new ProcessPoll(), historySize);
	}

	public SystemSampler(Context context, CpuPoll cpuPoll, DiskStatsPoll diskStatsPoll, ProcessPoll processPoll,
											 int historySize) {
		// Keeps the application context so the sampler does not hold a shorter-lived context.
		this.context = context.getApplicationContext();
		this.cpuPoll = cpuPoll;
		this.diskStatsPoll = diskStatsPoll;
		this.processPoll = processPoll;

		this.appInfo = new AppInfoProvider(this.context);
		this.packageResolver = new AppInfoRepository(this.context.getPackageManager());
		// One extra slot so the newest and oldest readings span historySize intervals. For
		// example, historySize 4 keeps 5 readings, which span 4 intervals.
		this.historySize = historySize + 1;

		cpuHistory = new ArrayDeque<CpuTime>(this.historySize);
		currentCpuTime = new CpuTime("cpu", 0, 0,0,0);
		accumulatedCpuTime = new CpuTime("cpu", 0, 0,0,0);
		nextHistoryTime = 0;
		// Sentinel meaning "no previous level", so isLevelChanged() is false on the first sample.
		lastLevel = Integer.MIN_VALUE;
	}

	/** Gets the average CPU usage across the history. */
	public float getAverageCpuPercent() {
		// push() adds at the head, so the first reading is the newest and the last is the oldest.
		// Their difference is the usage over the whole window. Returns NaN only before the first
		// reading.
		return !cpuHistory.isEmpty() ? cpuHistory.getFirst().subtract(cpuHistory.getLast()).getUsageRatio() : Float.NaN;
	}

	/** Gets the latest CPU reading. */
	private CpuTime getLatestCpuTime() {
		return cpuHistory.getFirst();
	}

	/** Gets the current CPU reading. */
	private CpuTime getCurrentCpuTime() {
		return currentCpuTime;
	}

	public DiskSnapshot getCurrentDiskStats() {
		return currentDiskStats;
	}

	/**
	 * Order matters: the CPU is read first so the level and the current delta are fresh. lastLevel
	 * is updated only after the drop-out check, because that check compares against the previous
	 * level.
	 */
	public void sample(DiagnosticStats tempStats) {
		long currentTick = System.currentTimeMillis();

		recordCpuTime(tempStats);

		// get time for calculation
		CpuTime instantTime = getCurrentCpuTime();
		// Calculate average usage, 0 - 1
		float averageUsage = getAverageCpuPercent();
		// Read the appropriate heartbeat interval
		int level = getCpuLevel(averageUsage);
		// Detailed sampling is skipped only while the interval for this level has not elapsed and
		// the level is unchanged. lastSampleTime starts at 0, so the first call always takes the
		// detailed path.
		if (!Float.isNaN(averageUsage) && currentTick - lastSampleTime < intervalMillis[level] && !isLevelChanged(averageUsage, level)) {
			// skip the detailed sampling

			String logLine = String.format(Locale.US, "CPU %d avg=%.2f instant=%.2f ",
							level,
							averageUsage * 100,
							instantTime.getUsageRatio() * 100
			);


		} else {

			// read disk usage and update IO
			sampleDiskStats();

			// Only high-load deltas go into the history item's accumulated CPU time.
			if (isHighLoad()) {
				accumulatedCpuTime.add(currentCpuTime);
			}

			updateProcessStats(currentTick, tempStats);



			String logLine = String.format(Locale.US, "CPU %d avg=%.2f instant=%.2f io=%.2f total=%d uptime=%d jiffy=%d",
							level,
							averageUsage * 100,
							instantTime.getUsageRatio() * 100.0,
							ioUsage == null ? 0.0 : ioUsage.getUtilization() * 100,
							instantTime.getTotalTime(),
							instantTime.getBusyTime(),
							AndroidProcessProxy.MS_PER_TICK
			);

			// Only at high load, and the listing is limited to debuggable builds.
			if (level == 2) {
				logInstantTopApps(tempStats);
			}

		}

		// when dropping out of high CPU load, update the DB
		if(isLevelChanged(averageUsage, level) && lastLevel == 2) {
			// Runs only on the sample where the level leaves 2, because lastLevel still holds the
			// previous level here.
			HistoryStore datastore = new HistoryStore(context);
			Collection<AppUsage> appUsageList = tempStats.getAppStats();
			long[] cpuTimeSinceCharging = tempStats.getTimeAtCpuLevel();
			Usage dailyUsage = DiskStatsPoll.computeUsage(baselineDiskStats, getCurrentDiskStats());
			// If no disk baseline exists, this falls back to the latest per-sample IO delta, which
			// may itself be null.
			if (dailyUsage == null) dailyUsage = ioUsage;
			HistoryItem item = new HistoryItem(appUsageList, cpuTimeSinceCharging, dailyUsage, accumulatedCpuTime, currentTick);

			List<HistoryItem> history;

			// nextHistoryTime starts at 0, so the first drop out of high load stores an item at
			// once. Later ones are stored at most every SNAPSHOT_INTERVAL.
			if (currentTick >= nextHistoryTime) {
				// save as a snapshot of the last sampling period
				history = datastore.addItem(item);

				// store recent history as a diagnostic snapshot
				createSnapshot(cpuTimeSinceCharging, currentTick, appUsageList, dailyUsage);

				// show top apps
				logTopApps(tempStats);

				// reset diagnostic stats
				tempStats.reset();
				accumulatedCpuTime.reset();

				// The next snapshot's CPU and disk figures are measured from here.
				baselineCpuTime = getLatestCpuTime();
				baselineDiskStats = getCurrentDiskStats();
				// schedule the next point to store history
				nextHistoryTime = currentTick + SNAPSHOT_INTERVAL;
			} else {
				// Between snapshots, the new item joins the summary without being passed to
				// addItem().
				history = datastore.getHistory();
				history.add(item);
			}
			HistorySummary summaries = datastore.summarize(history);

			logSummary(summaries);

			// When dropping out of High CPU load, evaluate the new summaries for alerts.
			new AppPerformanceAlert(context, packageResolver, summaries).registerAndRefresh();
		}

		lastLevel = level;

		// Updated on every sample, including those that skipped the disk read.
		previousDiskStats = getCurrentDiskStats();
		lastSampleTime = currentTick;
	}

	/**
	 * Writes RAM, disk, CPU and app usage snapshots. Debuggable builds write to the log instead of
	 * the sink from Snapshot.createSink().
	 */
	private void createSnapshot(long[] cpuTimeSinceCharging, long currentTick, Collection<AppUsage> appUsageList, Usage dailyUsage) {

		Date capturedOn = new Date( currentTick );
		CpuTime sinceLastSnapshot = getLatestCpuTime().subtract( baselineCpuTime );
		try {

			SnapshotSink sink;
			boolean isForDevelopment;

			if (appInfo.getAppInfo().isDebuggable()) {
				// dump to log;
				isForDevelopment = true;
				sink = new LogSnapshotSink();
			} else {
				isForDevelopment = false;
				sink = Snapshot.createSink(context);
			}

			// The disk snapshot is left out when there is no disk usage; the other three are still
			// written.
			if (dailyUsage != null) {
				Snapshot.runAll(sink,
								new RamSnapshot( context, capturedOn),
								new DiskStatsSnapshot(context, capturedOn, dailyUsage),
								new CpuUsageSnapshot( context, capturedOn, sinceLastSnapshot, cpuTimeSinceCharging),
								new AppUsageSnapshot(context, capturedOn,appUsageList, isForDevelopment)
				);
			} else {
				// no disk usage available
				Snapshot.runAll(sink,
								new RamSnapshot( context, capturedOn),
								new CpuUsageSnapshot( context, capturedOn, sinceLastSnapshot, cpuTimeSinceCharging),
								new AppUsageSnapshot(context, capturedOn,appUsageList, isForDevelopment)
				);

			}

		} catch (IOException e) {
			// Logged and not rethrown, so sample() goes on to summaries and alerts.
			ErrorReporter2.getInstance().logError("Failed to create snapshot", e);
		}
	}

	/** Reads the CPU time and calculates CPU activity components */
	private void recordCpuTime(DiagnosticStats tempStats) {

		// Keeps the previous delta before it is replaced.
		lastCpuTime = currentCpuTime;

		// read the CPU time
		CpuTime cpuTime = cpuPoll.poll();

		// Calculate a rate using the last latestCpuTime
		if (!cpuHistory.isEmpty()) {
			// On the first call the history is empty, so currentCpuTime stays the zero reading set
			// in the constructor.
			currentCpuTime = cpuTime.subtract(cpuHistory.getFirst());
			tempStats.updateTimeAtCpuLevel(currentCpuTime.getUsageRatio(), currentCpuTime.getTotalTime());
		}

		cpuHistory.push(cpuTime);
		if (cpuHistory.size() > historySize) {
			// Drops the oldest reading so at most historySize readings are kept.
			cpuHistory.removeLast();
		}
	}

	/** Reads disk stats and calculates device IO */
	private void sampleDiskStats() {
		// read the disk stats
		DiskSnapshot snapshot = diskStatsPoll.takeSnapshot();

		// Calculate a rate using the last reading
		// we already have a first reading
		if (currentDiskStats != null) {
			// Save the previous IO use
			previousIoUsage = ioUsage;
			// ioUsage stays null until the second disk read.
			ioUsage = DiskStatsPoll.computeUsage(currentDiskStats, snapshot);

		}

		if(baselineDiskStats == null) {
			// Set only on the first read. After that it moves only when a history snapshot is
			// stored.
			baselineDiskStats = snapshot;
		}

		currentDiskStats = snapshot;
	}

	/** Converts the CPU use into a load level */
	private int getCpuLevel(float averageUsage) {
		// 0.75 maps to 2 and exactly 0.25 maps to 0. NaN fails both comparisons and maps to 0.
		int heartBeatLevelIndex;
		// Setup appropriate sampling based on smartly calculated heart beat
		if (averageUsage >= 0.75) {
			// High CPU Load
			heartBeatLevelIndex = 2;
		} else if (averageUsage > 0.25) {
			// Medium CPU Load
			heartBeatLevelIndex = 1;
		} else {
			// Low CPU Load
			heartBeatLevelIndex = 0;
		}
		return heartBeatLevelIndex;
	}

	/**
	 * Matches the polled pids against the stored process stats, in pid order,
	 * and posts the usage increments to each application.
	 */
	private void updateProcessStats(long currentTick, DiagnosticStats tempStats) {
		long totalUptime = 0;
		CpuTime instantTime = getCurrentCpuTime();

		// parse the pids
		pids = processPoll.readPids(pids);

		// Merges two lists that must both be in ascending pid order: the polled pids and
		// processStats. Example: stored [10,20,30], polled [10,25,30]. 10 matches. 20 < 25, so 20
		// is removed and 25 is compared again, against 30. 25 is inserted before 30. 30 matches.
		int sortedIndex = 0;
		int pidIndex;
		int pid;
		// A negative entry ends the list; entries after it are ignored.
		for (pidIndex = 0; pidIndex < pids.length && pids[pidIndex] >= 0; ++pidIndex) {
			// sorted matching or insertion
			pid = pids[pidIndex];

			// readHeader() and readSample() read the pid selected here.
			processPoll.selectPid(pid);

			ProcessStats currentProcess;
			if (sortedIndex < processStats.size()) {
				currentProcess = processStats.get(sortedIndex);
			} else {
				currentProcess = null;
			}

			if (currentProcess != null && currentProcess.getPid() == pid) {

				// Find new process header data matching existing process
				// read more fields from the PID
				ProcessPoll.ProcessHeader processHeader = processPoll.readHeader(currentProcess.getHeader());

				// update the user and system times
				if (processHeader != null) {
					long uptime = currentProcess.update(processHeader, instantTime.getTotalTime(), currentTick);
					totalUptime += uptime;
				}

				// next stored process
				sortedIndex++;

			} else if (currentProcess != null && currentProcess.getPid() <= pid) {

				// nothing found at this index
				// remove the process from the collection
				processStats.remove(sortedIndex);

				// back up to repeat this read, it may be between the removed process and
				// the following one.
				pidIndex -= 1;

			} else {
				// load and insert the new process
				ProcessPoll.ProcessSample sample = processPoll.readSample();
				// If the sample cannot be read, nothing is inserted and sortedIndex stays, so the
				// next pid is compared against the same stored entry.
				if (sample != null
								&& sample.getStat() != null) {

					ProcessPoll.ProcessEntry entry = sample.getEntry();

					// find the per-user application usage collection
					AppUsage appStats = tempStats.getAppUsage(entry.uid);

					if (appStats == null) {
						// Got process without application.

						AppInfo lookup = packageResolver.getAppInfo(entry.uid, entry.name);
						// Falls back to the executable name when the uid has no package info.
						if (lookup != null) {
							appStats = tempStats.registerAppUsage(entry.uid, lookup.getAppName());
						} else {
							// register with the exec name
							appStats = tempStats.registerAppUsage(entry.uid, entry.name);
						}
					}

					currentProcess = new ProcessStats( sample, appStats);
					// Inserting at sortedIndex keeps processStats in pid order.
					processStats.add(sortedIndex, currentProcess);

					// go to the next, later offset
					sortedIndex++;
				}
			}
		}

		// remove any remaining processes
		while (sortedIndex < processStats.size()) {
			// These stored pids are above every polled pid, so those processes are gone.
			processStats.remove(sortedIndex);
		}

		double idleBusyRatio = (double)instantTime.getBusyTime() / totalUptime;

		// Calculate total IO since last reading
		long totalIoTimeMs[] = {0};
		long totalElapsedTimeMs[] = {0};
		// IO totals stay 0 until two disk reads exist.
		if (ioUsage != null) {
			totalIoTimeMs[0] = ioUsage.getIoTimeMs();
			totalElapsedTimeMs[0] = ioUsage.getElapsedMs();
		}

		boolean isHighLoad = isHighLoad();

		// notify all for posting batch increments
		Collection<AppUsage> appUsageList = tempStats.getAppStats();
		for (AppUsage usage : appUsageList) {
			// update summaries over the collection period
			usage.postBatchUpdate(
							currentTick,
							idleBusyRatio,
							instantTime,
							totalIoTimeMs[0],
							totalElapsedTimeMs[0],
							isHighLoad
			);
		}
	}

	private void logTopApps(DiagnosticStats tempStats) {
		if (appInfo.getAppInfo().isDebuggable()) {
			double appTotal = 0;
			for(AppUsage appUsage : tempStats.getAppStats()){
				appTotal += appUsage.getTotalUsage().getCpuPercent();
			}

			// Format app stats
			String logLine = String.format(Locale.US, "Total percent %.2f", appTotal * 100.0);
			// 0.01 keeps apps at or above 1% CPU.
			Collection<AppUsage> topStats = tempStats.getTopAppStats(0.01);
			for (AppUsage appUsage : topStats) {
				logLine = "\t" + appUsage.toString();

			}
		}
	}

	private void logInstantTopApps(DiagnosticStats tempStats) {
		if (appInfo.getAppInfo().isDebuggable()) {

			double appTotal = 0;
			for(AppUsage appUsage : tempStats.getAppStats()){
				appTotal += appUsage.getLastIncrementCpuPercent();
			}

			// Format app stats
			String logLine = String.format(Locale.US, "Instant total percent %.2f", appTotal * 100.0);
			Collection<AppUsage> topStats = tempStats.getInstantTopAppStats(0.01);
			for (AppUsage appUsage : topStats) {
				logLine = "Instant \t" + appUsage.toString();

			}
		}
	}

	private void logSummary(HistorySummary summaries) {
		if (appInfo.getAppInfo().isDebuggable()) {

			String logLine = String.format(Locale.US, "Summaries CPU=%.2f%% cpu time = %s IO=%.2f%% %s",
							summaries.getCpuPercent() * 100,
							TimeUtils.humanFormatHourMinute(context, summaries.getTotalCpuTime()),
							summaries.getIoUsage().getUtilization(),
							TimeUtils.humanFormatHourMinute(context, summaries.getIoUsage().getIoTimeMs())
			);

			// make a copy so it can be sorted
			Collection<AppUsageSummary> appSummaries = summaries.getAppSummaries();
			List<AppUsageSummary> topAppSummaries = new ArrayList<AppUsageSummary>(appSummaries.size());
			for (AppUsageSummary appSummary : appSummaries) {
				if (appSummary.getHighUsage().getCpuPercent() >= 0.01) {
					topAppSummaries.add(appSummary);
				}
			}
			// Sorted in descending order by high-usage ratio, then by IO percent, then by CPU
			// percent.
			Collections.sort(topAppSummaries, new Comparator<AppUsageSummary>() {
				@Override
				public int compare(AppUsageSummary lhs, AppUsageSummary rhs) {
					int result = Double.compare(rhs.getHighUsageRatio(), lhs.getHighUsageRatio());
					if (result == 0) result = Double.compare(rhs.getHighUsage().getIOPercent(), lhs.getHighUsage().getIOPercent());
					if (result == 0) result = Double.compare(rhs.getHighUsage().getCpuPercent(), lhs.getHighUsage().getCpuPercent());
					return result;
				}
			});

			for(AppUsageSummary appSummary : topAppSummaries){
				// Shown when the uid has no package info; flagged apps get a "* " prefix.
				String appName = "(null)";

				AppInfo appStatInfo = packageResolver.getAppInfo(appSummary.getUid(), null);
				if( appStatInfo != null )	{
					appName = appStatInfo.getPackageName() +" "+appStatInfo.getAppName();
					if( appStatInfo.isIgnored() ) {
						appName  = "* "+appName;
					}
				}

				logLine = String.format(Locale.US, "\t %s %s", appName, appSummary.toString());
			}
		}
	}

	/** Returns true if the CPU usage is at least 75% and the IO usage at least 60% */
	private boolean isHighLoad() {
		// Uses the instant CPU delta, not the average. Always false before the second disk read,
		// because ioUsage is null until then.
		return currentCpuTime.getUsageRatio() >= 0.75 &&
						ioUsage != null && ioUsage.getUtilization() >= 0.6;
	}

	/**
	 * Returns true when dropping out or entering high CPU load.
	 */
	private boolean isLevelChanged(float averageUsage, int level) {
		// False when there is no average or no previous level, so the first sample never counts as
		// a change.
		return !Float.isNaN(averageUsage) && lastLevel != Integer.MIN_VALUE && level != lastLevel;
	}
}
