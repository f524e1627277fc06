/*
 * Wraps one LTE signal reading from a SignalStrengthReader's signalStrengthProxy as a Callable, so
 * the reading happens only when call() runs, on whatever thread runs it. The opcode set at
 * construction picks the reading, and the reflection exceptions named in the throws clause pass
 * out of call() to the caller.
 */
package diagnostic.signal.lte;

import com.garvimex.diagnostic.data.provider.signal.SignalStrengthReader;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

public final /* synthetic */ class LteSignalCallable implements Callable {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ SignalStrengthReader provider;

    public /* synthetic */ LteSignalCallable(SignalStrengthReader signalStrengthReader, int opcode) {
        this.opcode = opcode;
        this.provider = signalStrengthReader;
    }

    @Override
    public final Object call() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.opcode) {
            case 0:
                return this.provider.signalStrengthProxy.getLteCqi();
            case 1:
                return this.provider.signalStrengthProxy.getLteRssnr();
            case 2:
                return this.provider.signalStrengthProxy.getLteSignalStrength();
            case 3:
                return this.provider.signalStrengthProxy.getLteRsrp();
            // Opcode 4 and any value outside 0 to 3 read RSRQ.
            default:
                return this.provider.signalStrengthProxy.getLteRsrq();
        }
    }
}
