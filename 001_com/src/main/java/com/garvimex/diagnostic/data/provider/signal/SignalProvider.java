/*
 * Contract for per-technology cell signal strengths and an overall signal level; both methods may
 * throw.
 */
package com.garvimex.diagnostic.data.provider.signal;

import com.garvimex.diagnostic.data.model.signal.CellSignal;

import java.util.List;

public interface SignalProvider {
    List<CellSignal> getCellSignalStrengths() throws Exception;
    int getSignalLevel() throws Exception;
}
