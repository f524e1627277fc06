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
        // Opcode 0 uses the inclusive range check; any other opcode uses the plain one.
        switch (i) {
            case 0:
                return WifiSnapshot.isInRangeInclusive(i2, num);
            default:
                return WifiSnapshot.isInRange(i2, num);
        }
    }
}
