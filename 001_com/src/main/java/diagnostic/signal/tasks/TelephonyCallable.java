/*
 * Defers one TelephonyManager query as a Callable, picked by the opcode set at construction, so
 * the query runs on whichever thread calls call(). Depending on the opcode, the result is a String
 * or a boxed int. Android can throw SecurityException from these queries when the app lacks the
 * permission they need, and that exception passes out of call() unchecked.
 */
package diagnostic.signal.tasks;

import android.telephony.TelephonyManager;

import java.util.concurrent.Callable;

public final /* synthetic */ class TelephonyCallable implements Callable {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ TelephonyManager telephony;

    public /* synthetic */ TelephonyCallable(TelephonyManager telephonyManager, int opcode) {
        this.opcode = opcode;
        this.telephony = telephonyManager;
    }

    @Override
    public final Object call() {
        int opcode = this.opcode;
        TelephonyManager telephonyManager = this.telephony;
        switch (opcode) {
            case 0:
                return telephonyManager.getDeviceSoftwareVersion();
            case 1:
                return telephonyManager.getCardIdForDefaultEuicc();
            case 2:
                return telephonyManager.getNai();
            case 3:
                return telephonyManager.getSimCarrierId();
            case 4:
                return telephonyManager.getManufacturerCode();
            // Opcode 5 and any unmatched value ask for the carrier id derived from the SIM's MCC
            // and MNC.
            default:
                return telephonyManager.getCarrierIdFromSimMccMnc();
        }
    }
}
