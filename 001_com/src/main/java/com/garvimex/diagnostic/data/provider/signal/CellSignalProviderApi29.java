/*
 * Variant for API 29 and later that adds 5G NR support and builds getCellSignalStrengths from the
 * framework's own list instead of reflected objects. Both getCellSignalStrengths and
 * convertCellInfo send each element by type to a convert method, and at this level none of those
 * methods touches the SignalStrengthReader cache. Its final methods fix LTE strength, cell-info
 * dispatch and the strength list for later levels, which leaves GSM strength and the NR
 * conversions open to CellSignalProviderApi30.
 */
package com.garvimex.diagnostic.data.provider.signal;

import android.annotation.TargetApi;
import android.content.Context;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoNr;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.garvimex.diagnostic.data.model.signal.CellSignal;
import com.garvimex.diagnostic.data.model.signal.ExtendedSignal;
import com.garvimex.diagnostic.data.model.signal.NrCellIdentity;
import com.garvimex.diagnostic.data.model.signal.NrSignalStrength;
import com.garvimex.diagnostic.data.model.signal.SignalLink;
import com.garvimex.diagnostic.data.model.signal.TripleSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@TargetApi(29)
public class CellSignalProviderApi29 extends CellSignalProviderApi28 {

    public CellSignalProviderApi29(Context context, SignalInfoSource source, TelephonyManager telephony) {
        super(context, source, telephony);
    }

    @Override
    public final SignalLink convertCellInfo(CellInfo info) {
        // NR is checked first and everything else goes to the base chain. The casts are needed
        // because CellInfoNr declares its getters with the general CellSignalStrength and
        // CellIdentity types.
        if (info instanceof CellInfoNr) {
            return new SignalLink(
                    convertNrStrength((CellSignalStrengthNr) ((CellInfoNr) info).getCellSignalStrength()),
                    convertNrIdentity((CellIdentityNr) ((CellInfoNr) info).getCellIdentity()),
                    info.isRegistered());
        } else {
            return super.convertCellInfo(info);
        }
    }

    /**
     * Реализация для Android 10 (Q).
     */
    @Override
    public final List<CellSignal> getCellSignalStrengths() throws Exception {
        // Reads a fresh SignalStrength from source on every call instead of using the helper's
        // cache.
        SignalStrength strength = source.getSignalStrength();
        List<CellSignal> result = new ArrayList<>();
        // There is one entry per strength object the framework reports, and nothing limits the
        // list to one per type, so it can also be empty. WCDMA, TD-SCDMA and other unlisted types
        // are skipped.
        for (CellSignalStrength css : strength.getCellSignalStrengths()) {
            CellSignal signal = null;
            if (css instanceof CellSignalStrengthNr) {
                signal = convertNrStrength((CellSignalStrengthNr) css);
            } else if (css instanceof CellSignalStrengthGsm) {
                signal = convertGsmStrength((CellSignalStrengthGsm) css);
            } else if (css instanceof CellSignalStrengthLte) {
                signal = convertLteStrength((CellSignalStrengthLte) css);
            } else if (css instanceof CellSignalStrengthCdma) {
                signal = convertCdmaStrength((CellSignalStrengthCdma) css);
            }
            if (signal != null) {
                result.add(signal);
            }
        }
        return result;
    }

    @Override
    public TripleSignal convertGsmStrength(CellSignalStrengthGsm signalStrength) {
        // Unlike the base version, timing advance and bit error rate come from the argument
        // itself, so no cached SignalStrength is read. dBm still fills both the third and fourth
        // arguments.
        return new TripleSignal(
                signalStrength.getLevel(),
                signalStrength.getAsuLevel(),
                signalStrength.getDbm(),
                signalStrength.getDbm(),
                signalStrength.getTimingAdvance(),
                signalStrength.getBitErrorRate());
    }

    @Override
    public final ExtendedSignal convertLteStrength(CellSignalStrengthLte proto) {
        // This method is final, so it also serves CellSignalProviderApi30; RSSI now comes from
        // getRssi instead of Integer.MAX_VALUE.
        return new ExtendedSignal(
                proto.getLevel(),
                proto.getAsuLevel(),
                proto.getDbm(),
                proto.getRssi(),
                proto.getRsrp(),
                proto.getRsrq(),
                proto.getRssnr(),
                proto.getCqi(),
                proto.getTimingAdvance());
    }

    public NrSignalStrength convertNrStrength(CellSignalStrengthNr proto) {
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

    /**
     * Bands and additional PLMNs are left empty here; CellSignalProviderApi30 fills them.
     */
    public NrCellIdentity convertNrIdentity(CellIdentityNr proto) {
        return new NrCellIdentity(
                proto.getNrarfcn(),
                proto.getPci(),
                proto.getTac(),
                proto.getNci(),
                new int[0],
                Collections.<String>emptySet());
    }
}
