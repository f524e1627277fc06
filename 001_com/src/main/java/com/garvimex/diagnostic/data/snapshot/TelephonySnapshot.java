/*
 * Reads telephony and service-state values and hands each getter, together with a check for its
 * value, to recordCallable. The checks reject an id of -1, an empty string or an empty bandwidth
 * list "[]", and accept any boolean or manufacturer code. When getServiceState returns null, the
 * five service-state values are replaced by a single failure entry.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import com.garnenex.common.util.StringUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.Objects;
import java.util.stream.Collectors;

public final class TelephonySnapshot extends SnapshotTask {

    /**
     * Marked as needing API level Q. Every value comes from collectTelephonyInfo.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public final void collect() {
        collectTelephonyInfo();
    }


    @SuppressLint("MissingPermission")
    public final void collectTelephonyInfo() {
        // requireNonNull throws NullPointerException when no telephony service is returned, which
        // stops the whole collection.
        final TelephonyManager telephonyManager = Objects.requireNonNull((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        recordCallable("device_software_version", telephonyManager::getDeviceSoftwareVersion, TelephonySnapshot::isNotEmpty);

        recordCallable("nai", telephonyManager::getNai, TelephonySnapshot::isNotEmpty2);
        ServiceState serviceState = telephonyManager.getServiceState();
        if (serviceState != null) { //skipping over NPE
            recordCallable("cdma_network_id", serviceState::getCdmaNetworkId, TelephonySnapshot::isValidId);
            recordCallable("cdma_system_id", serviceState::getCdmaSystemId, TelephonySnapshot::isValidId2);
            recordCallable("service_state_channel_number", serviceState::getChannelNumber, TelephonySnapshot::isValidId3);
            // Bandwidths are joined as "[a,b]"; for example, {5000, 10000} gives "[5000,10000]".
            // An empty array gives "[]", which isNotEmptyArray rejects.
            recordCallable("service_state_cell_bandwidth", () -> formatBandwidths(serviceState), TelephonySnapshot::isNotEmptyArray);
            recordCallable("service_state_manual_selection", serviceState::getIsManualSelection, TelephonySnapshot::alwaysTrue);
        } else {
            recordEntry(SnapshotListener.FailureType.EXCEPTION, "ServiceState", "NULL", "getServiceState() returned NULL");
        }

        recordCallable("sim_carrier_id", telephonyManager::getSimCarrierId, TelephonySnapshot::isValidId4);
        recordCallable("manufacturer_code", telephonyManager::getManufacturerCode, TelephonySnapshot::alwaysTrue);
        recordCallable("mcc_mnc_sim_carrier_id", telephonyManager::getCarrierIdFromSimMccMnc, TelephonySnapshot::isValidId5);
        recordCallable("euicc_card_id", telephonyManager::getCardIdForDefaultEuicc, TelephonySnapshot::isValidId6);
    }


    public static String formatBandwidths(final ServiceState serviceState) throws Exception {
        final int[] array = serviceState.getCellBandwidths();
        // Each int is turned into its decimal text, joined by commas and wrapped in brackets with
        // no spaces.
        return Arrays.stream(array).mapToObj(String::valueOf).collect(Collectors.joining(",", "[", "]"));
    }

    public TelephonySnapshot(Context context, Date date) {
        super(context, date);
    }

    /**
     * Returns false only for -1. The other isValidId methods apply the same rule to their own
     * values.
     */
    public static Boolean isValidId(final Integer id) {
        return id != -1;
    }

    public static Boolean isValidId2(final Integer id) {
        return id != -1;
    }

    public static Boolean isValidId3(final Integer id) {
        return id != -1;
    }

    public static Boolean isValidId4(final Integer id) {
        return id != -1;
    }


    public static Boolean isValidId5(final Integer id) {
        return id != -1;
    }

    public static Boolean isValidId6(final Integer id) {
        return id != -1;
    }

    /**
     * There are overloads for Boolean and String so that one method name fits the boolean and text
     * getters. Both accept every value, including false.
     */
    public static Boolean alwaysTrue(final Boolean dummy) {
        return Boolean.TRUE;
    }

    public static Boolean alwaysTrue(final String dummy) {
        return Boolean.TRUE;
    }

    /**
     * Matches the exact text formatBandwidths produces for an empty array.
     */
    public static Boolean isNotEmptyArray(final String array) {
        return !"[]".equals(array);
    }

    public static Boolean isNotEmpty(final String string) {
        return StringUtils.notEmpty(string);
    }

    /**
     * Same test as isNotEmpty, used for the "nai" value.
     */
    public static Boolean isNotEmpty2(final String string) {
        return StringUtils.notEmpty(string);
    }
}
