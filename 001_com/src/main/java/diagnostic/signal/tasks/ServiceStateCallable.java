/*
 * Defers one read from an Android ServiceState until call() runs. The opcode chosen at
 * construction picks a raw getter or, for opcode 2, TelephonySnapshot's bandwidth formatting of
 * the whole state.
 */
package diagnostic.signal.tasks;

import android.telephony.ServiceState;

import com.garvimex.diagnostic.data.snapshot.TelephonySnapshot;

import java.util.concurrent.Callable;

public final /* synthetic */ class ServiceStateCallable implements Callable {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ ServiceState serviceState;

    public /* synthetic */ ServiceStateCallable(ServiceState serviceState, int opcode) {
        this.opcode = opcode;
        this.serviceState = serviceState;
    }

    @Override
    public final Object call() throws Exception {
        int opcode = this.opcode;
        ServiceState serviceState = this.serviceState;
        switch (opcode) {
            case 0:
                return serviceState.getCdmaNetworkId();
            case 1:
                return serviceState.getCdmaSystemId();
            case 2:
                return TelephonySnapshot.formatBandwidths(serviceState);
            case 3:
                return serviceState.getChannelNumber();
            // Opcode 4 and any unmatched value return the manual-selection flag. call() declares
            // Exception, so checked failures from these reads reach the caller unchanged.
            default:
                return serviceState.getIsManualSelection();
        }
    }
}
