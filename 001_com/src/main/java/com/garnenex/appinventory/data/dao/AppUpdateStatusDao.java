package com.garnenex.appinventory.data.dao;

import android.content.ContentValues;
import android.support.annotation.Nullable;

import com.garnenex.appinventory.data.model.AppUpdateStatus;
import com.garnenex.appinventory.data.model.AppUpdateStatus_Table;
import com.raizlabs.android.dbflow.d.a.r;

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
        List<AppUpdateStatus> statuses = r.a().a(AppUpdateStatus.class).a
                (AppUpdateStatus_Table.packageName.b(packageName)).c();
        AppUpdateStatus status = null;
        // With duplicates, every row for the package is deleted and the first one is returned,
        // though its row is gone.
        if (statuses.size() == 1) {
            status = statuses.get(0);
        } else if (statuses.size() > 1) {
            r.c(AppUpdateStatus.class).a(AppUpdateStatus_Table.packageName.b(packageName)).h();
            status = statuses.get(0);
        }
        return status;
    }

    public void insertStatus(AppUpdateStatus status) {
        ContentValues values = new ContentValues();
        // Values are bound before insert(), so they reflect the status exactly as passed in.
        status.getModelAdapter().bindToInsertValues(values, status);
        status.insert();
        r.b(AppUpdateStatus.class).c().a(values).h();
    }

    public void updateStatus(AppUpdateStatus status) {
        status.update();
    }
}
