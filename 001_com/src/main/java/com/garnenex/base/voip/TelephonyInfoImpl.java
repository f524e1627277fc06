/*
 * Reads phone and SIM details from TelephonyManager. Identifier reads are allowed only when
 * PermissionChecker reports the runtime permission granted, and the group id also needs a recent
 * enough SDK version from BuildProvider. Each guarded getter returns nothing when its checks fail,
 * without calling the manager. The MCC and MNC are both cut from the SIM operator string: the
 * first three characters are the MCC and the rest is the MNC. create builds the object from a
 * Context using the real system service and checkers.
 */
package com.garnenex.base.voip;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.READ_SMS;
import static com.garnenex.common.util.StringUtils.notEmpty;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.telephony.TelephonyManager;

import com.garnenex.common.provider.BuildProvider;
import com.garnenex.common.util.Maybe;
import com.garnenex.permission.ContextPermissionChecker;
import com.garnenex.permission.PermissionChecker;

public class TelephonyInfoImpl implements TelephonyInfo {
    public static TelephonyInfo create(Context context) {
        final TelephonyManager systemService = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return new TelephonyInfoImpl(systemService, new ContextPermissionChecker(context), BuildProvider.Factory.create());
    }

    private PermissionChecker permissionChecker;
    private BuildProvider buildProvider;
    private final TelephonyManager telephonyManager;

    public TelephonyInfoImpl(TelephonyManager telephonyManager,
                             PermissionChecker permissionChecker,
                             BuildProvider buildProvider) {
        this.telephonyManager = telephonyManager;
        this.permissionChecker = permissionChecker;
        this.buildProvider = buildProvider;
    }

    @SuppressLint("HardwareIds")
    @Override
    public Maybe<String> getLine1Number() {
        // Either READ_PHONE_STATE or READ_SMS is enough to read the line number.
        if (permissionChecker.isGranted(READ_PHONE_STATE) ||
                permissionChecker.isGranted(READ_SMS)) {
            return Maybe.just(telephonyManager.getLine1Number());
        }

        return Maybe.nothing();
    }

    @SuppressLint("HardwareIds")
    @Override
    public Maybe<String> getDeviceId() {
        // The device id needs READ_PHONE_STATE; READ_SMS alone does not allow it.
        if (permissionChecker.isGranted(READ_PHONE_STATE)) {
            return Maybe.just(telephonyManager.getDeviceId());
        }

        return Maybe.nothing();
    }

    @Override
    public Maybe<String> getMcc() {
        String simOperator = telephonyManager.getSimOperator();
        if (notEmpty(simOperator)) {
            // For an operator string of "310260", this returns "310" as the MCC and getMnc returns
            // "260".
            return Maybe.just(simOperator.substring(0, 3));
        }

        return Maybe.nothing();
    }

    @Override
    public Maybe<String> getMnc() {
        String simOperator = telephonyManager.getSimOperator();
        if (notEmpty(simOperator)) {
            return Maybe.just(simOperator.substring(3));
        }

        return Maybe.nothing();
    }

    @TargetApi(VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public Maybe<String> getGroupIdLevel1() {
        // getGroupIdLevel1 exists only from JELLY_BEAN_MR2 on, so the SDK version is checked
        // before the permission and before the call.
        if (buildProvider.getSdkVersion() >= VERSION_CODES.JELLY_BEAN_MR2 &&
                permissionChecker.isGranted(READ_PHONE_STATE)) {
            return Maybe.just(
                    telephonyManager.getGroupIdLevel1()
            );
        }

        return Maybe.nothing();
    }

    @Override
    public int getPhoneType() {
        return telephonyManager.getPhoneType();
    }
}
