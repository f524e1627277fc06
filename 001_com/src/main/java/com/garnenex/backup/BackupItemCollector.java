/*
 * Fills per-category counts and sizes for eight backup categories, starting one background task
 * per category. collectItemDetails returns the map it was given straight away, before any values
 * are set. Each task writes its category's BackupItemDetails off the main thread and then calls
 * the shared listener. The listener therefore fires once per category, eight times per collection,
 * so a caller that needs all results must count those calls.
 */
package com.garnenex.backup;

import android.content.Context;

import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.data.model.BackupItemDetails;
import com.garnenex.backup.manager.BackupChangeManager;
import com.garnenex.backup.manager.BookmarksBackup;
import com.garnenex.backup.manager.CallLogBackup;
import com.garnenex.backup.manager.ContactsBackup;
import com.garnenex.backup.manager.SmsDataManager;
import com.garnenex.common.util.ParallelAsyncTask;

import java.util.HashMap;

public class BackupItemCollector extends BackupDetailsBase {
    public BackupItemCollector() {

    }

    /**
     * The map must hold an entry for each of the eight categories, as createEmptyDetails provides.
     * A missing entry leaves a null details object that its task fails on when writing.
     */
    public HashMap<BackupCategory, BackupItemDetails> collectItemDetails(final Context context, HashMap<BackupCategory, BackupItemDetails> details) {
        startCallsMeasurement(context, details.get(BackupCategory.CALLS), BackupCategory.CALLS);
        startSmsMeasurement(context, details.get(BackupCategory.SMS), BackupCategory.SMS);
        startContactsMeasurement(context, details.get(BackupCategory.CONTACTS), BackupCategory.CONTACTS);
        startBookmarksMeasurement(context, details.get(BackupCategory.BOOKMARKS), BackupCategory.BOOKMARKS);
        startFileMeasurement(context, details.get(BackupCategory.PICTURES), BackupCategory.PICTURES);
        startFileMeasurement(context, details.get(BackupCategory.VIDEOS), BackupCategory.VIDEOS);
        startFileMeasurement(context, details.get(BackupCategory.AUDIOS), BackupCategory.AUDIOS);
        startFileMeasurement(context, details.get(BackupCategory.DOCUMENTS), BackupCategory.DOCUMENTS);
        return details;
    }

    private void startCallsMeasurement(final Context context, BackupItemDetails details, final BackupCategory itemType) {
        ItemMeasurement measurement = new ItemMeasurement() {
            @Override
            public int getItemCount() {
                return CallLogBackup.count(context);
            }

            // Only the four file categories report a size. Calls, SMS, contacts and bookmarks
            // always report 0 bytes.
            @Override
            public long getItemSize() {
                return 0;
            }
        };
        measurement.details = details;
        measurement.itemType = itemType;
        new MeasureTask().executeInParallel(new ItemMeasurement[]{measurement});
    }

    private void startSmsMeasurement(final Context context, BackupItemDetails details, final BackupCategory itemType) {
        ItemMeasurement measurement = new ItemMeasurement() {
            @Override
            public int getItemCount() {
                return SmsDataManager.countSms(context);
            }

            @Override
            public long getItemSize() {
                return 0;
            }
        };
        measurement.details = details;
        measurement.itemType = itemType;
        new MeasureTask().executeInParallel(new ItemMeasurement[]{measurement});
    }

    private void startContactsMeasurement(final Context context, BackupItemDetails details, final BackupCategory itemType) {
        ItemMeasurement measurement = new ItemMeasurement() {
            @Override
            public int getItemCount() {
                int count = ContactsBackup.count(context);
                return count;
            }

            @Override
            public long getItemSize() {
                return 0;
            }
        };
        measurement.details = details;
        measurement.itemType = itemType;
        new MeasureTask().executeInParallel(new ItemMeasurement[]{measurement});
    }

    private void startBookmarksMeasurement(final Context context, BackupItemDetails details, final BackupCategory itemType) {
        ItemMeasurement measurement = new ItemMeasurement() {
            @Override
            public int getItemCount() {
                return BookmarksBackup.count(context);
            }

            @Override
            public long getItemSize() {
                return 0;
            }
        };
        measurement.details = details;
        measurement.itemType = itemType;
        new MeasureTask().executeInParallel(new ItemMeasurement[]{measurement});
    }

    private void startFileMeasurement(final Context context, BackupItemDetails details, final BackupCategory itemType) {
        ItemMeasurement measurement = new ItemMeasurement() {
            @Override
            public int getItemCount() {
                return BackupChangeManager.getPendingCount(context, itemType);
            }

            // Count and size both come from BackupChangeManager's pending figures for itemType. An
            // absent size reads as 0 through getValue(0L).
            @Override
            public long getItemSize() {
                return BackupChangeManager.getPendingSize(context, itemType).getValue(0L);
            }
        };
        measurement.details = details;
        measurement.itemType = itemType;
        new MeasureTask().executeInParallel(new ItemMeasurement[]{measurement});
    }

    /**
     * Holds the target details and category alongside the two measuring methods. The background
     * task calls these in order: count first, then size.
     */
    abstract class ItemMeasurement {
        public BackupItemDetails details;
        public BackupCategory itemType;

        public abstract int getItemCount();
        public abstract long getItemSize();
    }

    /**
     * An inner class, so onMeasured can reach the listener field inherited from BackupDetailsBase.
     * Each task is given an array holding exactly one measurement.
     */
    private class MeasureTask extends ParallelAsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            return measure((ItemMeasurement[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            onMeasured((BackupCategory) o);
        }

        /**
         * Only the first measurement is used. The count and size fields are set from the worker
         * thread, so readers should look at them after the listener fires.
         */
        protected BackupCategory measure(ItemMeasurement ... measurements) {
            measurements[0].details.itemCount = measurements[0].getItemCount();
            measurements[0].details.itemSize = measurements[0].getItemSize();
            return measurements[0].itemType;
        }

        /**
         * The listener is read when each task finishes, not when it starts. A listener set after
         * collectItemDetails still hears from every task that finishes later. The category result
         * is not passed on.
         */
        protected void onMeasured(BackupCategory result) {
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
