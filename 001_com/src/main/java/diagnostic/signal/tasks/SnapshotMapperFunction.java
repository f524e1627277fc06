/*
 * Gathers validity checks for battery, telephony and Wi-Fi values behind one Function, selected by
 * the opcode set at construction. apply() casts its argument to the type the chosen check takes,
 * so each opcode must be paired with values of one type: Integer, Double, Long, String, Boolean or
 * one of the battery enums. Opcode 28 is the exception, since it maps a Setting to its row id
 * instead of testing it.
 */
package diagnostic.signal.tasks;

import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.model.ChargingType;
import com.garvimex.diagnostic.data.model.Setting;
import com.garvimex.diagnostic.data.snapshot.BatterySnapshot;
import com.garvimex.diagnostic.data.snapshot.TelephonySnapshot;
import com.garvimex.diagnostic.data.snapshot.WifiSnapshot;

import java.util.Objects;
import java.util.function.Function;

public final /* synthetic */ class SnapshotMapperFunction implements Function {
    public final /* synthetic */ int opcode;

    public /* synthetic */ SnapshotMapperFunction(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.opcode) {
            // Opcodes 0 to 5 all run the same WifiSnapshot.isReported check, so each gives the
            // same result for the same Integer. A non-Integer argument throws ClassCastException.
            case 0:
                return WifiSnapshot.isReported((Integer) obj);
            case 1:
                return WifiSnapshot.isReported((Integer) obj);
            case 2:
                return WifiSnapshot.isReported((Integer) obj);
            case 3:
                return WifiSnapshot.isReported((Integer) obj);
            case 4:
                return WifiSnapshot.isReported((Integer) obj);
            case 5:
                return WifiSnapshot.isReported((Integer) obj);
            case 6:
                return BatterySnapshot.isValidChargeCounter((Integer) obj);
            case 7:
                return BatterySnapshot.isPositive((Double) obj);
            case 8:
                return BatterySnapshot.isValidEnergyCounter((Long) obj);
            // Opcode 9 tests only that the String is non-null, so any String passes, including an
            // empty one.
            case 9:
                return Objects.nonNull((String) obj);
            case 10:
                return BatterySnapshot.isValidVoltage((Integer) obj);
            case 11:
                return BatterySnapshot.isValidTemperature((Integer) obj);
            // Opcodes 12 to 14 take enum values, not Integers, so the caller must pass a
            // BatteryInfo.Status, a BatteryInfo.Health or a ChargingType respectively.
            case 12:
                return BatterySnapshot.isKnownStatus((BatteryInfo.Status) obj);
            case 13:
                return BatterySnapshot.isKnownHealth((BatteryInfo.Health) obj);
            case 14:
                return BatterySnapshot.isKnownChargingType((ChargingType) obj);
            case 15:
                return BatterySnapshot.isValidCurrent((Integer) obj);
            case 16:
                return BatterySnapshot.isValidCapacity((Integer) obj);
            // Opcodes 17 to 27 route to TelephonySnapshot checks. The String branches need a
            // String, and the rest need the Integer or Boolean that their cast names.
            case 17:
                return TelephonySnapshot.isValidId((Integer) obj);
            case 18:
                return TelephonySnapshot.isNotEmpty((String) obj);
            case 19:
                return TelephonySnapshot.isValidId6((Integer) obj);
            case 20:
                return TelephonySnapshot.isNotEmpty2((String) obj);
            case 21:
                return TelephonySnapshot.isValidId4((Integer) obj);
            case 22:
                return TelephonySnapshot.isValidId5((Integer) obj);
            case 23:
                return TelephonySnapshot.isValidId2((Integer) obj);
            case 24:
                return TelephonySnapshot.isNotEmptyArray((String) obj);
            case 25:
                return TelephonySnapshot.alwaysTrue((Boolean) obj);
            case 26:
                return TelephonySnapshot.isValidId3((Integer) obj);
            case 27:
                return TelephonySnapshot.alwaysTrue((String) obj);
            // Opcode 28 returns whatever getRowId() gives, unlike the checks around it, and a
            // non-Setting argument throws ClassCastException.
            case 28:
                return ((Setting) obj).getRowId();
            // Any opcode above 28 or below 0 runs the accept-all check PermissionSnapshot's
            // entries use.
            default:
                return TelephonySnapshot.alwaysTrue((String) obj);
        }
    }
}
