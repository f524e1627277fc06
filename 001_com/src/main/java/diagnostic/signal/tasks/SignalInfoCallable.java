/*
 * Defers one LTE identity value of a SummarySignal as a Callable. Opcodes 0 and 3 to 6 read single
 * getters, while 1 and 2 hand the whole signal to CellSignalSnapshot to format its PLMN and band
 * lists.
 */
package diagnostic.signal.tasks;

import com.garvimex.diagnostic.data.model.signal.SummarySignal;
import com.garvimex.diagnostic.data.snapshot.CellSignalSnapshot;

import java.util.concurrent.Callable;

public final /* synthetic */ class SignalInfoCallable implements Callable {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ SummarySignal signal;

    public /* synthetic */ SignalInfoCallable(SummarySignal summarySignal, int opcode) {
        this.opcode = opcode;
        this.signal = summarySignal;
    }

    @Override
    public final Object call() throws Exception {
        int opcode = this.opcode;
        SummarySignal summarySignal = this.signal;
        switch (opcode) {
            case 0:
                return summarySignal.getPci();
            case 1:
                return CellSignalSnapshot.formatLtePlmns(summarySignal);
            case 2:
                return CellSignalSnapshot.formatLteBands(summarySignal);
            case 3:
                return summarySignal.getEarfcn();
            case 4:
                return summarySignal.getBandwidth();
            case 5:
                return summarySignal.getTac();
            // Opcode 6 and any value outside 0 to 5 return getCi(). call() declares Exception, so
            // failures from the formatting helpers pass straight out to the caller.
            default:
                return summarySignal.getCi();
        }
    }
}
