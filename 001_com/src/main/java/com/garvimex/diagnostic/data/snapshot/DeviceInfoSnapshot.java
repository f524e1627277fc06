/*
 * Gathers a set of device identity and state values and records each one as a keyed string. The
 * constructor looks up the system services and helpers once from the context and keeps them in
 * public fields. collect then reads those fields and passes every value to the inherited
 * recordKeyed, so the fields must be set before collect runs. Flags are stored as "1" or "0", and
 * some keys are left out entirely when their source has no value.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.PowerManager;

import com.garnenex.common.provider.BuildProvider;
import com.garnenex.common.util.Maybe;
import com.garvimex.base.util.RootDetector;
import com.garvimex.diagnostic.data.provider.settings.SettingsProviderFactory;
import com.garvimex.diagnostic.data.provider.settings.SystemSettingsProvider;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class DeviceInfoSnapshot extends ThrottledSnapshot {

    /**
     * The Maybe wrapper lets collect test hasValue before asking the policy service for its active
     * admins.
     */
    public Maybe<DevicePolicyManager> deviceAdminManager;

    public SystemSettingsProvider settingsProvider;

    public RootDetector rootDetector;

    public BuildProvider buildProvider;

    public TimeZone timeZone;

    public PowerManager powerManager;

    public String packageName;

    public DeviceInfoSnapshot(Context context, Date recordedTime) {
        super(context, recordedTime);

        deviceAdminManager = Maybe.just(
                (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE));
        settingsProvider = (SystemSettingsProvider) SettingsProviderFactory.create(context.getContentResolver());
        buildProvider = BuildProvider.Factory.create();
        // The zone is captured once here, so collect reports the default zone as it was when the
        // snapshot was built, not when collect runs.
        timeZone = TimeZone.getDefault();
        rootDetector = new RootDetector(context);
        // This can be null, and collect checks it before querying battery optimizations.
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        packageName = context.getPackageName();
    }

    @Override
    public final void collect() {

        // The value starts at "0", so a missing policy service, a null admin list or no matching
        // admin all record "0".
        String isDeviceAdmin = "0";
        if (deviceAdminManager.hasValue()) {
            List<ComponentName> admins = deviceAdminManager.getValue().getActiveAdmins();
            if (admins != null) {
                // Only this app's own package counts. The loop stops at the first active admin
                // whose package equals the context's package name.
                for (ComponentName componentName : admins) {
                    String packageName = componentName.getPackageName();
                    if (context.getPackageName().equals(packageName)) {
                        isDeviceAdmin = "1";
                        break;
                    }
                }
            }
        }
        recordKeyed("device_admin", isDeviceAdmin, null);

        recordKeyed("adb_enabled", settingsProvider.getAdbEnabled(), null);
        // identify the phone
        recordKeyed("build_id", buildProvider.getId(), null);
        recordKeyed("build_model", buildProvider.getModel(), null);
        recordKeyed("build_release", buildProvider.getReleaseVersion(), null);
        // The SDK level is an int, so it is converted here and every value reaches recordKeyed as
        // a string.
        recordKeyed("build_sdk", Integer.toString(buildProvider.getSdkVersion()), null);
        recordKeyed("build_bootloader", buildProvider.getBootloaderVersion(), null);
        // The radio version and the security patch are optional, and their keys are omitted when
        // absent. This differs from device_admin, which always records a value.
        Maybe<String> radioVersion = buildProvider.getRadioVersion();
        if (radioVersion.hasValue()) {
            recordKeyed("radio_version", radioVersion.getValue(), null);
        }

        recordKeyed("build_fingerprint", buildProvider.getFingerprint(), null);

        if (buildProvider.getSecurityPatchLevel().hasValue()) {
            recordKeyed("build_security_patch", buildProvider.getSecurityPatchLevel().getValue(), null);
        }

        // identify the time zone
        recordKeyed("time_zone", timeZone.getID(), null);

        recordKeyed("rooted", rootDetector.isRooted() ? "1" : "0", null);

        if (powerManager != null) {
            // This checks, by the package name stored in the constructor, whether this app is
            // exempt from battery optimizations.
            recordKeyed("is_ignoring_battery_optimizations", powerManager.isIgnoringBatteryOptimizations(packageName) ? "1" : "0", null);
        }
    }

}
