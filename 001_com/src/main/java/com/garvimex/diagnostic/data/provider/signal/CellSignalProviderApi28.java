/*
 * Variant for API 28 and later that adds LTE channel bandwidth to the identity mapping and
 * inherits the API 26 strength mapping and all other behaviour.
 */
package com.garvimex.diagnostic.data.provider.signal;

import android.annotation.TargetApi;
import android.content.Context;
import android.telephony.CellIdentityLte;
import android.telephony.TelephonyManager;

import com.garvimex.diagnostic.data.model.signal.SummarySignal;

import java.util.Collections;

@TargetApi(28)
public class CellSignalProviderApi28 extends CellSignalProviderApi26 {

    public CellSignalProviderApi28(Context context, SignalInfoSource source, TelephonyManager telephony) {
        super(context, source, telephony);
    }

    /**
     * Реализация для Android 9 (P).
     */
    @Override
    public SummarySignal convertLteIdentity(CellIdentityLte proto) {
        // getBandwidth exists from API 28; bands and additional PLMNs stay empty until
        // CellSignalProviderApi30 overrides this method.
        return new SummarySignal(
                proto.getCi(),
                proto.getPci(),
                proto.getTac(),
                proto.getEarfcn(),
                proto.getBandwidth(),
                new int[0],
                Collections.<String>emptySet());
    }
}
