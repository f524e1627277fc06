/*
 * Declares the app and partner ids. Its factory returns a fixed identity on BlackBerry devices and
 * a package-based identity everywhere else.
 */
package com.garnenex.base.voip;

import android.content.Context;

import com.garnenex.base.data.device.DeviceTypeChecker;

public interface AppIdentity {
    String getAppId();

    String getPartnerId();

    class AppIdentityFactory {
        public static AppIdentity create(Context context) {
            return new DeviceTypeChecker().isBlackBerry()? new FixedAppIdentity() : new AppPackageInfo(context);
        }
    }
}
