/*
 * Telephony callback the service registers while off Wi-Fi. Its signal-strength handler is empty,
 * so updates change nothing.
 */
package com.garvimex.base;

import android.telephony.SignalStrength;

import androidx.annotation.NonNull;

import com.garvimex.base.listener.SignalStrengthCallback;

public final class SignalStrengthListener extends SignalStrengthCallback {

    @Override
    public void onSignalStrengthsChanged(@NonNull SignalStrength signalStrength) {
    }
}
