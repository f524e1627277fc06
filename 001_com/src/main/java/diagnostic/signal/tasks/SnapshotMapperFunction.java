package diagnostic.signal.tasks;

import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.model.ChargingType;
import com.garvimex.diagnostic.data.model.Setting;
import com.garvimex.diagnostic.data.snapshot.BatterySnapshot;
import com.garvimex.diagnostic.data.snapshot.PermissionSnapshot;
import com.garvimex.diagnostic.data.snapshot.TelephonySnapshot;
import com.garvimex.diagnostic.data.snapshot.WifiSnapshot;

import java.util.Objects;
import java.util.function.Function;

/**
 * Function that mostly selects a validity check by opcode for Wi-Fi, battery and telephony values.
 * The input type must match the branch, or the cast throws ClassCastException.
 */
public final /* synthetic */ class SnapshotMapperFunction implements Function {
    public final /* synthetic */ int opcode;

    public /* synthetic */ SnapshotMapperFunction(int i) {
        this.opcode = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.opcode) {
            case 0:
                return WifiSnapshot.isPositive((Integer) obj);
            case 1:
                return WifiSnapshot.isValidLinkSpeed((Integer) obj);
            case 2:
                return WifiSnapshot.isValidRxLinkSpeed((Integer) obj);
            case 3:
                return WifiSnapshot.isValidTxLinkSpeed((Integer) obj);
            case 4:
                return WifiSnapshot.isValidMaxRxLinkSpeed((Integer) obj);
            case 5:
                return WifiSnapshot.isValidMaxTxLinkSpeed((Integer) obj);
            case 6:
                return BatterySnapshot.isNotMinValueOther((Integer) obj);
            // This check takes a Double, unlike the Integer checks around it.
            case 7:
                return BatterySnapshot.isPositive((Double) obj);
            // This check takes a Long.
            case 8:
                return BatterySnapshot.isValidLong((Long) obj);
            // This check rejects only null; an empty string passes.
            case 9:
                return Objects.nonNull((String) obj);
            case 10:
                return BatterySnapshot.isNonNegative((Integer) obj);
            case 11:
                return BatterySnapshot.isBelowMax((Integer) obj);
            case 12:
                return BatterySnapshot.isKnownStatus((BatteryInfo.Status) obj);
            case 13:
                return BatterySnapshot.isKnownHealth((BatteryInfo.Health) obj);
            case 14:
                return BatterySnapshot.isKnownChargingType((ChargingType) obj);
            case 15:
                return BatterySnapshot.isNotMinValue((Integer) obj);
            case 16:
                return BatterySnapshot.isNotMinValueAlt((Integer) obj);
            case 17:
                return TelephonySnapshot.isValidId((Integer) obj);
            case 18:
                return TelephonySnapshot.isNotEmpty((String) obj);
            case 19:
                return TelephonySnapshot.isValidCardId((Integer) obj);
            case 20:
                return TelephonySnapshot.hasText((String) obj);
            case 21:
                return TelephonySnapshot.isValidCarrierId((Integer) obj);
            case 22:
                return TelephonySnapshot.isValidNetworkId((Integer) obj);
            case 23:
                return TelephonySnapshot.isValidSystemId((Integer) obj);
            case 24:
                return TelephonySnapshot.isNotEmptyArray((String) obj);
            case 25:
                return TelephonySnapshot.alwaysTrue((Boolean) obj);
            case 26:
                return TelephonySnapshot.isValidChannelNumber((Integer) obj);
            case 27:
                return TelephonySnapshot.alwaysTrue((String) obj);
            // Unlike the other branches, this one maps a Setting to its row id instead of testing
            // it.
            case 28:
                return ((Setting) obj).getRowId();
            // Any opcode above 28 or below 0 runs this check.
            default:
                return PermissionSnapshot.alwaysTrue((String) obj);
        }
    }
}
