/*
 * Defers one NR cell identity value as a Callable. Opcodes 0 and 3 to 5 read a single getter,
 * while 1 and 2 pass the whole identity to CellSignalSnapshot for its PLMN and band strings.
 */
package diagnostic.signal.tasks;

import com.garvimex.diagnostic.data.model.signal.NrCellIdentity;
import com.garvimex.diagnostic.data.snapshot.CellSignalSnapshot;

import java.util.concurrent.Callable;

public final /* synthetic */ class SignalSnapshotCallable implements Callable {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ NrCellIdentity signal;

    public /* synthetic */ SignalSnapshotCallable(NrCellIdentity nrCellIdentity, int opcode) {
        this.opcode = opcode;
        this.signal = nrCellIdentity;
    }

    @Override
    public final Object call() throws Exception {
        int opcode = this.opcode;
        NrCellIdentity nrCellIdentity = this.signal;
        switch (opcode) {
            case 0:
                return nrCellIdentity.getNci();
            case 1:
                return CellSignalSnapshot.formatNrPlmns(nrCellIdentity);
            case 2:
                return CellSignalSnapshot.formatNrBands(nrCellIdentity);
            case 3:
                return nrCellIdentity.getPci();
            case 4:
                return nrCellIdentity.getTac();
            // Opcode 5 and any value outside 0 to 4 return getNrarfcn(). call() declares
            // Exception, so failures from the formatting helpers reach the caller.
            default:
                return nrCellIdentity.getNrarfcn();
        }
    }
}
