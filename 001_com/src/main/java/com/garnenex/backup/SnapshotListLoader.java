/*
 * Refills a caller-owned snapshot list from the SnapshotDescriptionDao in a ParallelAsyncTask,
 * then notifies the inherited listener. The list travels through the task's parameter array and is
 * cleared and filled in place, so the caller should read it only after onComplete.
 */
package com.garnenex.backup;

import com.garnenex.backup.data.dao.SnapshotDescriptionDao;
import com.garnenex.backup.data.model.SnapshotDescription;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.ParallelAsyncTask;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import com.garnenex.backup.data.BackupCategory;

public class SnapshotListLoader extends BackupDetailsBase {

    private SnapshotDescriptionDao snapshotDao;

    public SnapshotListLoader(SnapshotDescriptionDao snapshotDao) {
        this.snapshotDao = snapshotDao;
    }

    public void loadSnapshots(List<SnapshotDescription> snapshots) {
        // Wrapping the list in a one-element array lets it pass as the task parameter;
        // loadSnapshotList reads index 0.
        new LoadSnapshotsTask().executeInParallel(new List[]{snapshots});
    }

    private class LoadSnapshotsTask extends ParallelAsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return loadSnapshotList((List<SnapshotDescription>[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onLoadFinished((BackupCategory)result);
        }

        // Replaces the contents of the given list with all stored snapshots.
        protected BackupCategory loadSnapshotList(List<SnapshotDescription>... snapshots) {
            List<SnapshotDescription> all = null;

            try {
                all = snapshotDao.queryForAll();
            } catch (SQLException e) {
                ErrorReporter2.getInstance().logError("Failed to read snapshot list", e);
                all = Collections.emptyList();
            }
            snapshots[0].clear();
            snapshots[0].addAll(all);

            // onLoadFinished does not use the returned category; it only checks for a listener.
            return BackupCategory.NONE;
        }

        protected void onLoadFinished(BackupCategory category) {
            if (listener != null){
                listener.onComplete();
            }
        }
    }
}
