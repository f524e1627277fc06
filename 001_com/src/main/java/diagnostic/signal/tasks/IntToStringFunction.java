package diagnostic.signal.tasks;

import com.garvimex.diagnostic.data.snapshot.SnapshotTask;

import java.util.function.IntFunction;

/**
 * Opcode 0 turns the int into its decimal string, so 42 gives "42"; any other opcode passes the
 * int to the SnapshotTask array constructor.
 */
public final /* synthetic */ class IntToStringFunction implements IntFunction {
    public final /* synthetic */ int opcode;

    public /* synthetic */ IntToStringFunction(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object apply(int i) {
        switch (this.opcode) {
            case 0:
                return String.valueOf(i);
            default:
                return new SnapshotTask[i];
        }
    }
}
