/*
 * Defers one identity field of a GsmCell as a Callable; the field is fixed by the opcode given at
 * construction and read only when call() runs.
 */
package diagnostic.signal.tasks;

import com.garvimex.diagnostic.data.model.signal.GsmCell;

import java.util.concurrent.Callable;

public final /* synthetic */ class SignalPairCallable implements Callable {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ GsmCell signal;

    public /* synthetic */ SignalPairCallable(GsmCell gsmCell, int opcode) {
        this.opcode = opcode;
        this.signal = gsmCell;
    }

    @Override
    public final Object call() {
        int opcode = this.opcode;
        GsmCell gsmCell = this.signal;
        switch (opcode) {
            case 0:
                return gsmCell.getBsic();
            case 1:
                return gsmCell.getArfcn();
            case 2:
                return gsmCell.getLac();
            // Opcode 3 and every value outside 0 to 2 return getCid(); for example, opcode -1
            // reads the same field as opcode 3.
            default:
                return gsmCell.getCid();
        }
    }
}
