/*
 * Base class for snapshot collectors, and the entry point that runs them. runSnapshotsWith checks
 * for an API key and the metric_collection feature, and drops tasks whose data category is
 * disabled. Under SnapshotManager's lock it opens a JSON writer on the snapshot file and passes it
 * to runAll. runAll gives each task the writer and calls its collect; subclasses report through
 * putValue, recordKeyed, recordCallable and recordEntry, which turn values into Setting objects or
 * failure entries on that writer. The writer's own collect runs last, even when a task throws.
 */
package com.garvimex.diagnostic.data.snapshot;

import com.garnenex.diagnostic.data.snapshot.SnapshotException;

import android.content.Context;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.base.data.dao.ClientFeatureDao;
import com.garvimex.base.data.model.CredentialsManager;
import com.garvimex.base.update.helper.SnapshotManager;
import com.garvimex.diagnostic.DataCategory;
import com.garvimex.diagnostic.data.model.Setting;
import com.garvimex.diagnostic.data.snapshot.helper.DataCategoryMap;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Function;

public abstract class SnapshotTask {
    public static LogHelper log = new LogHelper("SnapshotRunnable");
    public Context context;
    public Date date;
    /**
     * Assigned by runAll before collect is called. The record methods call it directly, so a task
     * collected outside runAll has no writer.
     */
    public SnapshotListener writer;
    private final Map<String, String> diagnostics = new HashMap<>();

    public static void runAll(SnapshotListener writer, SnapshotTask... runnables) {
        try {
            for (SnapshotTask runnable : runnables) {
                runnable.writer = writer;
                // Each task's exception is reported and the loop continues, so one failing
                // collector does not stop the others.
                try {
                    runnable.collect();
                } catch (Exception e) {
                    BugTracker.report("Snapshot failed", e);
                }
            }
        } finally {
            // In a finally block, so the writer collects after all tasks even if an error escapes
            // the per-task catch.
            writer.collect();
        }
    }

    public SnapshotTask(Context context, Date date) {
        this.context = context;
        this.date = date;
    }

    /**
     * A task whose class has no category in DataCategoryMap is always enabled. Any other task
     * needs the feature named by its category's metric key.
     */
    public static boolean isCategoryEnabled(ClientFeatureDao featureDao, SnapshotTask task) {
        final DataCategory category = DataCategoryMap.categoryByClass.get(task.getClass());
        if (category == null) {
            return true;
        }
        String feature = DataCategoryMap.metricKey(category);
        return featureDao.hasFeature(feature);
    }

    public abstract void collect();

    /**
     * A SnapshotException from the writer is logged as a warning and the value is dropped; the
     * caller sees no error.
     */
    public void recordSetting(Setting setting) {
        try {
            writer.add(setting);
        } catch (SnapshotException e) {
            log.warn("Record failed:", e);
        }
    }

    public final void recordEntry(SnapshotListener.FailureType type, String name, String value, String details) {
        try {
            writer.addFailure(type, name, value, details);
        } catch (SnapshotException e) {
            log.warn("Record failed:", e);
        }
    }

    /**
     * Create and add a setting with no application identifier
     */
    public final void putValue(String name, String value) {
        recordKeyed(name, value, null);
    }

    /**
     * keyId ties the value to an app or package; null marks a device-wide value. The Setting
     * carries the task's snapshot date, not the time of this call.
     */
    public void recordKeyed(String name, String value, String keyId) {
        LogHelper.debug(SnapshotTask.this.getClass().getSimpleName(), name + "=" + value);
        recordSetting(new Setting(name, value, date, keyId));
    }

    /**
     * String.valueOf turns null into "null", so a rejected null value still produces a readable
     * failure entry.
     */
    public final <T> void recordValidated(String name, T value, Function<T, Boolean> validate) {
        if (validate.apply(value)) {
            recordKeyed(name, String.valueOf(value), null);
        } else {
            recordEntry(SnapshotListener.FailureType.VALIDATION, name, String.valueOf(value), "Validation failure");
        }
    }

    /**
     * Exceptions from both the getter and the validator land here, because recordValidated runs
     * inside the try. The failure entry's value is the exception class name and its details are
     * the exception message.
     */
    public final <T> void recordCallable(String name, Callable<T> getter, Function<T, Boolean> validate) {
        try {
            recordValidated(name, getter.call(), validate);
        } catch (Exception e) {
            recordEntry(SnapshotListener.FailureType.EXCEPTION, name, e.getClass().getName(), e.getMessage());
        }
    }
    public static void runSnapshots(Context context, SnapshotTask... runnables) {
        runSnapshotsWith(
                context,
                CredentialsManager.create(context.getApplicationContext()),
                new ClientFeatureDao(), new DeviceEventDao(),
                runnables
        );
    }

    public static void runSnapshotsWith(Context context, CredentialsManager credentialsManager, ClientFeatureDao featureDao, DeviceEventDao deviceEventDao, SnapshotTask... runnables) {
        // Nothing runs without an API key and the metric_collection feature.
        if (!credentialsManager.hasApiKey() || !featureDao.hasFeature("metric_collection")) {
            return;
        }
        runnables = Arrays.stream(runnables).filter(task -> isCategoryEnabled(featureDao, task)).toArray(SnapshotTask[]::new);
        // When every task is filtered out, no lock is taken and no file is opened.
        if (runnables.length == 0) {
            return;
        }
        try {
            // Held for the whole write and the writer's collect, so other code using
            // SnapshotManager.lock must wait. It is released in finally.
            SnapshotManager.lock.lock();
            SnapshotManager.ensureSnapshotDir(context);
            SnapshotListener logger = new JsonSnapshotWriter(SnapshotManager.getSnapshotFile(context), credentialsManager, deviceEventDao);
            SnapshotTask.runAll(logger, runnables);
        } catch (IOException e) {
            BugTracker.report("Error creating snapshot file", e);
        } finally {
            SnapshotManager.lock.unlock();
        }
    }
}
