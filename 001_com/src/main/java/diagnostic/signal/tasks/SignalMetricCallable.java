/*
 * Defers one NR reading from an NrSignalStrength as a Callable. The opcode fixed at construction
 * picks among the CSI and SS measurements, the ASU level, dBm and level, and call() reads that
 * getter each time it runs.
 */
package diagnostic.signal.tasks;

import com.garvimex.diagnostic.data.model.signal.NrSignalStrength;

import java.util.concurrent.Callable;

public final /* synthetic */ class SignalMetricCallable implements Callable {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ NrSignalStrength signal;

    public /* synthetic */ SignalMetricCallable(NrSignalStrength nrSignalStrength, int opcode) {
        this.opcode = opcode;
        this.signal = nrSignalStrength;
    }

    @Override
    public final Object call() {
        int opcode = this.opcode;
        NrSignalStrength nrSignalStrength = this.signal;
        switch (opcode) {
            case 0:
                return nrSignalStrength.getCsiRsrp();
            case 1:
                return nrSignalStrength.getAsuLevel();
            case 2:
                return nrSignalStrength.getSsRsrq();
            case 3:
                return nrSignalStrength.getSsSinr();
            case 4:
                return nrSignalStrength.getSsRsrp();
            case 5:
                return nrSignalStrength.getCsiRsrq();
            case 6:
                return nrSignalStrength.getCsiSinr();
            case 7:
                return nrSignalStrength.getDbm();
            // Opcode 8 and any value outside 0 to 7 return getLevel(). A null signal throws
            // NullPointerException only when call() runs, because the constructor just stores the
            // reference.
            default:
                return nrSignalStrength.getLevel();
        }
    }
}
