/*
 * Builds the device part of a sync request. contribute looks up the telephony service and the
 * CoreMetadata singleton, then fillRequest copies stored Device fields and live SIM readings into
 * the request under fixed keys. SIM values are read from TelephonyManager at call time, while the
 * Device fields are whatever CoreMetadata currently holds.
 */
package com.garnenex.base.update.request;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garnenex.base.data.model.DeviceUpdateRequest;
import com.garnenex.common.util.StringUtils;

public class DeviceInfoContributor extends ConfigUpdate {

    @Override
    public void contribute(final Context context, final DeviceUpdateRequest request) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final CoreMetadata metadata = CoreMetadata.getInstance(context);

        fillRequest(request, metadata.getDevice(), telephonyManager, metadata);
    }

    /**
     * Takes its collaborators as parameters, so it needs no Context and can be driven with
     * prepared objects. Numeric and boolean Device fields are unboxed with intValue and
     * booleanValue before being put.
     */
    void fillRequest(final DeviceUpdateRequest request, final Device device, final TelephonyManager telephonyManager, final CoreMetadata metadata) {
        request.put("build_sdk", device.buildSdk.intValue());
        request.put("build_release", device.buildRelease);
        request.put("build_brand", device.buildBrand);
        request.put("build_model", device.buildModel);
        request.put("device_type", device.deviceType);
        request.put("uid", device.uid);
        request.put("country_iso", telephonyManager.getSimCountryIso());
        request.put("operator", telephonyManager.getSimOperator());
        request.put("operator_name", telephonyManager.getSimOperatorName());
        request.put("sim_state", simStateName(telephonyManager.getSimState()));
        request.put("gcm_id", device.gcmId);
        request.put("monitor_device_health", device.advancedSupport);
        request.put("rooted", device.rooted.booleanValue());
        // Sent as a constant true rather than read from the device.
        request.put("ccs_capable", true);
        request.put("client_version_code", device.clientVersionCode.intValue());
        request.put("source", device.source);
        request.put("line_number", device.lineNumber);

        // The nickname key is added only when a non-empty nickname is stored, so the request may
        // lack it altogether.
        if (StringUtils.notEmpty(metadata.getNickname())) {
            request.put("nickname", metadata.getNickname());
        }
    }

    /**
     * Maps TelephonyManager SIM state constants to lowercase names. For example
     * SIM_STATE_PIN_REQUIRED becomes pin_required, and any state not listed, including
     * SIM_STATE_UNKNOWN, becomes unknown.
     */
    private String simStateName(final int simState) {
        final String state;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                state = "absent";
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                state = "network_locked";
                break;
            case TelephonyManager.SIM_STATE_READY:
                state = "ready";
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                state = "pin_required";
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                state = "puk_required";
                break;
            default:
                state = "unknown";
        }
        return state;
    }
}
