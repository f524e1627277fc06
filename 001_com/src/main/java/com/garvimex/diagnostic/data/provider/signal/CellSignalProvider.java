/*
 * Turns Android telephony readings into the app's signal models and serves as the base that the
 * API-specific subclasses override one method at a time. getCellSignalStrengths rebuilds GSM, LTE
 * and CDMA strength objects by reflection from a SignalStrength cached in SignalStrengthReader.
 * getAllCellInfos maps TelephonyManager cell info through convertCellInfo. The convert methods are
 * the override points, and each subclass swaps in mappings that use getters available on its API
 * level.
 */
package com.garvimex.diagnostic.data.provider.signal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.garvimex.diagnostic.data.model.signal.CdmaBaseStation;
import com.garvimex.diagnostic.data.model.signal.CdmaSignalStrength;
import com.garvimex.diagnostic.data.model.signal.CellSignal;
import com.garvimex.diagnostic.data.model.signal.ExtendedSignal;
import com.garvimex.diagnostic.data.model.signal.GsmCell;
import com.garvimex.diagnostic.data.model.signal.SignalLink;
import com.garvimex.diagnostic.data.model.signal.SummarySignal;
import com.garvimex.diagnostic.data.model.signal.TripleSignal;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CellSignalProvider implements SignalProvider {
    public final SignalInfoSource source;
    /**
     * Holds the cached SignalStrength and its proxy; the base GSM bit error rate, LTE and CDMA
     * reads come from it.
     */
    public SignalStrengthReader helper;
    public final TelephonyManager telephony;

    @Override
    public final int getSignalLevel() throws Exception {
        return source.getSignalStrength().getLevel();
    }

    public CellSignalProvider(Context context, SignalInfoSource source, TelephonyManager telephony) {
        this.source = source;
        this.telephony = telephony;
        this.helper = new SignalStrengthReader(context, source);
    }

    /**
     * Объекты сигнала LTE и CDMA создаются через их конструкторы по рефлексии.
     */
    @Override
    public List<CellSignal> getCellSignalStrengths() throws Exception {
        // The list always has three entries in the order GSM, LTE, CDMA; a reflection failure
        // throws instead of returning a partial list.
        List<CellSignal> result = new ArrayList<>();

        result.add(convertGsmStrength(helper.createGsmSignalStrength()));

        Object[] lteSignalsArr = new Object[6];
        helper.ensureSignalStrength();
        final Constructor<CellSignalStrengthLte> constructorLte = CellSignalStrengthLte.class.getConstructor(
                int.class, int.class, int.class, int.class, int.class, int.class
        );
        // Each helper getter goes through readWithFallback, so a value it cannot read arrives as
        // Integer.MAX_VALUE (Android's CellInfo.UNAVAILABLE) rather than as an exception; the
        // sixth argument is set to that value directly.
        lteSignalsArr[0] = helper.getLteSignalStrength();
        lteSignalsArr[1] = helper.getLteRsrp();
        lteSignalsArr[2] = helper.getLteRsrq();
        lteSignalsArr[3] = helper.getLteRssnr();
        lteSignalsArr[4] = helper.getLteCqi();
        lteSignalsArr[5] = Integer.MAX_VALUE;
        result.add(convertLteStrength(constructorLte.newInstance(lteSignalsArr)));

        Object[] cdmaSignalsArr = new Object[5];
        // This call is needed before the next reads because signalStrengthProxy is only assigned
        // inside ensureSignalStrength.
        helper.ensureSignalStrength();
        final Constructor<CellSignalStrengthCdma> constructorCdma = CellSignalStrengthCdma.class.getConstructor(
                int.class, int.class, int.class, int.class, int.class
        );
        cdmaSignalsArr[0] = helper.signalStrengthProxy.getCdmaDbm();
        cdmaSignalsArr[1] = helper.signalStrengthProxy.getCdmaEcio();
        cdmaSignalsArr[2] = helper.signalStrengthProxy.getEvdoDbm();
        cdmaSignalsArr[3] = helper.signalStrengthProxy.getEvdoEcio();
        cdmaSignalsArr[4] = helper.signalStrengthProxy.getEvdoSnr();
        result.add(convertCdmaStrength(constructorCdma.newInstance(cdmaSignalsArr)));

        return result;
    }

    /**
     * Copies ten CDMA and EVDO values straight from the framework object with no fallback, so
     * reflected instances and instances from TelephonyManager are handled the same way.
     */
    public final CdmaSignalStrength convertCdmaStrength(CellSignalStrengthCdma proto) {
        return new CdmaSignalStrength(
                proto.getLevel(),
                proto.getAsuLevel(),
                proto.getDbm(),
                proto.getCdmaDbm(),
                proto.getCdmaEcio(),
                proto.getCdmaLevel(),
                proto.getEvdoDbm(),
                proto.getEvdoEcio(),
                proto.getEvdoSnr(),
                proto.getEvdoLevel()
        );
    }

    /**
     * Takes level, ASU and dBm from the argument but the bit error rate from the helper's cached
     * SignalStrength. dBm fills both the third and fourth arguments, and the fifth is
     * Integer.MAX_VALUE.
     */
    public TripleSignal convertGsmStrength(CellSignalStrengthGsm signalStrength) {
        int gsmBitErrorRate;
        // A cached read that throws or finds nothing becomes Integer.MAX_VALUE, so the bit error
        // rate lookup never throws.
        try {
            helper.ensureSignalStrength();
            SignalStrength strength = helper.signalStrength;
            if (strength != null) {
                gsmBitErrorRate = strength.getGsmBitErrorRate();
            } else {
                gsmBitErrorRate = Integer.MAX_VALUE;
            }
        } catch (Exception e) {
            gsmBitErrorRate = Integer.MAX_VALUE;
        }
        return new TripleSignal(
                signalStrength.getLevel(),
                signalStrength.getAsuLevel(),
                signalStrength.getDbm(),
                signalStrength.getDbm(),
                Integer.MAX_VALUE,
                gsmBitErrorRate);
    }

    /**
     * Level, ASU, dBm and timing advance come from the argument, but RSRP, RSRQ, RSSNR and CQI
     * come from the helper whichever instance is passed in. RSSI is fixed at Integer.MAX_VALUE.
     */
    public ExtendedSignal convertLteStrength(CellSignalStrengthLte proto) {
        return new ExtendedSignal(
                proto.getLevel(),
                proto.getAsuLevel(),
                proto.getDbm(),
                Integer.MAX_VALUE, // rssi
                helper.getLteRsrp(),
                helper.getLteRsrq(),
                helper.getLteRssnr(),
                helper.getLteCqi(),
                proto.getTimingAdvance()
        );
    }

    /**
     * getAllCellInfo may return null, which becomes an empty list. Cells that convertCellInfo
     * cannot map are dropped, so the result can be shorter than the framework's list.
     */
    public final List<SignalLink> getAllCellInfos() {
        @SuppressLint("MissingPermission")
        List<CellInfo> cellInfos = telephony.getAllCellInfo();
        if (cellInfos != null) {
            List<SignalLink> cellLinks = new ArrayList<>();
            for (CellInfo info : cellInfos) {
                SignalLink link = convertCellInfo(info);
                if (link != null) {
                    cellLinks.add(link);
                }
            }
            return cellLinks;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Handles LTE, GSM and CDMA only; any other CellInfo subtype returns null, which
     * getAllCellInfos filters out. CellSignalProviderApi29 puts NR in front of this chain.
     */
    public SignalLink convertCellInfo(CellInfo info) {
        if (info instanceof CellInfoLte) {
            return new SignalLink(
                    convertLteStrength(((CellInfoLte) info).getCellSignalStrength()),
                    convertLteIdentity(((CellInfoLte) info).getCellIdentity()),
                    info.isRegistered());
        } else if (info instanceof CellInfoGsm) {
            return new SignalLink(
                    convertGsmStrength(((CellInfoGsm) info).getCellSignalStrength()),
                    convertGsmIdentity(((CellInfoGsm) info).getCellIdentity()),
                    info.isRegistered());
        } else if (info instanceof CellInfoCdma) {
            CdmaSignalStrength signalStrength = convertCdmaStrength(((CellInfoCdma) info).getCellSignalStrength());
            CellIdentityCdma proto = ((CellInfoCdma) info).getCellIdentity();
            CdmaBaseStation cellIdentity = new CdmaBaseStation(proto.getBasestationId(), proto.getLatitude(), proto.getLongitude(), proto.getSystemId(), proto.getNetworkId());
            return new SignalLink(signalStrength, cellIdentity, info.isRegistered());
        } else {
            return null;
        }
    }

    /**
     * This variant fills only CI, PCI, TAC and EARFCN. Bandwidth is Integer.MAX_VALUE, and the
     * band array and PLMN set stay empty until the API 28 and API 30 subclasses override this
     * method.
     */
    public SummarySignal convertLteIdentity(CellIdentityLte proto) {
        return new SummarySignal(
                proto.getCi(),
                proto.getPci(),
                proto.getTac(),
                proto.getEarfcn(),
                Integer.MAX_VALUE,
                new int[0],
                Collections.<String>emptySet());
    }

    public GsmCell convertGsmIdentity(CellIdentityGsm proto) {
        Collections.emptySet();
        return new GsmCell(
                proto.getLac(),
                proto.getCid(),
                proto.getArfcn(),
                proto.getBsic());
    }
}
