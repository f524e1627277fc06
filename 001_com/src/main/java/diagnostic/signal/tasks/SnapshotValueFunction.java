/*
 * Maps signal and Wi-Fi values to check results behind one Function, with the check chosen by the
 * opcode set at construction. Opcodes 0 to 26 all call CellSignalSnapshot.isSetValue on an
 * Integer, 27 checks a String with StringUtils.notEmpty, 28 tests a Wi-Fi standard value, and any
 * other opcode tests an RSSI. Each branch casts its argument, so a value of the wrong type throws
 * ClassCastException.
 */
package diagnostic.signal.tasks;

import com.garnenex.common.util.StringUtils;
import com.garvimex.diagnostic.data.snapshot.CellSignalSnapshot;
import com.garvimex.diagnostic.data.snapshot.WifiSnapshot;

import java.util.function.Function;

public final /* synthetic */ class SnapshotValueFunction implements Function {
    public final /* synthetic */ int opcode;

    public /* synthetic */ SnapshotValueFunction(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.opcode) {
            // Opcodes 0 through 26 run identical code, so for the same Integer any of them gives
            // the same result. The cast passes a null through to isSetValue unchanged.
            case 0:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 1:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 2:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 3:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 4:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 5:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 6:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 7:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 8:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 9:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 10:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 11:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 12:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 13:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 14:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 15:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 16:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 17:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 18:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 19:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 20:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 21:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 22:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 23:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 24:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 25:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            case 26:
                return CellSignalSnapshot.isSetValue((Integer) obj);
            // Opcode 27 is the only String branch here. Passing an Integer with it throws
            // ClassCastException, as does passing a String to any other opcode.
            case 27:
                return StringUtils.notEmpty((String) obj);
            // Opcode 28 takes the Integer as a Wi-Fi standard value.
            case 28:
                return WifiSnapshot.isValidWifiStandard((Integer) obj);
            // Opcodes below 0 or above 29 also reach isKnownRssi, so for example opcode 40 behaves
            // like opcode 29.
            default:
                return WifiSnapshot.isKnownRssi((Integer) obj);
        }
    }
}
