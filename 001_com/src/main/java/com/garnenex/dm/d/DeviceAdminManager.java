/*
 * Wraps the platform DevicePolicyManager for a single admin component, built from the stored
 * context and BaseDeviceAdminReceiver on every call. A caller first asks for activation through
 * the system add-admin screen. It can then query the admin state, wipe, lock with a new PIN, or
 * give up admin rights. isAdminEnabled also answers false on devices that DeviceTypeChecker
 * reports as BlackBerry, and it is the gate that wipeDevice checks.
 */
package com.garnenex.dm.d;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.garnenex.base.data.device.DeviceTypeChecker;
import com.garnenex.dm.admin.BaseDeviceAdminReceiver;

public class DeviceAdminManager implements DeviceAdmin {
    /**
     * Receiver class that identifies the admin component; each ComponentName in this class pairs
     * it with the context.
     */
    private final static Class<? extends DeviceAdminReceiver> adminReceiverClass = BaseDeviceAdminReceiver.class;
    private final Context context;
    private final DevicePolicyManager devicePolicyManager;
    private DeviceTypeChecker store;

    public DeviceAdminManager(Context context) {
        this.context = context;
        this.devicePolicyManager = (DevicePolicyManager) context.getSystemService(
                Context.DEVICE_POLICY_SERVICE);
        this.store = new DeviceTypeChecker();
    }

    @Override
    public boolean isAdminEnabled() {
        // The BlackBerry test runs first, so on such devices the policy manager is never asked and
        // the result is false even if the component is active.
        return !store.isBlackBerry() && devicePolicyManager.isAdminActive(
                new ComponentName(context, adminReceiverClass));
    }

    @Override
    public boolean deactivateAdmin() {
        ComponentName component = new ComponentName(context, adminReceiverClass);
        // True means removal was requested for an active admin; false means there was nothing to
        // remove.
        if (devicePolicyManager.isAdminActive(component)) {
            devicePolicyManager.removeActiveAdmin(component);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean requestAdmin(String description) {
        ComponentName component = new ComponentName(context, adminReceiverClass);

        // The system screen is launched only while the admin is inactive; true means the screen
        // was started, not that the user granted admin rights.
        if (!devicePolicyManager.isAdminActive(component)) {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, component);
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, description);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public void wipeDevice(boolean external) {
        if (isAdminEnabled()) {
            // A flag of 0 wipes only the device data; WIPE_EXTERNAL_STORAGE also erases external
            // storage.
            devicePolicyManager.wipeData(external ? DevicePolicyManager.WIPE_EXTERNAL_STORAGE : 0);
        }
    }

    @Override
    public void lockAndReset(String pin) {
        // These policy calls need an active admin, so the caller must ensure it. The PIN is set
        // first and must be entered to unlock. A 1 ms lock timeout makes the device lock at once,
        // lockNow applies it, and 0 then lifts this admin's timeout limit again.
        devicePolicyManager.resetPassword(pin, DevicePolicyManager.RESET_PASSWORD_REQUIRE_ENTRY);
        devicePolicyManager.setMaximumTimeToLock(new ComponentName(context, adminReceiverClass), 1);
        devicePolicyManager.lockNow();
        devicePolicyManager.setMaximumTimeToLock(new ComponentName(context, adminReceiverClass), 0);
    }
}
