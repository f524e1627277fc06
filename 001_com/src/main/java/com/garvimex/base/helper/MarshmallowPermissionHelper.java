/*
 * The AppOps usage-stats helper that PermissionHelper.Factory returns on API 23 and up. It differs
 * from its parent only by a final, empty hook override.
 */
package com.garvimex.base.helper;

import android.content.Context;

public final class MarshmallowPermissionHelper extends AppOpsPermissionHelper {

    public MarshmallowPermissionHelper(Context context) {
        super(context);
    }

    @Override
    public final void checkAdditionalPermissions() {
    }
}
