/*
 * Owns the loaded scanning library and carries one scan from a request slot through to public
 * ScanResult objects. register builds the library from an EngineConfig and retries without the
 * update directory when the first attempt fails. acquireContext and releaseContext hand out and
 * return numbered scan contexts, limited by ScanLimiter's semaphore and by the library's own
 * context semaphore. scan fills the context's ScanRequest, runs ContextScanner over the main file
 * and any extra paths, may queue report and submit tasks on the library's executor, and maps each
 * result record to a ScanResult. unload drops the pool tables and the library, leaving initialized
 * false until register runs again.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import com.avast.android.sdk.antivirus.partner.EngineConfig;
import android.content.Context;
import android.content.pm.PackageManager;

import com.avast.android.burger.Burger;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

public class AvLibrary {

    /**
     * Volatile so the double-checked locking in getInstance sees an instance published by another
     * thread.
     */
    public static volatile AvLibrary instance = null;
    /**
     * Set by createLibrary once a library is built and cleared by unload; while false,
     * acquireContext returns -1 and releaseContext does nothing.
     */
    public volatile boolean initialized = false;
    /**
     * Must be non-null for scan, unload, tryAcquire and doRelease, since they read its loaded flag
     * directly.
     */
    public AntivirusLibrary library;

    private AvLibrary() {}
    /**
     * Copies each EngineConfig field into the ScanSettings made by a new builder. Only
     * excludedIndexes is cloned, so later changes to the caller's array don't reach the settings;
     * other reference fields such as burger and endpoint are shared with the config.
     */
    public static ScanSettings buildInternalConfig(EngineConfig userConfig) {
        ScanSettings.ScanSettingsBuilder builder = new ScanSettings.ScanSettingsBuilder(0);
        ScanSettings config = builder.result;
        config.telemetryEnabled = userConfig.telemetryEnabled;
        config.deepScan = userConfig.deepScan;
        config.scanArchives = userConfig.scanArchives;
        config.cloudEnabled = userConfig.cloudEnabled;
        int[] indexes = userConfig.excludedIndexes;
        config.excludedIndexes = indexes == null ? null : indexes.clone();
        config.submitApks = userConfig.submitApks;
        config.endpoint = userConfig.endpoint;
        config.detectionMode = userConfig.detectionMode;
        config.logResults = userConfig.logResults;
        config.debugMode = userConfig.debugMode;
        config.sdkKey = userConfig.sdkKey;
        config.partnerId = userConfig.partnerId;
        config.burger = userConfig.burger;
        return config;
    }

    public static AvLibrary getInstance() {
        if (instance == null) {
            synchronized (AvLibrary.class) {
                if (instance == null) {
                    instance = new AvLibrary();
                }
            }
        }
        return instance;
    }

    /**
     * Returns -1 at once when no library is registered; otherwise it may block in tryAcquire until
     * a context is free.
     */
    public final int acquireContext() {
        if (!initialized) {
            return -1;
        }
        return tryAcquire();
    }

    /**
     * Synchronized so two registrations can't build libraries at the same time. A failed first
     * attempt is repeated with a null update directory, but only when one was used; with diffDir
     * null the first code is returned as it is. For example, RESULT_INVALID_INITIALIZATION with a
     * valid update directory leads to a second createLibrary call, and that call's code is what
     * register returns.
     */
    public final synchronized ResultCode register(Context context, EngineConfig config) {
        File diffDir = determineUpdateDirectory(context);

        ResultCode code = createLibrary(context, config, diffDir);
        boolean fallbackNeeded = code != ResultCode.RESULT_ALREADY_REGISTERED
                && code != ResultCode.RESULT_OK
                && diffDir != null;

        if (fallbackNeeded) {
            AvastLog.registerLog.k("register: Fallback to default, diffDir: %s", diffDir);
            code = createLibrary(context, config, null);
            AvastLog.registerLog.k("register: Fallback registration: %s", code.name());
            return code;
        }

        AvastLog.registerLog.k("register: one-time registration: %s", code.name());
        return code;
    }

    /**
     * context must be a number from acquireContext. flags selects the scan kind (ScanRequest reads
     * the malware and add-on bits), f is the main file, and packageName and paths are optional. An
     * unloaded library throws IllegalStateException, while an invalid context yields a single
     * record with RESULT_ERROR_SCAN_INVALID_CONTEXT instead of an exception.
     */
    public final ArrayList scan(int context, long flags, File f, String packageName, String[] paths) {
        AntivirusLibrary lib = this.library;
        Context appContext = lib.context;
        if (!lib.loaded) {
            throw new IllegalStateException("Library uninitialized");
        }
        // One UUID tags every record of this call and the report task it may queue.
        UUID uuid = UUID.randomUUID();
        ContextPool.Slot slot;
        ScanRequest request;
        // The slot lookup is guarded by ContextPool.isValid, so an out-of-range context yields a
        // null request instead of an array error.
        if (ContextPool.isValid(context) && (slot = ContextPool.slots[context]) != null) {
            request = slot.request;
        } else {
            request = null;
        }
        List results;
        // Contexts run from 0 to 31; the scan proceeds only when the pool holds a context at that
        // number and its slot carries a request.
        if (context >= 0 && context < 32 && ContextPool.getContext(context) != null && request != null) {
            ScanSettings settings = lib.settings;
            ContextScanner scanner = new ContextScanner(context, settings, new ScanListener(lib, settings));
            // Every field of the reused request is cleared first, so nothing from the previous
            // scan on this context carries over.
            request.flags = -1L;
            request.packageName = null;
            request.paths = null;
            request.installer = null;
            request.primaryTarget = new ScanRequest.ScanTarget(0);
            request.secondaryTarget = new ScanRequest.ScanTarget(0);
            Log2.logDebug("Scanning context: %d", context);
            request.flags = flags;
            Log2.logDebug("Scan flags 0x%X", flags);
            Log2.logDebug("got path=%s for scan", f);
            request.primaryTarget = new ScanRequest.ScanTarget(0);
            request.primaryTarget.file = f;
            try {
                appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log2.logWarn("Could not load app version");
            }
            request.paths = paths;
            // The package name and installer are recorded only for a non-empty packageName; any
            // failure here is logged and the scan still runs with whatever was already set.
            if (packageName != null) {
                try {
                    if (!packageName.isEmpty()) {
                        request.packageName = packageName;
                        PackageManager packageManager = appContext.getPackageManager();
                        String installer = null;
                        try {
                            installer = packageManager.getInstallSourceInfo(packageName).getInstallingPackageName();
                        } catch (PackageManager.NameNotFoundException e) {
                            // the installer stays unset
                        }
                        request.installer = installer;
                        appContext.getPackageManager().getPackageArchiveInfo(request.primaryTarget.file.getPath(), 0);
                    }
                } catch (Exception e) {
                    Log2.logError(e, "Could not get installer origin or package info");
                }
            }
            // The main file's report becomes the parent, and each extra path adds a child report
            // keyed by its path string.
            ScanReport report = scanner.scan();
            String[] extraPaths = request.paths;
            if (extraPaths != null) {
                // scan the extra paths with the main target parked in the secondary slot
                request.secondaryTarget = request.primaryTarget;
                // Null and empty entries are skipped. A child's detection is copied to the parent
                // only while the parent has none and only if its name does not start with "HEUR_",
                // so the first such child wins: with children a (HEUR_x) and b (y), the parent
                // takes y.
                for (String path : extraPaths) {
                    if (path != null && !path.isEmpty()) {
                        File extraFile = new File(path);
                        request.primaryTarget = new ScanRequest.ScanTarget(0);
                        request.primaryTarget.file = extraFile;
                        ScanReport child = scanner.scan();
                        report.children.put(path, child);
                        if (report.detection == null) {
                            Detection detection = child.detection;
                            if (detection != null && !detection.name().startsWith("HEUR_")) {
                                report.detection = child.detection;
                            }
                        }
                    }
                }
                // The main target has to be restored, because the report, submit and logging steps
                // below all read request.primaryTarget.
                request.primaryTarget = request.secondaryTarget;
                request.secondaryTarget = null;
            }
            ScanResultCode defaultCode = ScanResultCode.RESULT_UNKNOWN_ERROR;
            // Filters run after the children are merged, so they see any detection the parent took
            // from a child.
            report.applyFilters(request.isAddonsScan(), request.isMalwareScan(), settings.detectionMode);
            Burger burger = lib.settings.burger;
            boolean malwareScan = request.isMalwareScan();
            Executor executor = lib.executor;
            // A report task is queued only for a malware scan with cloud and telemetry enabled, a
            // report whose shouldReport is true and a non-null burger; it is handed to the
            // library's executor along with the definition version and the target's hex hash.
            if (malwareScan && settings.cloudEnabled && settings.telemetryEnabled && report.shouldReport() && burger != null) {
                String version = DefinitionStore.getVersion();
                String hash = BinaryUtils.toHexString(request.primaryTarget.bytes);
                executor.execute(new ReportTask(lib, uuid, f, hash, packageName, version, report, flags, settings));
            }
            // Submission needs a detection and cloud, submitApks and telemetry all enabled, but
            // neither the malware flag nor a burger object.
            if (report.detection != null && (settings.cloudEnabled && settings.submitApks && settings.telemetryEnabled)) {
                executor.execute(new SubmitTask(lib, report, request, packageName, 0));
                Log2.logDebug("Apk file submitted");
            }
            ArrayList engineResults = report.getResults();
            // Each result is logged against the hex form of the target's bytes, or against the
            // package name when no bytes were read; codes ranking above RESULT_OK under
            // ResultUtils.compare are logged at info level with their infection name, all others
            // at trace level.
            if (settings.logResults) {
                byte[] bytes = request.primaryTarget.bytes;
                String target = bytes != null ? BinaryUtils.toHexString(bytes) : request.packageName;
                if (engineResults.size() == 0) {
                    Log2.logInfo("%s: no scan results to return", target);
                } else {
                    for (EngineResult engineResult : (ArrayList<EngineResult>) engineResults) {
                        StringBuilder builder = new StringBuilder("result = ");
                        builder.append(engineResult.code);
                        if (ResultUtils.compare(engineResult.code, ScanResultCode.RESULT_OK) > 0) {
                            Log2.logInfo(builder.append(", infection name = ").append(engineResult.infectionName).toString());
                            continue;
                        }
                        Log2.logTrace(builder.toString());
                    }
                }
            }
            results = ResultUtils.toRecords(uuid, engineResults);
        } else {
            Log2.logWarn("Invalid context = %d", context);
            ScanResultCode code = ScanResultCode.RESULT_ERROR_SCAN_INVALID_CONTEXT;
            Comparator order = ResultUtils.ORDER;
            ArrayList invalid = new ArrayList<>(1);
            invalid.add(new ResultRecord(uuid, code));
            results = invalid;
        }
        if (results.size() == 0) {
            return new ArrayList<>(0);
        }
        ArrayList converted = new ArrayList<>(results.size());
        for (ResultRecord record : (List<ResultRecord>) results) {
            ScanResult result;
            // ScanResultsSwitch.resultCodes turns the record code's ordinal into a case number;
            // any code not mapped to 1 through 6 is treated as a detection and classified by its
            // name.
            switch (ScanResultsSwitch.resultCodes[record.code.ordinal()]) {
                case 1:
                    result = ScanResults.forCategory(ThreatCategory.CLEAN);
                    break;
                case 2:
                    result = ScanResults.forError(ScanError.ERROR_UNKNOWN);
                    break;
                case 3:
                    result = ScanResults.forError(ScanError.ERROR_INSUFFICIENT_SPACE);
                    break;
                case 4:
                    result = ScanResults.forError(ScanError.ERROR_SKIP);
                    break;
                case 5:
                    result = ScanResults.forError(ScanError.ERROR_SCAN_INVALID_CONTEXT);
                    break;
                case 6:
                    result = ScanResults.forError(ScanError.ERROR_SCAN_INTERNAL_ERROR);
                    break;
                default:
                    {
                        String name = record.infectionName;
                        ThreatCategory category;
                        if (name != null && !name.isEmpty()) {
                            // the category is picked by the " [tag]" part of the infection name
                            String upper = name.toUpperCase();
                            ThreatCategory[] categories = ThreatCategory.values();
                            int length = categories.length;
                            int index = 0;
                            // Categories are tried in ThreatCategory.values() order and the first
                            // whose tag appears wins: with a category tagged "ABC", the name "Foo
                            // [abc]" upper-cases to "FOO [ABC]" and matches it. A name carrying no
                            // known tag gets OTHER, and a null or empty name gets UNCLASSIFIED.
                            while (true) {
                                if (index >= length) {
                                    category = ThreatCategory.OTHER;
                                    break;
                                }
                                category = categories[index];
                                if (upper.contains(" [" + category.tag + "]")) {
                                    break;
                                }
                                index++;
                            }
                        } else {
                            category = ThreatCategory.UNCLASSIFIED;
                        }
                        result = ScanResults.forCategory(category);
                        // rawName keeps the full name, while infectionName is cut at the first
                        // '|': "Foo|bar" gives "Foo", but a name starting with '|' stays whole
                        // because the separator must lie past index 0.
                        result.rawName = name;
                        if (name != null) {
                            int separator = name.indexOf('|');
                            if (separator > 0) {
                                name = name.substring(0, separator);
                            }
                        } else {
                            name = null;
                        }
                        result.infectionName = name;
                        record.scanId.toString().substring(24);
                        break;
                    }
            }
            converted.add(result);
        }
        return converted;
    }

    /**
     * type is matched case-insensitively against "addons" and "malware" and must not be null; any
     * other value, or an empty set, gives an empty list. Entries follow the set's iteration order.
     */
    public final ArrayList getDefinitions(String type) {
        String lower = type.toLowerCase();
        Set definitions;
        if ("addons".equals(lower)) {
            definitions = DefinitionStore.addonDefinitions;
        } else if ("malware".equals(lower)) {
            definitions = DefinitionStore.malwareDefinitions;
        } else {
            definitions = null;
        }
        if (definitions != null && definitions.size() != 0) {
            ArrayList list = new ArrayList<>(definitions.size());
            for (String name : (Set<String>) definitions) {
                list.add(new DefinitionEntry(name));
            }
            return list;
        }
        return new ArrayList<>(0);
    }

    /**
     * Negative contexts and calls with no registered library are ignored, so the -1 returned by a
     * failed acquireContext can be passed back without effect.
     */
    public final void releaseContext(int context) {
        if (!initialized || context < 0) {
            return;
        }
        doRelease(context);
    }

    /**
     * Clears the pool tables and the library's settings and lock, then releases one permit on the
     * context semaphore before dropping it. One thread waiting in tryAcquire wakes, sees loaded
     * false, and returns -1 after giving back its ScanLimiter permit.
     */
    public final void unload() {
        AntivirusLibrary lib = this.library;
        if (!lib.loaded) {
            throw new IllegalStateException("Library uninitialized");
        }
        ContextPool.dataBuffer = null;
        ContextPool.indexBuffer = null;
        ContextPool.patternTable = null;
        ContextPool.signatureTable = null;
        ContextPool.loaded = false;
        lib.loaded = false;
        lib.settings = null;
        lib.lock = null;
        lib.contextSemaphore.release();
        lib.contextSemaphore = null;
        Log2.logDebug("Returning, library unload complete");
        initialized = false;
        library = null;
    }

    /**
     * Takes a ScanLimiter permit first and keeps it for the life of the context, and doRelease
     * gives it back. Allocation runs under the library lock. While allocate returns -1 (pool
     * full), the thread waits on contextSemaphore, which doRelease releases once per freed
     * context, and then tries again. Any other negative value ends the wait and is reported as -1,
     * and whenever no context results the ScanLimiter permit is returned here.
     */
    private int tryAcquire() {
        ScanLimiter.semaphore.acquireUninterruptibly();
        AntivirusLibrary lib = this.library;
        if (!lib.loaded) {
            throw new IllegalStateException("Library uninitialized");
        }
        int allocated;
        synchronized (lib.lock) {
            allocated = ContextPool.allocate();
        }
        // wait until a context is released
        while (allocated == -1) {
            lib.contextSemaphore.acquireUninterruptibly();
            if (!lib.loaded) {
                break;
            }
            synchronized (lib.lock) {
                allocated = ContextPool.allocate();
            }
        }
        int res = -1;
        if (allocated < 0) {
            Log2.logWarn("Failed to acquire context: %d", allocated);
        } else {
            res = allocated;
        }
        if (res < 0) {
            ScanLimiter.semaphore.release();
        }
        AvastLog.appLog.b("acquireContext: %d", res);
        return res;
    }

    /**
     * Clears the context's in-use mark, and for contexts above 3 also drops the slot, so slots 0
     * to 3 keep their request for reuse. It then releases contextSemaphore to wake one waiter in
     * tryAcquire, and clears the entry reader state for the context.
     */
    private void doRelease(int context) {
        AntivirusLibrary lib = this.library;
        if (!lib.loaded) {
            throw new IllegalStateException("Library uninitialized");
        }
        if (context >= 0 && context < 32 && ContextPool.getContext(context) != null) {
            ScanRequest request;
            ContextPool.Slot slot;
            if (ContextPool.isValid(context) && (slot = ContextPool.slots[context]) != null) {
                request = slot.request;
            } else {
                request = null;
            }
            if (request != null) {
                // The lock order is the library lock first, then ContextPool.class; code taking
                // both must keep that order to avoid deadlock.
                synchronized (lib.lock) {
                    synchronized (ContextPool.class) {
                        if (ContextPool.isValid(context)) {
                            ContextPool.inUse[context] = false;
                            if (context > 3) {
                                ContextPool.slots[context] = null;
                            }
                        }
                    }
                    lib.contextSemaphore.release();
                }
                EntryDataReader.clearContext(context);
            } else {
                Log2.logWarn("Invalid context=%d", context);
            }
        } else {
            Log2.logWarn("Invalid context=%d", context);
        }
        ScanLimiter.semaphore.release();
        AvastLog.appLog.b("releaseContext: %d", context);
    }

    /**
     * Returns null when there is no update directory. A directory whose name starts with "19", or
     * one that fails IntegrityChecker.isIntact, is deleted with its contents and null is returned,
     * so register then builds the library without update data.
     */
    private File determineUpdateDirectory(Context context) {
        File candidate = FileUtils2.getUpdateDirectory(context);
        if (candidate != null) {
            String name = candidate.getName();
            if (name.startsWith("19")) {
                AvastLog.registerLog.k("register: Clean up old diff data dir. %s", candidate);
                FileUtils2.deleteRecursively(candidate);
                return null;
            }
            if (!IntegrityChecker.isIntact(candidate)) {
                AvastLog.registerLog.c("register: IntegrityCheck Error, %s", candidate);
                FileUtils2.deleteRecursively(candidate);
                return null;
            }
        }
        return candidate;
    }

    /**
     * On success the new library replaces library and initialized becomes true. An
     * InstantiationException leaves both unchanged and gives RESULT_INVALID_INITIALIZATION, while
     * any other exception from the constructor propagates to register.
     */
    private ResultCode createLibrary(Context context, EngineConfig config, File diffDir) {
        ScanSettings envConfig = buildInternalConfig(config);
        ResultCode result;
        try {
            library = new AntivirusLibrary(context, envConfig, diffDir);
            result = ResultCode.RESULT_OK;
            initialized = true;
        } catch (InstantiationException e) {
            result = ResultCode.RESULT_INVALID_INITIALIZATION;
        }

        return result;
    }

}
