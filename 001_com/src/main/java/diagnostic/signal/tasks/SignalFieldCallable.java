/*
 * Turns one reading of a TripleSignal into a Callable. The signal and the opcode are captured
 * once, and call() reads the chosen getter each time it runs.
 */
package diagnostic.signal.tasks;

import com.garvimex.diagnostic.data.model.signal.TripleSignal;

import java.util.concurrent.Callable;

public final /* synthetic */ class SignalFieldCallable implements Callable {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ TripleSignal signal;

    public /* synthetic */ SignalFieldCallable(TripleSignal tripleSignal, int opcode) {
        this.opcode = opcode;
        this.signal = tripleSignal;
    }

    @Override
    public final Object call() {
        int opcode = this.opcode;
        TripleSignal tripleSignal = this.signal;
        switch (opcode) {
            case 0:
                return tripleSignal.getRssi();
            case 1:
                return tripleSignal.getDbm();
            case 2:
                return tripleSignal.getAsuLevel();
            case 3:
                return tripleSignal.getBitErrorRate();
            case 4:
                return tripleSignal.getLevel();
            // Opcode 5 and every value not in 0 to 4 return the timing advance, so an unexpected
            // opcode yields that reading rather than an error.
            default:
                return tripleSignal.getTimingAdvance();
        }
    }
}
