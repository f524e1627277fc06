/*
 * Variant for API 26 and later that reads LTE RSRP, RSRQ, RSSNR and CQI from the
 * CellSignalStrengthLte passed in rather than from the helper's cached SignalStrength; everything
 * else is inherited from CellSignalProvider.
 */
package com.garvimex.diagnostic.data.provider.signal;

import android.annotation.TargetApi;
import android.content.Context;
import android.telephony.CellSignalStrengthLte;
import android.telephony.TelephonyManager;

import com.garvimex.diagnostic.data.model.signal.ExtendedSignal;

@TargetApi(26)
public class CellSignalProviderApi26 extends CellSignalProvider {

    public CellSignalProviderApi26(Context context, SignalInfoSource source, TelephonyManager telephony) {
        super(context, source, telephony);
    }

    /**
     * Реализация для Android 8 (O).
     */
    @Override
    public ExtendedSignal convertLteStrength(CellSignalStrengthLte proto) {
        // RSSI stays Integer.MAX_VALUE here; CellSignalProviderApi29 replaces this mapping with
        // one that reads it.
        return new ExtendedSignal(
                proto.getLevel(),
                proto.getAsuLevel(),
                proto.getDbm(),
                Integer.MAX_VALUE, // rssi
                proto.getRsrp(),
                proto.getRsrq(),
                proto.getRssnr(),
                proto.getCqi(),
                proto.getTimingAdvance());
    }
}
