package com.garnenex.appinventory.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Marks an installed package whose inventory record still has to be sent; stored in
 * app_update_status (see AppUpdateStatus_Table).
 */
public class AppUpdateStatus extends BaseModel {
    public int id;
    public String packageName;

    public AppUpdateStatus() {
    }

    public AppUpdateStatus(String packageName) {
        this.packageName = packageName;
    }
}
