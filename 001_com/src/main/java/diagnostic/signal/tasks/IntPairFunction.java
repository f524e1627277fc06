/*
 * Adapts WifiSnapshot.isInRange to a one-argument Function by binding its first argument at
 * construction and taking the Integer to test from apply().
 */
package diagnostic.signal.tasks;

import com.garvimex.diagnostic.data.snapshot.WifiSnapshot;

import java.util.function.Function;

public final /* synthetic */ class IntPairFunction implements Function {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ int argument;

    public /* synthetic */ IntPairFunction(int argument, int opcode) {
        this.opcode = opcode;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object obj) {
        int opcode = this.opcode;
        int argument = this.argument;
        Integer num = (Integer) obj;
        // Both opcodes check the signal level range, 0 to the bound inclusive.
        switch (opcode) {
            case 0:
                return WifiSnapshot.isInRange(argument, num);
            // Both branches make the same call, so the opcode does not change the result.
            default:
                return WifiSnapshot.isInRange(argument, num);
        }
    }
}
