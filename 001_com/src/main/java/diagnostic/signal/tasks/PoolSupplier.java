/*
 * Supplies an object per get(), chosen by the opcode. Opcode 0 creates a fresh empty HashSet each
 * time, so callers never share one; any other opcode delegates to
 * JsonRecyclerPools.LockFreePool.a().
 */
package diagnostic.signal.tasks;

import com.fasterxml.jackson.core.util.JsonRecyclerPools;

import java.util.HashSet;
import java.util.function.Supplier;

public final /* synthetic */ class PoolSupplier implements Supplier {
    public final /* synthetic */ int opcode;

    public /* synthetic */ PoolSupplier(int i) {
        this.opcode = i;
    }

    @Override
    public final Object get() {
        switch (this.opcode) {
            case 0:
                return new HashSet();
            default:
                return JsonRecyclerPools.LockFreePool.a();
        }
    }
}
