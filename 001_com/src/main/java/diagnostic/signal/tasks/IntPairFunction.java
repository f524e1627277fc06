package diagnostic.signal.tasks;

import com.garvimex.diagnostic.data.snapshot.WifiSnapshot;

import java.util.function.Function;

public final /* synthetic */ class IntPairFunction implements Function {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ int argument;

    /**
     * The first constructor argument is the bound int and the second is the opcode, the reverse of
     * the field order.
     */
    public /* synthetic */ IntPairFunction(int i, int i2) {
        this.opcode = i2;
        this.argument = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.opcode;
        int i2 = this.argument;
        Integer num = (Integer) obj;
        // Both opcodes check the signal level range, 0 to the bound inclusive.
        switch (i) {
            case 0:
                return WifiSnapshot.isInRange(i2, num);
            default:
                return WifiSnapshot.isInRange(i2, num);
        }
    }
}
