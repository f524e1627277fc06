/*
 * Records a one-shot snapshot of cellular signal measurements and cell identity under the
 * signal_snapshot key, using the record method inherited from Snapshot. collect is gated on the
 * diagnostic.support feature. It reads the last sticky SIG_STR broadcast and, when that carries
 * extras, passes the bundle to the mobile, GSM, CDMA and LTE steps, then records per-cell ASU
 * values from getAllCellInfo and ASU values derived by the helper. Cell location and cell info are
 * read only when coarse location permission is granted. The GSM, CDMA, LTE and cell-info steps
 * catch their own exceptions, so a failure there does not stop the later steps.
 */
package com.garnenex.diagnostic.data.collector;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.data.snapshot.Snapshot;
import com.garnenex.permission.ContextPermissionChecker;
import com.garvimex.base.helper.SignalStrengthHelpers;

import java.util.Date;
import java.util.List;

/**
 * SignalStrengthCollector collects signal strength data.
 */
public class SignalStrengthCollector extends Snapshot {

    private static LogTag logger = new LogTag("SignalDiagnosticHelper");

    /**
     * Parses the SIG_STR bundle into a SignalStrength for the mobile-level and reflected ASU
     * steps; this one instance handles all parsing.
     */
    private final SignalStrengthHelpers signalHelpers = new SignalStrengthHelpers();

    /**
     * Passes KEY so that Snapshot files these records under signal_snapshot; the timestamp goes to
     * Snapshot.
     */
    public SignalStrengthCollector(Context context, Date timestamp) {
        super(context, timestamp, KEY);
    }

    /**
     * Static, so the constructor's super call can use it even though it is declared later.
     */
    private static final String KEY = "signal_snapshot";

    /**
     * Collects signal strength information.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void collect() {
        ClientFeatureDao featureDao = CoreDatabaseHelper.getInstance(context).getClientFeatureDao();
        if (featureDao.isEnabled("diagnostic.support")) {
            TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Passing a null receiver registers nothing and returns the current sticky intent for
            // this action, or null if none has been sent.
            Intent registerReceiver = context.registerReceiver(null,
                new IntentFilter("android.intent.action.SIG_STR"));

            // Without telephony or a sticky intent, the bundle-based steps are skipped, but the
            // LTE cell identity step at the end still runs.
            if (telephonyManager != null && registerReceiver != null) {
                Bundle extras = registerReceiver.getExtras();

                // Request a cell location update when a cell location is available.
                if (hasCoarseLocationPermission() && telephonyManager.getCellLocation() != null) {
                    CellLocation.requestLocationUpdate();
                }

                // Only a non-empty bundle feeds the parsing steps; Bundle.getInt returns 0 for a
                // missing key, so an empty bundle would otherwise yield zero readings.
                if (!extras.isEmpty()) {
                    collectMobileSignal(extras, date);

                    collectGsmSignal(extras, telephonyManager, date);
                    collectCdmaSignal(extras, telephonyManager, date);
                    collectLteSignal(extras, date);

                    // getAllCellInfo needs API 17 and the location permission.
                    if (hasCoarseLocationPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        try {
                            List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
                            if (cellInfoList != null) {
                                // Each reported cell, registered or not, adds one ASU record of
                                // its type, stamped with the current time rather than the snapshot
                                // date. Several cells of the same type therefore give several
                                // records.
                                for (CellInfo cellInfo : cellInfoList) {
                                    if (cellInfo instanceof CellInfoGsm) {
                                        final CellSignalStrengthGsm gsm = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                                        record("api_gsm_asu", String.valueOf(gsm.getAsuLevel()), null, new Date());

                                    } else if (cellInfo instanceof CellInfoCdma) {
                                        final CellSignalStrengthCdma cdma = ((CellInfoCdma) cellInfo).getCellSignalStrength();
                                        record("api_cdma_asu", String.valueOf(cdma.getAsuLevel()), null, new Date());

                                    } else if (cellInfo instanceof CellInfoLte) {
                                        final CellSignalStrengthLte lte = ((CellInfoLte) cellInfo).getCellSignalStrength();
                                        record("api_lte_asu", String.valueOf(lte.getAsuLevel()), null, new Date());

                                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                        if (cellInfo instanceof CellInfoWcdma) {
                                            final CellSignalStrengthWcdma wcdma = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                                            record("api_wcdma_asu", String.valueOf(wcdma.getAsuLevel()), null, new Date());

                                        }
                                    }
                                }

                            }

                        } catch (Exception e) {
                            // Ignored.
                        }
                    }

                    // Runs last in the bundle path, after the per-cell records.
                    collectSignalStrength(extras);
                }
            }

            // LTE info.
            collectLteCellIdentity(telephonyManager, date);
        }
    }

    /**
     * Collects signal information.
     *
     * @param extras Data
     */
    private void collectSignalStrength(Bundle extras) {
        // An empty Maybe means the bundle could not be turned into a SignalStrength, and then
        // nothing is recorded.
        Maybe<SignalStrength> signal = signalHelpers.getSignalStrengthFromBundle(extras);

        if (signal.hasValue()) {

            // One fresh time is shared by the three reflected values, so they match each other but
            // not the snapshot date.
            final Date timestamp = new Date();

            record("reflected_lte_asu", String.valueOf(SignalStrengthHelpers.getReflectedLteAsu(signal.getValue())), null, timestamp);
            record("reflected_cdma_asu", String.valueOf(SignalStrengthHelpers.getReflectedCdmaAsu(signal.getValue())), null, timestamp);
            record("reflected_gsm_asu", String.valueOf(SignalStrengthHelpers.getReflectedGsmAsu(signal.getValue())), null, timestamp);
        }
    }

    /**
     * Collects signal information.
     *
     * @param extras Data
     */
    private void collectMobileSignal(Bundle extras, Date timestamp) {
        Maybe<SignalStrength> signal = signalHelpers.getSignalStrengthFromBundle(extras);

        if (signal.hasValue()) {
            // Records the overall level from the helper as a decimal string.
            record("mobile_signal_strength", Integer.toString(SignalStrengthHelpers.getLevel(signal.getValue())), null, timestamp);
        }
    }

    /**
     * Collect GSM Signal Info
     *
     * @param mBundle          Signal Strength
     * @param telephonyManager Telephony manager if GSM signal
     */
    private void collectGsmSignal(Bundle mBundle, TelephonyManager telephonyManager, Date timestamp) {
        try {
            // && binds before ||, so this accepts 0 through 31 or exactly 99, and any other value,
            // such as a negative one, is skipped. A missing key reads as 0 and passes.
            if (mBundle.getInt("GsmSignalStrength") >= 0 && mBundle.getInt("GsmSignalStrength") <= 31
                || mBundle.getInt("GsmSignalStrength") == 99) {
                record("rs_gsm_csq", String.valueOf(mBundle.getInt("GsmSignalStrength")), null, timestamp);
            }

            // The bit error rate has no range check and is always recorded.
            record("rs_gsm_ber", String.valueOf(mBundle.getInt("GsmBitErrorRate")), null, timestamp);

            // Only GSM-type locations are used here; CDMA locations are handled in
            // collectCdmaSignal.
            if (hasCoarseLocationPermission() && telephonyManager.getCellLocation() != null && telephonyManager.getCellLocation() instanceof GsmCellLocation) {
                GsmCellLocation cellLocation = (GsmCellLocation) telephonyManager.getCellLocation();

                // -1 marks an unknown LAC or CID, so such values are not recorded.
                if (cellLocation.getLac() != -1) {
                    String lac = "lac = " + cellLocation.getLac();
                    record("gsm_lac", String.valueOf(cellLocation.getLac()), null, timestamp);
                }

                if (cellLocation.getCid() != -1) {
                    String cid = "cid = " + cellLocation.getCid();
                    record("gsm_cid", String.valueOf(cellLocation.getCid()), null, timestamp);
                }
            }

        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Unable to get GSM signal information.", e);
        }
    }

    /**
     * Collect CDMA Signal Info.
     *
     * @param mBundle          Signal Strength
     * @param telephonyManager Telephony Manager if CDMA or EVDO
     */
    private void collectCdmaSignal(Bundle mBundle, TelephonyManager telephonyManager, Date timestamp) {
        try {
            // -1 means unknown for these four CDMA and EVDO values. A missing key reads as 0 and
            // is recorded.
            if (mBundle.getInt("CdmaDbm") != -1) {
                record("rs_cdma_rssi", String.valueOf(mBundle.getInt("CdmaDbm")), null, timestamp);
            }

            if (mBundle.getInt("CdmaEcio") != -1) {
                record("rs_cdma_ecio", String.valueOf(mBundle.getInt("CdmaEcio")), null, timestamp);
            }

            if (mBundle.getInt("EvdoDbm") != -1) {
                record("rs_evdo_rssi", String.valueOf(mBundle.getInt("EvdoDbm")), null, timestamp);
            }

            if (mBundle.getInt("EvdoEcio") != -1) {
                record("rs_evdo_ecio", String.valueOf(mBundle.getInt("EvdoEcio")), null, timestamp);
            }

            // EVDO SNR is recorded only within 0 to 8.
            if (mBundle.getInt("EvdoSnr") >= 0 && mBundle.getInt("EvdoSnr") <= 8) {
                record("rs_evdo_snr", String.valueOf(mBundle.getInt("EvdoSnr")), null, timestamp);
            }

            if (hasCoarseLocationPermission() && telephonyManager.getCellLocation() != null && telephonyManager.getCellLocation() instanceof CdmaCellLocation) {
                final CdmaCellLocation cellLocation = (CdmaCellLocation) telephonyManager.getCellLocation();

                // Integer.MAX_VALUE marks an unknown latitude or longitude. The base station ID,
                // SID and NID use -1 instead.
                if (cellLocation.getBaseStationId() != -1) {
                    record("cdma_basestation_id", String.valueOf(cellLocation.getBaseStationId()), null, timestamp);
                }

                if (cellLocation.getBaseStationLatitude() != Integer.MAX_VALUE) {
                    record("cdma_basestation_latitude", String.valueOf(cellLocation.getBaseStationLatitude()), null, timestamp);
                }

                if (cellLocation.getBaseStationLongitude() != Integer.MAX_VALUE) {
                    record("cdma_basestation_longitude", String.valueOf(cellLocation.getBaseStationLongitude()), null, timestamp);
                }

                if (cellLocation.getSystemId() != -1) {
                    record("cdma_basestation_sid", String.valueOf(cellLocation.getSystemId()), null, timestamp);
                }

                if (cellLocation.getNetworkId() != -1) {
                    record("cdma_basestation_nid", String.valueOf(cellLocation.getNetworkId()), null, timestamp);
                }
            }

        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Unable to get CDMA signal information.", e);
        }
    }

    /**
     * Collect LTE Signal Info.
     *
     * @param mBundle Signal Strength
     */
    private void collectLteSignal(Bundle mBundle, Date timestamp) {
        try {
            // 99 marks an unknown LTE signal strength, while the other LTE fields use
            // Integer.MAX_VALUE.
            if (mBundle.getInt("LteSignalStrength") != 99) {
                record("rs_lte_rssi", String.valueOf(mBundle.getInt("LteSignalStrength")), null, timestamp);
            }

            if (mBundle.getInt("LteRsrp") != Integer.MAX_VALUE) {
                record("rs_lte_rsrp", String.valueOf(mBundle.getInt("LteRsrp")), null, timestamp);
            }

            if (mBundle.getInt("LteRsrq") != Integer.MAX_VALUE) {
                record("rs_lte_rsrq", String.valueOf(mBundle.getInt("LteRsrq")), null, timestamp);
            }

            if (mBundle.getInt("LteRssnr") != Integer.MAX_VALUE) {
                record("rs_lte_rssnr", String.valueOf(mBundle.getInt("LteRssnr")), null, timestamp);
            }

            if (mBundle.getInt("LteCqi") != Integer.MAX_VALUE) {
                record("rs_lte_cqi", String.valueOf(mBundle.getInt("LteCqi")), null, timestamp);
            }

        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Unable to get LTE signal information.", e);
        }
    }

    /**
     * Collect LTE Cell Identity (CI)
     *
     * @param telephonyManager Telephony Manager if LTE
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void collectLteCellIdentity(TelephonyManager telephonyManager, Date timestamp) {
        // Runs whatever the sticky intent held, so it needs its own permission and API checks.
        if (hasCoarseLocationPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
                if (cellInfoList != null) {
                    for (final CellInfo info : cellInfoList) {
                        // Only cells the device is registered to are read. If more than one
                        // registered LTE cell is reported, each one adds its own set of records.
                        if (info.isRegistered() && info instanceof CellInfoLte) {
                            final CellInfoLte cellInfoLte = (CellInfoLte) info;
                            CellIdentityLte cellIdentity = cellInfoLte.getCellIdentity();

                            // Integer.MAX_VALUE marks an unavailable CI, PCI or TAC.
                            if (cellIdentity.getCi() != Integer.MAX_VALUE) {
                                record("lte_ci", String.valueOf(cellIdentity.getCi()), null, timestamp);
                            }

                            if (cellIdentity.getPci() != Integer.MAX_VALUE) {
                                record("lte_pci", String.valueOf(cellIdentity.getPci()), null, timestamp);
                            }

                            if (cellIdentity.getTac() != Integer.MAX_VALUE) {
                                record("lte_tac", String.valueOf(cellIdentity.getTac()), null, timestamp);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                ErrorReporter2.getInstance().logError("Unable to get LTE identity information.", e);
            }
        }
    }

    /**
     * Checked afresh on each call, so later steps see a permission change made during collection.
     */
    private boolean hasCoarseLocationPermission() {
        return new ContextPermissionChecker(context).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
