/*
 * Builds a fresh Device description of the running phone on each getDevice call. It combines Build
 * constants, the app version and install path, a root check, a platform label, values stored in
 * the key-value DAO, and telephony details. Telephony and stored values are copied only when
 * present, so missing ones leave those Device fields at their defaults. On BlackBerry the OS
 * release is read from a system file instead of Build.
 */
package com.garnenex.base.data.device;

import android.content.Context;
import android.os.Build;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.data.model.Device;
import com.garnenex.base.data.model.VersionInfo;
import com.garnenex.base.helper.RootDetector;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.base.voip.TelephonyInfo;
import com.garnenex.base.voip.TelephonyInfoImpl;
import com.garnenex.common.util.IOUtil;
import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.data.provider.AppInfoProvider;
import com.garnenex.diagnostic.module.DiagnosticFeatureListener;

import java.io.File;
import java.io.IOException;

public class DeviceInfoProvider implements DeviceProvider {

    private final Context context;

    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public Device getDevice() {
        Device d = new Device();
        // telInfo may be null; in that case the telephony block further down is skipped.
        TelephonyInfo telInfo = TelephonyInfoImpl.create(context);
        AppInfoProvider pInfoProvider = new AppInfoProvider(context);
        VersionInfo versionInfo = pInfoProvider.getVersionInfo();

        d.buildBrand = Build.BRAND;
        d.buildModel = Build.MODEL;
        d.buildRelease = Build.VERSION.RELEASE;
        d.buildSdk = Build.VERSION.SDK_INT;
        d.clientVersionCode = versionInfo.getCode();
        d.rooted = new RootDetector(context).isRooted();

        DeviceTypeChecker typeChecker = new DeviceTypeChecker();
        // BlackBerry is tested before Amazon, so a device matching both is reported as BlackBerry;
        // a device matching neither is labelled a plain Android phone.
        if (typeChecker.isBlackBerry()) {
            d.type = "BlackberryDevice";
            d.platform = "Blackberry";
            // Replaces the Build release assigned above with the version read from the OS file.
            d.buildRelease = getBlackBerryOsVersion();
        } else if (typeChecker.isAmazon()) {
            d.type = "AmazonDevice";
            d.platform = "Amazon";
        } else {
            d.type = "AndroidPhone";
            d.platform = "Android";
        }

        FileKeyValueDao keyValueDao = CoreDatabaseHelper.getInstance(context).getKeyValueDao();
        String lineNumber = keyValueDao.getString("line_number_override");
        String gcmId = keyValueDao.getString("gcm_id");
        String friendlyModelName = keyValueDao.getString("friendly_model_name");

        // Stored overrides are not guaranteed to be present
        if (lineNumber != null) {
            d.lineNumberOverride = lineNumber;
        }

        if (gcmId != null) {
            d.gcmId = gcmId;
        }

        // Unlike the two fields above, friendlyModelName is assigned even when the stored value is
        // null.
        d.friendlyModelName = friendlyModelName;

        if (telInfo != null) {
            Maybe<String> imei = telInfo.getDeviceId();
            // Each Maybe is unwrapped only when it has a value, so absent telephony data leaves
            // the matching field untouched.
            if (imei.hasValue()) {
                d.uid = imei.getValue();
            }

            d.deviceType = telInfo.getPhoneType();

            Maybe<String> lineNumberMaybe = telInfo.getLine1Number();
            if (lineNumberMaybe.hasValue()) {
                d.lineNumber = lineNumberMaybe.getValue();
            }

            Maybe<String> mcc = telInfo.getMcc();
            if (mcc.hasValue()) {
                d.mobileCountryCode = mcc.getValue();
            }

            Maybe<String> mnc = telInfo.getMnc();
            if (mnc.hasValue()) {
                d.mobileNetworkCode = mnc.getValue();
            }

            Maybe<String> groupIdLevel1 = telInfo.getGroupIdLevel1();
            if (groupIdLevel1.hasValue()) {
                d.groupIdLevel1 = groupIdLevel1.getValue();
            }
        }

        d.source = pInfoProvider.getApplicationInfo().sourceDir;
        d.advancedSupport = DiagnosticFeatureListener.isSupportEnabled(context);
        return d;
    }

    private String getBlackBerryOsVersion(){
        String version = "10.3.0.0";
        try {
            version = IOUtil.readFileToString(new File("/etc/os.version")).trim().replace("\n", "");
        } catch (IOException e) {
            ErrorReporter2.getInstance()
                    .logError("Could not read BlackBerry OS Version - defaulting to 10.3", e);
        }
        return version;
    }
}
