/*
 * Defers one field of a CdmaBaseStation as a Callable. Opcodes 0 to 2 give ids, while opcode 3 and
 * the default give coordinates, and each is read only when call() runs.
 */
package diagnostic.signal.tasks;

import com.garvimex.diagnostic.data.model.signal.CdmaBaseStation;

import java.util.concurrent.Callable;

public final /* synthetic */ class SignalStateCallable implements Callable {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ CdmaBaseStation signal;

    public /* synthetic */ SignalStateCallable(CdmaBaseStation cdmaBaseStation, int opcode) {
        this.opcode = opcode;
        this.signal = cdmaBaseStation;
    }

    @Override
    public final Object call() {
        int opcode = this.opcode;
        CdmaBaseStation cdmaBaseStation = this.signal;
        switch (opcode) {
            case 0:
                return cdmaBaseStation.getBasestationId();
            case 1:
                return cdmaBaseStation.getNetworkId();
            case 2:
                return cdmaBaseStation.getSystemId();
            case 3:
                return cdmaBaseStation.getLongitude();
            // Opcode 4 and any value outside 0 to 3 return getLatitude(), while the longitude
            // needs exactly opcode 3.
            default:
                return cdmaBaseStation.getLatitude();
        }
    }
}
