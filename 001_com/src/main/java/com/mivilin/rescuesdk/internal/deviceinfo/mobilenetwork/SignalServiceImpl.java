/*
 * Reads the mobile signal strength in dBm by registering a PhoneStateListener on the UI executor
 * and having a worker thread wait for its first callback. getSignalStrength returns a lazy value
 * whose callable (kind 4) runs fetchSignalLevel; that method posts a start-listening runnable and
 * blocks on the condition variable. The listener writes signalLevel and posts a stop runnable,
 * which unregisters the listener and opens the condition variable. Because signalLevel and
 * phoneStateListener are shared between threads, each fetch expects one listen/stop cycle to
 * finish before the next starts.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.deviceinfo.PermissionDependentValue;
import com.mivilin.rescuesdk.internal.session.UiThread;
import com.mivilin.rescuesdk.internal.util.ConditionVariableWrapper;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import org.slf4j.Logger;

public class SignalServiceImpl implements SignalService {
    private final TelephonyManager telephonyManager;
    private final Executor executor;
    private final ConditionVariableWrapper conditionVariable;
    private Logger logger = InternalLoggerFactory.getClassLogger(getClass());
    private PhoneStateListener phoneStateListener;
    /**
     * Last computed reading, in dBm or one of the two sentinels below; it is not reset between
     * fetches.
     */
    private int signalLevel = INVALID_LEVEL;

    /**
     * Sentinel for "no usable reading"; callers receive it as its decimal string.
     */
    private static final int INVALID_LEVEL = Integer.MIN_VALUE + 1;
    /**
     * Sentinel meaning the listener's lookup threw; fetchSignalLevel turns it into a
     * SecurityException.
     */
    private static final int ERROR_LEVEL = Integer.MAX_VALUE - 1;
    private PackageManager packageManager;

    @Inject
    public SignalServiceImpl(TelephonyManager telephonyManager, @UiThread Executor executor, ConditionVariableWrapper conditionVariable, PackageManager packageManager) {
        this.telephonyManager = telephonyManager;
        this.executor = executor;
        this.conditionVariable = conditionVariable;
        this.packageManager = packageManager;
    }

    // Entry points used by the helper Callable and Runnable classes
    public static String fetchSignalLevelFor(SignalServiceImpl impl) {
        try {
            return impl.fetchSignalLevel();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void startListeningFor(SignalServiceImpl impl) {
        impl.startListening();
    }

    // Maps a legacy signal level (1-4) to an approximate dBm value
    private static int legacyLevelToDbm(int legacyLevel) {
        // For example, 3 maps to -99 dBm. A level of 0 or anything outside 1 to 4 gives
        // INVALID_LEVEL.
        switch (legacyLevel) {
            case 1:
                return -119;
            case 2:
                return -109;
            case 3:
                return -99;
            case 4:
                return -89;
            default:
                return INVALID_LEVEL;
        }
    }

    private boolean hasTelephonyFeature() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    @Override
    public PermissionDependentValue<String> getSignalStrength() {
        // Without the telephony feature no listener is ever registered, and a not-available value
        // is returned in its place.
        if (hasTelephonyFeature()) {
            return new PermissionDependentValue<>(new DeviceInfoCallable(this, 4), "android.permission.READ_PHONE_STATE");
        } else {
            return new NotAvailableValue("android.permission.READ_PHONE_STATE");
        }
    }

    private String fetchSignalLevel() throws Exception {
        // Closing first stops an open left over from an earlier stop from releasing the wait
        // before this run's callback arrives.
        conditionVariable.close();
        executor.execute(new SignalServiceRunnable(this, 1));
        // signal level is delivered on UI thread, wait with timeout in worker thread
        conditionVariable.blockTimed(1000L);

        // blockTimed returns after at most one second whether or not a callback came, so this
        // reads the latest value, which is INVALID_LEVEL if nothing was ever stored.
        int level = signalLevel;
        if (level == ERROR_LEVEL) {
            throw new SecurityException();
        } else {
            return String.valueOf(level);
        }
    }

    private void startListening() {
        // Unregisters any earlier listener before replacing the reference, since stopListening
        // unregisters only the latest one.
        if (phoneStateListener != null) {
            // Unregisters the listener from an earlier fetch.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneStateListener = new SignalStrengthsChangedListener();
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    private void stopListening() {
        // Unregistering comes before open, so the released worker sees a listener that will not
        // write signalLevel again.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        conditionVariable.open();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable propagates unchanged; at the call
        // site T is inferred as an unchecked type, so no throws clause is needed.
        throw (T) thrown;
    }

    public class SignalStrengthsChangedListener extends PhoneStateListener {

        public static void runStopListening(SignalServiceImpl impl) {
            impl.stopListening();
        }

        @Override
        @SuppressLint({"MissingPermission", "WrongConstant", "SwitchIntDef"})
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            try {
                // If this call or any branch below throws, such as get(0) on an empty list, the
                // outer catch records ERROR_LEVEL.
                switch (telephonyManager.getDataNetworkType()) {
                    // GSM/UMTS networks - ASU
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        CellSignalStrength cellSignalStrength = signalStrength.getCellSignalStrengths().get(0);
                        boolean success = cellSignalStrength != null;
                        if (success) {
                            // If the first entry is null, signalLevel keeps its previous value and
                            // is still converted below.
                            signalLevel = cellSignalStrength.getAsuLevel();
                        }

                        // ASU 99 means unknown. Otherwise, for example, ASU 20 gives 20 * 2 - 113
                        // = -73 dBm.
                        if(signalLevel != 99) {
                            signalLevel = signalLevel * 2 - 113; // convert to dbM:
                        } else {
                            signalLevel = INVALID_LEVEL;
                        }
                        break;
                    // standard cdma networks, dbm:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        CellSignalStrength cellSignalStrengthCdma = signalStrength.getCellSignalStrengths().get(0);
                        // Only a CDMA entry supplies dBm here; any other type leaves signalLevel
                        // unchanged.
                        if (cellSignalStrengthCdma instanceof CellSignalStrengthCdma) {
                            signalLevel = ((CellSignalStrengthCdma) cellSignalStrengthCdma).getCdmaDbm();
                        }
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        try {
                            // getLevel returns a coarse 0 to 4 bucket, which is mapped to an
                            // approximate dBm value; any reflection failure gives INVALID_LEVEL.
                            Method method = SignalStrength.class.getMethod("getLevel");
                            method.setAccessible(true);
                            int deprecatedLevel = (int) method.invoke(signalStrength);
                            signalLevel = convertLegacyLevel(deprecatedLevel);     // convert to dbM:
                        } catch (Exception e) {
                            signalLevel = INVALID_LEVEL;
                        }
                        break;
                    // unknown and other networks - mark as invalid
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:
                        signalLevel = INVALID_LEVEL;
                        break;
                }
            } catch (Exception e) {
                logger.info("Failed to get signal strength.");
                signalLevel = ERROR_LEVEL;
            }
            // Runs on every callback, including the error path, so the waiting worker is always
            // released and the listener removed.
            executor.execute(new SignalServiceRunnable(SignalServiceImpl.this, 0));
        }
    }

    public static int convertLegacyLevel(int deprecatedLevel) {
        return legacyLevelToDbm(deprecatedLevel);
    }
}
