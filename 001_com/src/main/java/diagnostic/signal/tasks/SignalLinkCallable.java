/*
 * Wraps each reading of an ExtendedSignal as its own Callable, one per opcode, so values such as
 * RSRP, RSRQ and RSSI can be gathered as separate tasks against the same signal object.
 */
package diagnostic.signal.tasks;

import com.garvimex.diagnostic.data.model.signal.ExtendedSignal;

import java.util.concurrent.Callable;

public final /* synthetic */ class SignalLinkCallable implements Callable {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ ExtendedSignal signal;

    public /* synthetic */ SignalLinkCallable(ExtendedSignal extendedSignal, int opcode) {
        this.opcode = opcode;
        this.signal = extendedSignal;
    }

    @Override
    public final Object call() {
        int opcode = this.opcode;
        ExtendedSignal extendedSignal = this.signal;
        switch (opcode) {
            case 0:
                return extendedSignal.getCqi();
            case 1:
                return extendedSignal.getAsuLevel();
            case 2:
                return extendedSignal.getRsrq();
            case 3:
                return extendedSignal.getRssnr();
            case 4:
                return extendedSignal.getRsrp();
            case 5:
                return extendedSignal.getRssi();
            case 6:
                return extendedSignal.getTimingAdvance();
            case 7:
                return extendedSignal.getDbm();
            // Opcode 8 and any value outside 0 to 7 return getLevel(). call() declares no checked
            // exception, so only unchecked ones, such as a NullPointerException for a null signal,
            // can escape.
            default:
                return extendedSignal.getLevel();
        }
    }
}
