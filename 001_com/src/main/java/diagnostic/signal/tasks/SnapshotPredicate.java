/*
 * Packs three predicates behind one Predicate type. The chosen branch casts the operand given at
 * construction to a ClientFeatureDao, a String or a FileHeader, so both the operand and the tested
 * items must match the opcode.
 */
package diagnostic.signal.tasks;

import com.garvimex.base.data.dao.ClientFeatureDao;
import com.garvimex.diagnostic.data.snapshot.SnapshotTask;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreSystemAttribute;

import java.util.function.Predicate;

import net.lingala.zip4j.model.FileHeader;

public final /* synthetic */ class SnapshotPredicate implements Predicate {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ Object operand;

    public /* synthetic */ SnapshotPredicate(Object operand, int opcode) {
        this.opcode = opcode;
        this.operand = operand;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.opcode) {
            case 0:
                ClientFeatureDao clientFeatureDao = (ClientFeatureDao) this.operand;
                return SnapshotTask.isCategoryEnabled(clientFeatureDao, (SnapshotTask) obj);
            // Compares the attribute's name with the operand using equals, so the match is
            // case-sensitive and a null name throws NullPointerException.
            case 1:
                return ((StoreSystemAttribute) obj).getName().equals((String) this.operand);
            // Returns true when the tested header's file name starts with the operand's, so equal
            // names also match.
            default:
                return ((FileHeader) obj).getFileName().startsWith(((FileHeader) this.operand).getFileName());
        }
    }
}
