/*
 * Computes 0–4 signal-strength levels for CDMA, EVDO and GSM from SignalStrength readings, and
 * reads hidden SignalStrength members by reflection. The reflective helpers return sentinel values
 * instead of throwing: Integer.MAX_VALUE for fields, 0 for the LTE level, 99 for ASU values, and
 * Maybe.nothing for the bundle factory. Most of them also report the failure to BugTracker.
 */
package com.garvimex.base.helper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SignalStrength;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressLint({"PrivateApi", "SoonBlockedPrivateApi"})
public class SignalStrengthHelpers {

    public static final String NUM_SIGNAL_STRENGTH_BINS_STRING = "NUM_SIGNAL_STRENGTH_BINS";

    public static final int SIGNAL_STRENGTH_NONE_OR_UNKNOWN = 0;
    public static final int SIGNAL_STRENGTH_POOR = 1;
    public static final int SIGNAL_STRENGTH_MODERATE = 2;
    public static final int SIGNAL_STRENGTH_GOOD = 3;
    public static final int SIGNAL_STRENGTH_GREAT = 4;

    // Read once at class initialisation from a static SignalStrength field, falling back to 5 if
    // reflection fails. A failure there is reported to BugTracker while the class loads.
    public static final int NUM_SIGNAL_STRENGTH_BINS = getStaticFieldAsInteger(NUM_SIGNAL_STRENGTH_BINS_STRING, 5);

    /**
     * @return an integer in the range 0-4, where 4 is the best signal strength and 0 is the worst or unknown signal strength
     */
    public static int getCdmaLevel(SignalStrength signalStrength) {
        int cdmaDbm = signalStrength.getCdmaDbm();
        int cdmaEcio = signalStrength.getCdmaEcio();
        // Maps dBm thresholds to a level; for example -80 is not at least -75 but is at least -85,
        // so it gives GOOD (3).
        int dbmLevel = cdmaDbm >= -75 ? SIGNAL_STRENGTH_GREAT : cdmaDbm >= -85 ? SIGNAL_STRENGTH_GOOD : cdmaDbm >= -95 ? SIGNAL_STRENGTH_MODERATE : cdmaDbm >= -100 ? SIGNAL_STRENGTH_POOR : SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
        // cdmaDbm is reused here to hold the Ec/Io level; for example Ec/Io -120 falls between
        // -130 and -110, so it gives MODERATE (2).
        cdmaDbm = cdmaEcio >= -90 ? SIGNAL_STRENGTH_GREAT : cdmaEcio >= -110 ? SIGNAL_STRENGTH_GOOD : cdmaEcio >= -130 ? SIGNAL_STRENGTH_MODERATE : cdmaEcio >= -150 ? SIGNAL_STRENGTH_POOR : SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
        // Returns the smaller of the two levels, so in the example above the result is 2: the
        // weaker measure decides.
        return dbmLevel >= cdmaDbm ? cdmaDbm : dbmLevel;
    }

    /**
     * @return an integer in the range 0-4, where 4 is the best signal strength and 0 is the worst or unknown signal strength
     */
    public static int getEvdoLevel(SignalStrength signalStrength) {
        int evdoDbm = signalStrength.getEvdoDbm();
        int evdoSnr = signalStrength.getEvdoSnr();
        // Same scheme as CDMA with other thresholds; for example -70 dBm gives GOOD (3).
        int dbmLevel = evdoDbm >= -65 ? SIGNAL_STRENGTH_GREAT : evdoDbm >= -75 ? SIGNAL_STRENGTH_GOOD : evdoDbm >= -90 ? SIGNAL_STRENGTH_MODERATE : evdoDbm >= -105 ? SIGNAL_STRENGTH_POOR : SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
        // evdoDbm now holds the SNR level; an SNR of 8 gives GREAT (4).
        evdoDbm = evdoSnr >= 7 ? SIGNAL_STRENGTH_GREAT : evdoSnr >= 5 ? SIGNAL_STRENGTH_GOOD : evdoSnr >= 3 ? SIGNAL_STRENGTH_MODERATE : evdoSnr >= 1 ? SIGNAL_STRENGTH_POOR : SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
        // The lower of the two wins, so -70 dBm with SNR 8 gives 3.
        return dbmLevel >= evdoDbm ? evdoDbm : dbmLevel;
    }

    public static int getFieldAsInteger(String fieldName, SignalStrength signalStrength) {
        try {
            // Passing null as signalStrength reads a static field, which is how
            // getStaticFieldAsInteger uses this.
            Field declaredField = SignalStrength.class.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            // A missing field, a failed access, or a value that is not an Integer all land in the
            // catch below.
            int i = ((Integer) declaredField.get(signalStrength));
            return i;
        } catch (Exception e) {
            BugTracker.report("Unable to get " + fieldName, e);
            // Integer.MAX_VALUE marks failure, so a real field value equal to it cannot be told
            // apart from a failure.
            return Integer.MAX_VALUE;
        }
    }

    /**
     * @return an integer in the range 0-4, where 4 is the best signal strength and 0 is the worst or unknown signal strength
     */
    public static int getGsmLevel(SignalStrength signalStrength) {
        int gsmSignalStrength = signalStrength.getGsmSignalStrength();
        // The input is GSM ASU: 0–2 or 99 give 0, 3–4 give 1, 5–7 give 2, 8–11 give 3, and 12 or
        // more give 4.
        return gsmSignalStrength <= 2 || gsmSignalStrength == 99 ? SIGNAL_STRENGTH_NONE_OR_UNKNOWN : gsmSignalStrength >= 12 ? SIGNAL_STRENGTH_GREAT : gsmSignalStrength >= 8 ? SIGNAL_STRENGTH_GOOD : gsmSignalStrength >= 5 ? SIGNAL_STRENGTH_MODERATE : SIGNAL_STRENGTH_POOR;
    }

    /**
     * @return an integer in the range 0-4, where 4 is the best signal strength and 0 is the worst or unknown signal strength
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static int getLevel(SignalStrength signalStrength) {
        // Public platform method, available from API 29, so this call needs no reflection.
        return signalStrength.getLevel();
    }

    public static int getLteLevel(SignalStrength signalStrength) {
        try {
            // Calls a hidden method; any reflection or invocation failure is caught below.
            Method declaredMethod = SignalStrength.class.getDeclaredMethod("getLteLevel", new Class[0]);
            declaredMethod.setAccessible(true);
            int i = ((Integer) declaredMethod.invoke(signalStrength, new Object[0]));
            return i;
        } catch (Exception e) {
            BugTracker.report("Unable to get LTE level", e);
            // 0 equals SIGNAL_STRENGTH_NONE_OR_UNKNOWN, so a failure looks like an unknown signal
            // to callers.
            return 0;
        }
    }

    public static int getReflectedLteAsu(SignalStrength signalStrength) {
        return getReflectedAsu("getLteAsuLevel", signalStrength);
    }

    public static int getReflectedCdmaAsu(SignalStrength signalStrength) {
        return getReflectedAsu("getCdmaAsuLevel", signalStrength);
    }

    public static int getReflectedGsmAsu(SignalStrength signalStrength) {
        return getReflectedAsu("getGsmAsuLevel", signalStrength);
    }

    // The hidden ASU getters are read by reflection; 99 (ASU unknown) on any failure.
    private static int getReflectedAsu(String methodName, SignalStrength signalStrength) {
        try {
            Method method = SignalStrength.class.getDeclaredMethod(methodName);
            method.setAccessible(true);
            return (Integer) method.invoke(signalStrength);
        } catch (Exception e) {
            // Unlike the other reflective helpers, this one does not report the failure to
            // BugTracker.
            return 99;
        }
    }

    public static int getStaticFieldAsInteger(String fieldName, int defaultValue) {
        int fieldAsInteger = getFieldAsInteger(fieldName, null);
        // Turns the MAX_VALUE failure marker from getFieldAsInteger into the caller's default.
        return fieldAsInteger != Integer.MAX_VALUE ? fieldAsInteger : defaultValue;
    }

    public Maybe<SignalStrength> getSignalStrengthFromBundle(Bundle data) {
        try {
            Method method = SignalStrength.class.getDeclaredMethod("newFromBundle", Bundle.class);
            // A static factory, so it is invoked with a null receiver and the Bundle as its only
            // argument.
            SignalStrength signal = (SignalStrength) method.invoke(null, data);
            Maybe<SignalStrength> maybeStrength = new Maybe<>(signal);
            return maybeStrength;
        } catch (Exception e) {
            BugTracker.report("Unable to get LTE level", e);
            // Callers get Maybe.nothing on any reflection failure instead of an exception.
            return Maybe.nothing();
        }
    }
}
