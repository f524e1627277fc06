/*
 * Records whether mobile data is enabled, the active mobile network type, the voice radio type as
 * a lowercase name, and the network and SIM operator details from TelephonyManager. Each operator
 * code string is split into a country part and a network part. The data values and phone type are
 * always written, while the operator details depend on the telephony manager having a value.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.garnenex.common.provider.MobileNetworkInfoProvider;
import com.garnenex.common.util.Maybe;

import java.util.Date;

public final class MobileNetworkSnapshot extends ThrottledSnapshot {
    public MobileNetworkInfoProvider networkInfoProvider;
    public Maybe<TelephonyManager> telephonyManager;

    public MobileNetworkSnapshot(Context context, Date date) {
        super(context, date);
        networkInfoProvider = MobileNetworkInfoProvider.Factory.create(context);
        telephonyManager = Maybe.just((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Override
    public final void collect() {
        putValue("mobile_network_enabled", networkInfoProvider.isMobileNetworkEnabled() ? "1" : "0");
        putValue("mobile_network_type", networkInfoProvider.getActiveMobileNetworkType());

        final int type = telephonyManager.getValue().getPhoneType();
        final String phoneType;
        // Maps the phone type constants to names. Any other value becomes "unknown".
        switch (type) {
            case TelephonyManager.PHONE_TYPE_GSM:
                phoneType = "gsm";
                break;
            case TelephonyManager.PHONE_TYPE_CDMA:
                phoneType = "cdma";
                break;
            case TelephonyManager.PHONE_TYPE_SIP:
                phoneType = "sip";
                break;
            case TelephonyManager.PHONE_TYPE_NONE:
                phoneType = "none";
                break;
            default:
                phoneType = "unknown";
        }
        putValue("voice_network_type", phoneType);

        // Operator and SIM details are written only when telephonyManager has a value.
        if (telephonyManager.hasValue()) {
            putValue("operator_name", telephonyManager.getValue().getNetworkOperatorName());
            putValue("country_iso", telephonyManager.getValue().getNetworkCountryIso());
            final String operator = telephonyManager.getValue().getNetworkOperator();
            // The first three characters become the country code and the rest the network code, so
            // "123456" gives "123" and "456". A string shorter than three characters skips both
            // keys, and exactly three characters gives an empty network code.
            if (operator != null && operator.length() >= 3) {
                putValue("mobile_country_code", operator.substring(0,3));
                putValue("mobile_network_code", operator.substring(3));
            }
            putValue("sim_operator_name", telephonyManager.getValue().getSimOperatorName());
            putValue("sim_country_iso", telephonyManager.getValue().getSimCountryIso());
            final String simOperator = telephonyManager.getValue().getSimOperator();
            // The SIM operator string is split the same way, with the same handling of short
            // strings.
            if (simOperator != null && simOperator.length() >= 3) {
                putValue("sim_country_code", simOperator.substring(0,3));
                putValue("sim_network_code", simOperator.substring(3));
            }
        }
    }
}
