/*
 * ORMLite DAO for stored cloud file rows, keyed by a String. It clears the table, lists files by
 * category, counts files in the media categories chosen in a BackupRestoreOptions, and sums file
 * sizes overall or for one category. The read methods report an SQLException and then return an
 * empty list or 0, while deleteAll reports the failure and rethrows it.
 */
package com.garnenex.backup.data.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.data.model.BackupRestoreOptions;
import com.garnenex.backup.data.model.CloudFile;
import com.garnenex.base.util.ErrorReporter2;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CloudFilesDao extends BaseDaoImpl<CloudFile, String> {

    public CloudFilesDao(ConnectionSource connectionSource, Class<CloudFile> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Failures are logged and then rethrown as the declared SQLException.
     */
    public void deleteAll() throws SQLException {
        try {
            TableUtils.clearTable(connectionSource, CloudFile.class);
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Failed to clear table: cloud_files", e);
            throw e;
        }
    }

    /**
     * Matches the category column against the category's media type. A query failure gives the
     * same empty list as a category with no files.
     */
    public List<CloudFile> getCategory(BackupCategory category) {
        List<CloudFile> files;
        try {
            QueryBuilder<CloudFile, String> qb = queryBuilder();
            Where<CloudFile, String> where = qb.where();

            where.eq("category", category.getMediaType());

            files = qb.query();
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logException(e);
            files = new ArrayList<>();
        }

        return files;
    }

    /**
     * Builds a raw OR clause from the four media flags only; contacts, SMS, calls and bookmarks
     * are ignored. For example, pictures and audio selected gives "category = '<pictures type>' OR
     * category = '<audio type>'", and the count covers both.
     */
    public long countRestoreItems(BackupRestoreOptions options) {
        long count = 0;
        StringBuilder where = new StringBuilder();

        if (options.isPictures()) {
            appendCategory(where, BackupCategory.PICTURES);
        }

        if (options.isVideo()) {
            appendCategory(where, BackupCategory.VIDEOS);
        }

        if (options.isAudio()) {
            appendCategory(where, BackupCategory.AUDIOS);
        }

        if (options.isDocuments()) {
            appendCategory(where, BackupCategory.DOCUMENTS);
        }

        // If no media flag is set, no query runs and 0 is returned.
        if (!where.toString().equals("")) {
            QueryBuilder<CloudFile, String> qb = queryBuilder().setCountOf(true);

            Where w = qb.where();
            w.raw(where.toString());

            try {
                // On failure count stays 0 after the error is reported.
                count = countOf(qb.prepare());
            } catch (SQLException e) {
                ErrorReporter2.getInstance().logError("Failed to count restore items", e);
            }
        }

        return count;
    }

    /**
     * Puts " OR " only before the second and later terms. It returns the buffer's text, but
     * callers here use only the side effect on sb.
     */
    private String appendCategory(StringBuilder sb, BackupCategory condition) {
        if (sb.length() != 0) {
            sb.append(" OR ");
        }

        sb.append("category = '" + condition.getMediaType() + "'");
        return sb.toString();
    }

    public long getDataUsed() {
        long bytes = 0;

        try {
            // Sums the size column over every row, whatever its category; on failure 0 is returned
            // after the error is reported.
            bytes = queryRawValue("select sum(size) from cloud_files");
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Failed to count total data used", e);
        }

        return bytes;
    }

    /**
     * Same sum as above, limited to rows whose category equals the given category's media type.
     */
    public long getDataUsed(BackupCategory category) {
        long bytes = 0;

        try {
            bytes = queryRawValue("select sum(size) from cloud_files"
                    + " where category = '"
                    + category.getMediaType()
                    + "'");
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Failed to count total data used for category", e);
        }

        return bytes;
    }
}
