/*
 * Legacy PhoneStateListener whose signal-strength handler only defers to the superclass and adds
 * nothing of its own.
 */
package com.garvimex.base;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

public final class PhoneSignalListener extends PhoneStateListener {

  @Override
  public void onSignalStrengthsChanged(SignalStrength signalStrength) {
    super.onSignalStrengthsChanged(signalStrength);
  }
}
