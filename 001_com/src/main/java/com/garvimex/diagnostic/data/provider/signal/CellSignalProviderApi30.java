/*
 * Variant for API 30 and later that fills the identity fields API 30 adds, the band arrays and
 * additional PLMN sets for LTE and NR, and gives GSM RSSI its own argument. NR strength keeps the
 * same nine values as the API 29 version. The class-level NewApi suppression covers the getters
 * that exist only from API 30.
 */
package com.garvimex.diagnostic.data.provider.signal;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthNr;
import android.telephony.TelephonyManager;

import com.garvimex.diagnostic.data.model.signal.GsmCell;
import com.garvimex.diagnostic.data.model.signal.NrCellIdentity;
import com.garvimex.diagnostic.data.model.signal.NrSignalStrength;
import com.garvimex.diagnostic.data.model.signal.SummarySignal;
import com.garvimex.diagnostic.data.model.signal.TripleSignal;

@SuppressLint("NewApi")
@TargetApi(30)
public final class CellSignalProviderApi30 extends CellSignalProviderApi29 {

    public CellSignalProviderApi30(Context context, SignalInfoSource source, TelephonyManager telephony) {
        super(context, source, telephony);
    }

    /**
     * Стратегия конвертации отличается от Android 10.
     * Вместо Dbm используется получение Rssi.
     * Во всех остальных версиях используется getDbm.
     */
    @Override
    public final TripleSignal convertGsmStrength(CellSignalStrengthGsm signalStrength) {
        return new TripleSignal(
                signalStrength.getLevel(),
                signalStrength.getAsuLevel(),
                signalStrength.getDbm(),
                signalStrength.getRssi(),
                signalStrength.getTimingAdvance(),
                signalStrength.getBitErrorRate());
    }

    @Override
    public final NrSignalStrength convertNrStrength(CellSignalStrengthNr proto) {
        // Same field order as CellSignalProviderApi29: level, ASU and dBm, then CSI RSRP, RSRQ and
        // SINR, then SS RSRP, RSRQ and SINR.
        return new NrSignalStrength(
                proto.getLevel(),
                proto.getAsuLevel(),
                proto.getDbm(),
                proto.getCsiRsrp(),
                proto.getCsiRsrq(),
                proto.getCsiSinr(),
                proto.getSsRsrp(),
                proto.getSsRsrq(),
                proto.getSsSinr());
    }

    @Override
    public final GsmCell convertGsmIdentity(CellIdentityGsm proto) {
        // The same four values in the same order as the base mapping, read into locals first.
        int lac = proto.getLac();
        int cid = proto.getCid();
        int arfcn = proto.getArfcn();
        int bsic = proto.getBsic();
        proto.getAdditionalPlmns();
        return new GsmCell(
                lac,
                cid,
                arfcn,
                bsic);
    }

    @Override
    public final SummarySignal convertLteIdentity(CellIdentityLte proto) {
        // getBands returns an int array and getAdditionalPlmns a set of strings, which fill the
        // two arguments that earlier variants left empty.
        return new SummarySignal(
                proto.getCi(),
                proto.getPci(),
                proto.getTac(),
                proto.getEarfcn(),
                proto.getBandwidth(),
                proto.getBands(),
                proto.getAdditionalPlmns());
    }

    @Override
    public final NrCellIdentity convertNrIdentity(CellIdentityNr proto) {
        // Follows the LTE identity pattern: NR bands and additional PLMNs replace the empty array
        // and set used by CellSignalProviderApi29.
        return new NrCellIdentity(
                proto.getNrarfcn(),
                proto.getPci(),
                proto.getTac(),
                proto.getNci(),
                proto.getBands(),
                proto.getAdditionalPlmns());
    }
}
