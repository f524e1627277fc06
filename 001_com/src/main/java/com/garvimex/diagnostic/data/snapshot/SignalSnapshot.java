/*
 * Adds the mobile signal level to the cell-signal snapshot, and overrides cell collection to
 * record each enabled cell link from the provider.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.annotation.SuppressLint;
import android.content.Context;

import com.garvimex.base.helper.PermissionHelper;
import com.garvimex.diagnostic.data.model.signal.SignalLink;
import com.garvimex.diagnostic.data.provider.signal.CellSignalProvider;
import com.garvimex.diagnostic.data.provider.signal.SignalProvider;

import java.util.Date;
import java.util.List;

public final class SignalSnapshot extends CellSignalSnapshot {
    public SignalSnapshot(Context context, Date date, PermissionHelper permissionHelper, SignalProvider signalProvider) {
        super(context, date, permissionHelper, signalProvider);
    }

    @Override
    public final void collectCellSignals() {
        // signalProvider must be a CellSignalProvider, otherwise this cast throws
        // ClassCastException.
        List<SignalLink> signalLinks = ((CellSignalProvider) signalProvider).getAllCellInfos();
        if (!signalLinks.isEmpty()) {
            for (SignalLink signalLink : signalLinks) {
                if (signalLink.enabled) {
                    addCellInfo(signalLink);
                }
            }
        } else {
            // An empty list is recorded as an EXCEPTION failure rather than as a value.
            recordEntry(SnapshotListener.FailureType.EXCEPTION, "getData", "N/A", "CellSignalDataProvider.getData() returned null");
        }
    }

    /**
     * Validator for the signal level: it rejects the UNSET_INT marker and accepts any other value.
     */
    public static Boolean isNotUnavailable(Integer x) {
        return x.intValue() != UNSET_INT;
    }

    @SuppressLint("MissingPermission")
    @Override
    public final void collect() {
        // The signal level is recorded before the parent's collect runs.
        recordCallable("mobile_signal_strength", signalProvider::getSignalLevel, SignalSnapshot::isNotUnavailable);
        super.collect();
    }
}
