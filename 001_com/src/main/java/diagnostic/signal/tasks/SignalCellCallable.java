/*
 * Exposes each CDMA and EVDO reading of a CdmaSignalStrength as a separate Callable, so several
 * tasks can be built over the same object and run independently. The opcode fixed at construction
 * picks the getter.
 */
package diagnostic.signal.tasks;

import com.garvimex.diagnostic.data.model.signal.CdmaSignalStrength;

import java.util.concurrent.Callable;

public final /* synthetic */ class SignalCellCallable implements Callable {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ CdmaSignalStrength signal;

    public /* synthetic */ SignalCellCallable(CdmaSignalStrength cdmaSignalStrength, int opcode) {
        this.opcode = opcode;
        this.signal = cdmaSignalStrength;
    }

    @Override
    public final Object call() {
        int opcode = this.opcode;
        CdmaSignalStrength cdmaSignalStrength = this.signal;
        switch (opcode) {
            case 0:
                return cdmaSignalStrength.getEvdoDbm();
            case 1:
                return cdmaSignalStrength.getDbm();
            case 2:
                return cdmaSignalStrength.getEvdoSnr();
            case 3:
                return cdmaSignalStrength.getAsuLevel();
            case 4:
                return cdmaSignalStrength.getCdmaEcio();
            case 5:
                return cdmaSignalStrength.getEvdoEcio();
            case 6:
                return cdmaSignalStrength.getCdmaDbm();
            // Opcode 7 and any value outside 0 to 6 land here and return the level; for example,
            // opcode 9 behaves exactly like opcode 7.
            default:
                return cdmaSignalStrength.getLevel();
        }
    }
}
