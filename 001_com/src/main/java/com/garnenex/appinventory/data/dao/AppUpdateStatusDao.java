/*
 * Finds, inserts and updates AppUpdateStatus rows by package name through DBFlow; the lookup also
 * collapses duplicate rows for one package.
 */
package com.garnenex.appinventory.data.dao;

import android.content.ContentValues;
import android.support.annotation.Nullable;

import com.garnenex.appinventory.data.model.AppUpdateStatus;
import com.garnenex.appinventory.data.model.AppUpdateStatus_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * AppUpdateStatusDao for data access statuses
 *
 */

public class AppUpdateStatusDao {


    public AppUpdateStatusDao() {
    }

    @Nullable
    public AppUpdateStatus findByPackageName(String packageName) {
        List<AppUpdateStatus> statuses = SQLite.select().from(AppUpdateStatus.class).where(AppUpdateStatus_Table.packageName.eq(packageName)).queryList();
        AppUpdateStatus status = null;
        // When a package has several rows, all are deleted and the first loaded one is returned
        // without being saved, so the table holds no row for that package until the caller stores
        // one.
        if (statuses.size() == 1) {
            status = statuses.get(0);
        } else if (statuses.size() > 1) {
            SQLite.delete(AppUpdateStatus.class).where(AppUpdateStatus_Table.packageName.eq(packageName)).execute();
            status = statuses.get(0);
        }
        return status;
    }

    public void insertStatus(AppUpdateStatus status) {
        ContentValues values = new ContentValues();
        // The model's column values are captured first. The row is then inserted through the
        // model, and again as INSERT OR IGNORE from those values, which is skipped wherever a
        // unique key already conflicts.
        status.getModelAdapter().bindToInsertValues(values, status);
        status.insert();
        SQLite.insert(AppUpdateStatus.class).orIgnore().columnValues(values).execute();
    }

    public void updateStatus(AppUpdateStatus status) {
        status.update();
    }
}
