/*
 * Reads one field of a BatteryInfo lazily as a Callable. The BatteryInfo and an opcode are
 * captured at construction, and each call() runs the getter that the opcode selects at that
 * moment, not when the task was built.
 */
package diagnostic.signal.tasks;

import com.garvimex.alerts.data.model.BatteryInfo;

import java.util.concurrent.Callable;

public final /* synthetic */ class BatteryInfoCallable implements Callable {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ BatteryInfo batteryInfo;

    public /* synthetic */ BatteryInfoCallable(BatteryInfo batteryInfo, int opcode) {
        this.opcode = opcode;
        this.batteryInfo = batteryInfo;
    }

    @Override
    public final Object call() {
        int opcode = this.opcode;
        BatteryInfo batteryInfo = this.batteryInfo;
        switch (opcode) {
            case 0:
                return batteryInfo.getEnergyCounter();
            case 1:
                return batteryInfo.getTechnology();
            case 2:
                return batteryInfo.getVoltage();
            case 3:
                return batteryInfo.getTemperature();
            case 4:
                return batteryInfo.getHealth();
            case 5:
                return batteryInfo.getStatus();
            case 6:
                return batteryInfo.getCharger();
            case 7:
                return batteryInfo.getCurrent();
            case 8:
                return batteryInfo.getCapacity();
            // Opcode 9 and any value outside 0 to 8 read the charge counter. A null BatteryInfo
            // throws NullPointerException here or in any of the cases above, and only when call()
            // runs.
            default:
                return batteryInfo.getChargeCounter();
        }
    }
}
