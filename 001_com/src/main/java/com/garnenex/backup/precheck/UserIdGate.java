/*
 * Decides whether a user id is known, running one update sync to obtain it when the stored
 * metadata has none.
 */
package com.garnenex.backup.precheck;

import android.content.Context;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.update.sync.UpdateSyncManager;
import com.garnenex.common.util.StringUtils;

public class UserIdGate {

    private final UpdateSyncManager updateController;
    private final CoreMetadata metadata;

    public UserIdGate(UpdateSyncManager updateController, CoreMetadata metadata) {
        this.updateController = updateController;
        this.metadata = metadata;
    }

    public static UserIdGate create(Context context) {
        return new UserIdGate(UpdateSyncManager.create(context), CoreMetadata.getInstance(context));
    }

    /**
     * If a non-empty id is stored, the method returns true without syncing. Otherwise it calls
     * run() and then reads the id again: a non-empty id now gives true, and an id that is still
     * empty gives false.
     */
    public boolean hasUserId() {
        if (StringUtils.isEmpty(metadata.getUserId())) {
            updateController.run();
            return StringUtils.notEmpty(metadata.getUserId());

        }
        return true;
    }
}
