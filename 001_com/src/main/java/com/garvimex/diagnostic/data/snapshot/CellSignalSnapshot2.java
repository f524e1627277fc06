/*
 * Turns each cell reported by the signal provider into its own flat map of values and hands that
 * map to the writer as a separate snapshot. collectCellSignals walks the provider's list and calls
 * addCellInfo once per cell. addCellInfo starts a fresh map, tags it with the cell's index,
 * registration flag and radio type, and then lets the base class report the cell's values. Those
 * values arrive through recordSetting and land in the current map. The map and the index are
 * instance state shared by all three methods, so cells must be added one at a time.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;

import com.garvimex.base.helper.PermissionHelper;
import com.garvimex.diagnostic.data.model.Setting;
import com.garvimex.diagnostic.data.model.signal.CdmaSignalStrength;
import com.garvimex.diagnostic.data.model.signal.ExtendedSignal;
import com.garvimex.diagnostic.data.model.signal.NrSignalStrength;
import com.garvimex.diagnostic.data.model.signal.SignalLink;
import com.garvimex.diagnostic.data.model.signal.TripleSignal;
import com.garvimex.diagnostic.data.provider.signal.CellSignalProvider;
import com.garvimex.diagnostic.data.provider.signal.SignalProvider;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class CellSignalSnapshot2 extends CellSignalSnapshot {

    /**
     * Map for the cell being added right now. It is replaced at the start of every addCellInfo
     * call, so a map already passed to the writer does not receive values from later cells.
     */
    public HashMap<String, Object> cellStrengths = new HashMap<>();
    /**
     * Position of the next cell in this snapshot. It starts at 0 and rises by one after each cell
     * is written, so the third cell gets index 2.
     */
    public int cellIndex = 0;

    public CellSignalSnapshot2(Context context, Date timestamp, PermissionHelper permissionHelper, SignalProvider signalProvider) {
        super(context, timestamp, permissionHelper, signalProvider);
    }

    @Override
    public final void collectCellSignals() {
        // The cast assumes the provider given to the constructor is a CellSignalProvider.
        List<SignalLink> cellInfos = ((CellSignalProvider)signalProvider).getAllCellInfos();
        if (!cellInfos.isEmpty()) {
            for (SignalLink signalLink : cellInfos) {
                addCellInfo(signalLink);
            }
        } else {
            // An empty list is recorded as a failure entry rather than writing no cell maps
            // without notice.
            recordEntry(SnapshotListener.FailureType.EXCEPTION, "getData", "N/A", "CellSignalDataProvider.getData() returned null");
        }
    }

    @Override
    public final void addCellInfo(SignalLink signalLink) {
        cellStrengths = new HashMap<>();
        cellStrengths.put("snapshot_type", "neighboring_cell");
        cellStrengths.put("cell_index", cellIndex);
        cellStrengths.put("is_registered", signalLink.enabled ? "1" : "0");
        // The radio type comes from the class of the signal's origin. The checks run in order, and
        // an origin that matches none of them, including null, becomes "UNKNOWN".
        String type = signalLink.origin instanceof NrSignalStrength ? "NR" :
                signalLink.origin instanceof ExtendedSignal ? "LTE" :
                        signalLink.origin instanceof TripleSignal ? "GSM" :
                                signalLink.origin instanceof CdmaSignalStrength ? "CDMA" : "UNKNOWN";
        cellStrengths.put("cell_type", type);
        // Any values that reach recordSetting() during this call go into cellStrengths, so the map must be
        // set up before it.
        super.addCellInfo(signalLink);
        // Put after the base call, so the snapshot date replaces any reported setting that is also
        // named "timestamp".
        cellStrengths.put("timestamp", date.getTime());
        writer.addAll(cellStrengths);
        // Advanced only after the map is handed to the writer, so the index written into each map
        // is the one it had before the increment.
        cellIndex++;
    }

    @Override
    public final void recordSetting(Setting setting) {
        // A later setting with the same name replaces the earlier value in the current cell's map.
        cellStrengths.put(setting.name, setting.value);
    }
}
