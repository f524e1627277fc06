/*
 * Reports the running application's package name as the app id and inherits the constant partner
 * id from BaseAppIdentity.
 */
package com.garnenex.base.voip;

import android.content.Context;

public final class AppPackageInfo extends BaseAppIdentity {
    private Context appContext;

    public AppPackageInfo(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public String getAppId() {
        return appContext.getPackageName();
    }
}
