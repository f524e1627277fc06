package diagnostic.signal.tasks;

import com.garnenex.common.util.StringUtils;
import com.garvimex.diagnostic.data.snapshot.CellSignalSnapshot;
import com.garvimex.diagnostic.data.snapshot.WifiSnapshot;

import java.util.function.Function;

/**
 * Function that selects one validity check by opcode: 0 to 26 test cell Integer values, 27 tests a
 * String, and 28 and above test Wi-Fi Integers.
 */
public final /* synthetic */ class SnapshotValueFunction implements Function {
    public final /* synthetic */ int opcode;

    public /* synthetic */ SnapshotValueFunction(int i) {
        this.opcode = i;
    }

    @Override
    public final Object apply(Object obj) {
        // The input must match the branch's type. A String at an Integer opcode, or the reverse,
        // throws ClassCastException before the check runs.
        switch (this.opcode) {
            case 0:
                return CellSignalSnapshot.isSetLteValue((Integer) obj);
            case 1:
                return CellSignalSnapshot.isSetGsmValue((Integer) obj);
            case 2:
                return CellSignalSnapshot.isSetWcdmaValue((Integer) obj);
            case 3:
                return CellSignalSnapshot.isSetCdmaValue((Integer) obj);
            case 4:
                return CellSignalSnapshot.isSetCellIdValue((Integer) obj);
            case 5:
                return CellSignalSnapshot.isSetCellStrengthValue((Integer) obj);
            case 6:
                return CellSignalSnapshot.isSetTacValue((Integer) obj);
            case 7:
                return CellSignalSnapshot.isSetPciValue((Integer) obj);
            case 8:
                return CellSignalSnapshot.isSetEarfcnValue((Integer) obj);
            case 9:
                return CellSignalSnapshot.isSetBandValue((Integer) obj);
            case 10:
                return CellSignalSnapshot.isSetRsrpValue((Integer) obj);
            case 11:
                return CellSignalSnapshot.isSetRsrqValue((Integer) obj);
            case 12:
                return CellSignalSnapshot.isSetRssnrValue((Integer) obj);
            case 13:
                return CellSignalSnapshot.isSetCqiValue((Integer) obj);
            case 14:
                return CellSignalSnapshot.isSetRssiValue((Integer) obj);
            case 15:
                return CellSignalSnapshot.isSetBandwidthValue((Integer) obj);
            case 16:
                return CellSignalSnapshot.isSetSsRsrpValue((Integer) obj);
            case 17:
                return CellSignalSnapshot.isSetSsRsrqValue((Integer) obj);
            case 18:
                return CellSignalSnapshot.isSetSsSinrValue((Integer) obj);
            case 19:
                return CellSignalSnapshot.isSetCsiRsrpValue((Integer) obj);
            case 20:
                return CellSignalSnapshot.isSetNrArfcnValue((Integer) obj);
            case 21:
                return CellSignalSnapshot.isSetNrPciValue((Integer) obj);
            case 22:
                return CellSignalSnapshot.isSetNrTacValue((Integer) obj);
            case 23:
                return CellSignalSnapshot.isSetNrBandValue((Integer) obj);
            case 24:
                return CellSignalSnapshot.isSetNrBandwidthValue((Integer) obj);
            case 25:
                return CellSignalSnapshot.isSetNrCqiValue((Integer) obj);
            case 26:
                return CellSignalSnapshot.isSetTimingAdvanceValue((Integer) obj);
            // This is the only branch that takes a String, checked through StringUtils.notEmpty.
            case 27:
                return StringUtils.notEmpty((String) obj);
            case 28:
                return WifiSnapshot.isValidWifiStandard((Integer) obj);
            // Every opcode above 28 or below 0 lands here as the RSSI check, so a new check needs
            // an explicit case.
            default:
                return WifiSnapshot.isKnownRssi((Integer) obj);
        }
    }
}
