/*
 * Contract for signal readers: a raw extras bundle and a parsed SignalStrength, either of which
 * may throw.
 */
package com.garvimex.diagnostic.data.provider.signal;

import android.os.Bundle;
import android.telephony.SignalStrength;

public interface SignalInfoSource {
    Bundle getSignalBundle() throws Exception;

    SignalStrength getSignalStrength() throws Exception;
}
