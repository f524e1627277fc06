/*
 * ORMLite DAO for snapshot description rows, keyed by a String, adding only a way to empty the
 * whole table.
 */
package com.garnenex.backup.data.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.garnenex.backup.data.model.SnapshotDescription;
import com.garnenex.base.util.ErrorReporter2;

import java.sql.SQLException;

public class SnapshotDescriptionDao extends BaseDaoImpl<SnapshotDescription, String> {
    public SnapshotDescriptionDao(ConnectionSource connectionSource, Class dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Unlike CloudFilesDao.deleteAll, this reports a failure and does not rethrow it, so callers
     * carry on even though the table may still hold its old rows.
     */
    public void deleteAll() {
        try {
            TableUtils.clearTable(connectionSource, SnapshotDescription.class);
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Failed to clear table: snapshot_description", e);
        }
    }
}
