/*
 * Turns cellular radio readings into snapshot fields, one key per reading, for NR, LTE, GSM and
 * CDMA. collect() branches on the fine-location permission: with it, collection is left to the
 * subclass's collectCellSignals(); without it, a permission failure is recorded and only the
 * signal strengths from the SignalProvider are added, with no identity fields. Each add method
 * hands recordCallable a key, a supplier reading one model field and a predicate that is false for
 * that field's not-set sentinel. The sentinels are Integer.MAX_VALUE for int fields,
 * Long.MAX_VALUE for the NR cell id and "[]" for formatted lists. The static helpers expose the
 * same predicates and list formatters to other code.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.garvimex.base.helper.PermissionHelper;
import com.garvimex.diagnostic.data.model.signal.CdmaBaseStation;
import com.garvimex.diagnostic.data.model.signal.CdmaSignalStrength;
import com.garvimex.diagnostic.data.model.signal.SignalLink;
import com.garvimex.diagnostic.data.model.signal.SignalBase;
import com.garvimex.diagnostic.data.model.signal.CellSignal;
import com.garvimex.diagnostic.data.model.signal.ExtendedSignal;
import com.garvimex.diagnostic.data.model.signal.GsmCell;
import com.garvimex.diagnostic.data.model.signal.NrCellIdentity;
import com.garvimex.diagnostic.data.model.signal.NrSignalStrength;
import com.garvimex.diagnostic.data.model.signal.SummarySignal;
import com.garvimex.diagnostic.data.model.signal.TripleSignal;
import com.garvimex.diagnostic.data.provider.signal.SignalProvider;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

public abstract class CellSignalSnapshot extends SnapshotTask {

    public static final String FINE_LOCATION_PERMISSION =
            Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Marks a field as not reported; both constants hold Integer.MAX_VALUE, so the identity and
     * signal predicates compare against the same number whichever one they use.
     */
    public static final int UNSET_INT = Integer.MAX_VALUE;
    public static final int UNSET_SIGNAL = Integer.MAX_VALUE;

    /**
     * Both dependencies are public and non-final, so they can be replaced after construction;
     * collect() reads them at call time.
     */
    public PermissionHelper permissionHelper;
    public SignalProvider signalProvider;

    public CellSignalSnapshot(@NonNull final Context context,
                              @NonNull final Date collectedAt,
                              @NonNull final PermissionHelper permissionHelper,
                              @NonNull final SignalProvider signalProvider) {
        super(context, collectedAt);
        this.permissionHelper = permissionHelper;
        this.signalProvider = signalProvider;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void collect() {
        // The fine-location check is the only gate; when it passes, no fallback runs here and all
        // collection depends on collectCellSignals().
        if (permissionHelper.isPermissionGranted(FINE_LOCATION_PERMISSION)) {
            collectCellSignals();
        } else {
            // Tagged "CellIdentity" with the permission as its subject; the fallback below still
            // records signal strengths but no identity fields.
            recordEntry(SnapshotListener.FailureType.PERMISSION, "CellIdentity", FINE_LOCATION_PERMISSION,
                        String.format(Locale.US, "Permission %s not granted",
                                      FINE_LOCATION_PERMISSION));
            // One try covers the whole loop, so an exception from the provider or from any add
            // method (such as requireNonNull on a null list element) stops the remaining signals
            // and is recorded once as EXCEPTION with its message.
            try {
                for (CellSignal signal : signalProvider.getCellSignalStrengths()) {
                    // The first instanceof that matches wins, so a signal matching more than one
                    // type is handled only by the earliest branch; a signal of none of these types
                    // adds nothing.
                    if (signal instanceof NrSignalStrength) {
                        addNrSignalStrength((NrSignalStrength) signal);

                    } else if (signal instanceof ExtendedSignal) {
                        addLteSignalStrength((ExtendedSignal) signal);

                    } else if (signal instanceof TripleSignal) {
                        addGsmSignalStrength((TripleSignal) signal);

                    } else if (signal instanceof CdmaSignalStrength) {
                        addCdmaSignalStrength((CdmaSignalStrength) signal);
                    }
                }
            } catch (Exception e) {
                recordEntry(SnapshotListener.FailureType.EXCEPTION, "SignalStrength", "N/A", e.getMessage());
            }
        }
    }

    /**
     * Called only when the fine-location permission is granted; subclasses supply the
     * identity-aware collection path.
     */
    public abstract void collectCellSignals();

    /**
     * Dispatches on the signal's type and casts the identity to the matching family, so origin and
     * target must belong to the same radio family. An LTE signal paired with an NR identity throws
     * ClassCastException, and a null identity passes the cast but fails requireNonNull in the
     * field method. Identity fields are recorded before signal fields.
     */
    public void addCellInfo(SignalLink cellData) {
        CellSignal signal = cellData.origin;
        SignalBase identity = cellData.target;
        if (signal instanceof NrSignalStrength) {
            addNrFields((NrCellIdentity) identity);
            addNrSignalStrength((NrSignalStrength) signal);
        } else if (signal instanceof ExtendedSignal) {
            addLteFields((SummarySignal) identity);
            addLteSignalStrength((ExtendedSignal) signal);
        } else if (signal instanceof TripleSignal) {
            addGsmCell((GsmCell) identity);
            addGsmSignalStrength((TripleSignal) signal);
        } else if (signal instanceof CdmaSignalStrength) {
            addCdmaBaseStation((CdmaBaseStation) identity);
            addCdmaSignalStrength((CdmaSignalStrength) signal);
        }
    }

    /**
     * Records CDMA and EVDO readings under rs_cdma_* and rs_evdo_* keys; a field still holding
     * UNSET_INT is dropped, so cdmaDbm == Integer.MAX_VALUE is skipped while -95 passes.
     */
    public final void addCdmaSignalStrength(CdmaSignalStrength card) {
        // A null card throws NullPointerException before any key is recorded; every add method
        // below applies the same rule to its argument.
        Objects.requireNonNull(card);
        // CDMA signal block
        recordCallable("rs_cdma_ecio", () -> card.cdmaEcio, value -> value != UNSET_INT);
        recordCallable("rs_cdma_dbm", () -> card.cdmaDbm, value -> value != UNSET_INT);
        recordCallable("rs_cdma_level", () -> card.cdmaLevel, value -> value != UNSET_INT);
        recordCallable("rs_cdma_asu_level", () -> card.asuLevel, value -> value != UNSET_INT);
        // EVDO signal block
        recordCallable("rs_evdo_ecio", () -> card.evdoEcio, value -> value != UNSET_INT);
        recordCallable("rs_evdo_snr", () -> card.evdoSnr, value -> value != UNSET_INT);
        recordCallable("rs_evdo_dbm", () -> card.evdoDbm, value -> value != UNSET_INT);
        recordCallable("rs_evdo_level", () -> card.evdoLevel, value -> value != UNSET_INT);
    }

    /**
     * Both rs_gsm_csq and rs_gsm_asu_level are supplied from card.csq, so the two keys carry the
     * same value.
     */
    public final void addGsmSignalStrength(TripleSignal card) {
        Objects.requireNonNull(card);
        // GSM signal block
        recordCallable("rs_gsm_rssi", () -> card.rssi, value -> value != UNSET_INT);
        recordCallable("rs_gsm_csq", () -> card.csq, value -> value != UNSET_INT);
        recordCallable("rs_gsm_ber", () -> card.ber, value -> value != UNSET_INT);
        recordCallable("rs_gsm_timing_advance", () -> card.timingAdvance, value -> value != UNSET_INT);
        recordCallable("rs_gsm_dbm", () -> card.dbm, value -> value != UNSET_INT);
        recordCallable("rs_gsm_level", () -> card.level, value -> value != UNSET_INT);
        recordCallable("rs_gsm_asu_level", () -> card.csq, value -> value != UNSET_INT);
    }

    /**
     * Each of the nine LTE readings is kept only when it differs from UNSET_INT; a reading of 0
     * counts as set and is recorded.
     */
    public final void addLteSignalStrength(ExtendedSignal card) {
        Objects.requireNonNull(card);
        // LTE signal block
        recordCallable("rs_lte_rssi", () -> card.rssi, value -> value != UNSET_INT);
        recordCallable("rs_lte_rsrp", () -> card.rsrp, value -> value != UNSET_INT);
        recordCallable("rs_lte_rsrq", () -> card.rsrq, value -> value != UNSET_INT);
        recordCallable("rs_lte_rssnr", () -> card.rssnr, value -> value != UNSET_INT);
        recordCallable("rs_lte_cqi", () -> card.cqi, value -> value != UNSET_INT);
        recordCallable("rs_lte_timing_advance", () -> card.timingAdvance, value -> value != UNSET_INT);
        recordCallable("rs_lte_dbm", () -> card.dbm, value -> value != UNSET_INT);
        recordCallable("rs_lte_level", () -> card.level, value -> value != UNSET_INT);
        recordCallable("rs_lte_asu_level", () -> card.asuLevel, value -> value != UNSET_INT);
    }

    /**
     * NR readings from both the CSI and SS reference signals, plus the summary dbm, level and asu
     * level, under rs_nr_* keys.
     */
    public final void addNrSignalStrength(NrSignalStrength card) {
        Objects.requireNonNull(card);
        // NR signal block
        recordCallable("rs_nr_csi_rsrp", () -> card.csiRsrp, value -> value != UNSET_INT);
        recordCallable("rs_nr_csi_rsrq", () -> card.csiRsrq, value -> value != UNSET_INT);
        recordCallable("rs_nr_csi_sinr", () -> card.csiSinr, value -> value != UNSET_INT);
        recordCallable("rs_nr_ss_rsrp", () -> card.ssRsrp, value -> value != UNSET_INT);
        recordCallable("rs_nr_ss_rsrq", () -> card.ssRsrq, value -> value != UNSET_INT);
        recordCallable("rs_nr_ss_sinr", () -> card.ssSinr, value -> value != UNSET_INT);
        recordCallable("rs_nr_dbm", () -> card.dbm, value -> value != UNSET_INT);
        recordCallable("rs_nr_level", () -> card.level, value -> value != UNSET_INT);
        recordCallable("rs_nr_asu_level", () -> card.asuLevel, value -> value != UNSET_INT);
    }

    /**
     * Latitude and longitude go through the same UNSET_INT test as the station and network ids.
     */
    public final void addCdmaBaseStation(CdmaBaseStation base) {
        Objects.requireNonNull(base);
        // base station block
        recordCallable("cdma_basestation_id", () -> base.id, value -> value != UNSET_INT);
        recordCallable("cdma_basestation_latitude", () -> base.latitude, value -> value != UNSET_INT);
        recordCallable("cdma_basestation_longitude", () -> base.longitude, value -> value != UNSET_INT);
        recordCallable("cdma_basestation_sid", () -> base.sid, value -> value != UNSET_INT);
        recordCallable("cdma_basestation_nid", () -> base.nid, value -> value != UNSET_INT);
    }

    /**
     * Uses UNSET_SIGNAL rather than UNSET_INT; the two values are equal, so filtering matches the
     * other blocks.
     */
    public final void addGsmCell(GsmCell gsm) {
        Objects.requireNonNull(gsm);
        // cell block
        recordCallable("gsm_lac", () -> gsm.lac, value -> value != UNSET_SIGNAL);
        recordCallable("gsm_cid", () -> gsm.cid, value -> value != UNSET_SIGNAL);
        recordCallable("gsm_arfcn", () -> gsm.arfcn, value -> value != UNSET_SIGNAL);
        recordCallable("gsm_bsic", () -> gsm.bsic, value -> value != UNSET_SIGNAL);
    }

    /**
     * Scalar fields are filtered by UNSET_INT, while bands and additional PLMNs are formatted to
     * strings first and filtered on the text "[]"; for bands {3, 7} the recorded value is "[3,7]".
     */
    public final void addLteFields(SummarySignal s) {
        Objects.requireNonNull(s);
        // top level fields
        recordCallable("lte_ci", () -> s.ci, value -> value != UNSET_INT);
        recordCallable("lte_pci", () -> s.pci, value -> value != UNSET_INT);
        recordCallable("lte_tac", () -> s.tac, value -> value != UNSET_INT);
        recordCallable("lte_earfcn", () -> s.earfcn, value -> value != UNSET_INT);
        recordCallable("lte_bandwidth", () -> s.bandwidth, value -> value != UNSET_INT);

        // list fields; an empty list is formatted as "[]"
        recordCallable("lte_bands", () -> formatLteBands(s), value -> !"[]".equals(value));
        recordCallable("lte_additional_plmns", () -> formatLtePlmns(s), value -> !"[]".equals(value));
    }

    /**
     * The cell id nci is a long whose not-set value is Long.MAX_VALUE, so it needs its own check;
     * the other scalars and both lists follow the LTE pattern.
     */
    public final void addNrFields(NrCellIdentity nr) {
        Objects.requireNonNull(nr);
        // top level fields
        recordCallable("nr_nci", () -> nr.nci, value -> value != Long.MAX_VALUE);
        recordCallable("nr_pci", () -> nr.pci, value -> value != UNSET_INT);
        recordCallable("nr_tac", () -> nr.tac, value -> value != UNSET_INT);
        recordCallable("nr_arfcn", () -> nr.arfcn, value -> value != UNSET_INT);

        // list fields; an empty list is formatted as "[]"
        recordCallable("nr_bands", () -> formatNrBands(nr), value -> !"[]".equals(value));
        recordCallable("nr_additional_plmns", () -> formatNrPlmns(nr), value -> !"[]".equals(value));
    }

    /**
     * The checks the add methods apply before a field is recorded, for callers outside them.
     */
    public static Boolean isSetValue(Integer value) {
        // Unboxes the argument, so a null value throws NullPointerException instead of returning
        // false.
        return value != UNSET_INT;
    }

    public static Boolean isSetLongValue(Long value) {
        // Same unboxing rule; 42L returns true and Long.MAX_VALUE returns false.
        return value != Long.MAX_VALUE;
    }

    public static Boolean isNonEmptyList(String value) {
        // Compares text, so null and any non-empty format such as "[3]" return true; only the
        // exact string "[]" is rejected.
        return !"[]".equals(value);
    }

    public static String formatNrPlmns(NrCellIdentity s) {
        // Joins the PLMN strings with commas and no spaces inside brackets: {"00101","00102"}
        // gives "[00101,00102]", and an empty collection gives "[]", which isNonEmptyList rejects.
        return s.additionalPlmns.stream().collect(Collectors.joining(",", "[", "]"));
    }

    public static String formatNrBands(NrCellIdentity s) {
        // Converts each int band to decimal text before joining, so bands {1, 78} become "[1,78]";
        // a null bands array throws NullPointerException from Arrays.stream.
        return Arrays.stream(s.bands)
                .mapToObj(String::valueOf)
                .collect(Collectors.joining(",", "[", "]"));
    }

    /**
     * Same format as formatNrPlmns, applied to the LTE identity.
     */
    public static String formatLtePlmns(SummarySignal s) {
        return s.additionalPlmns.stream().collect(Collectors.joining(",", "[", "]"));
    }

    /**
     * Same format as formatNrBands, applied to the LTE identity.
     */
    public static String formatLteBands(SummarySignal s) {
        return Arrays.stream(s.bands)
                .mapToObj(String::valueOf)
                .collect(Collectors.joining(",", "[", "]"));
    }
}
