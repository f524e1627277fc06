/*
 * Exposes SIM and phone identifiers as optional values, along with the phone type.
 */
package com.garnenex.base.voip;

import com.garnenex.common.util.Maybe;

public interface TelephonyInfo {
    Maybe<String> getLine1Number();
    Maybe<String> getDeviceId();
    Maybe<String> getMcc();
    Maybe<String> getMnc();
    Maybe<String> getGroupIdLevel1();

    int getPhoneType();
}
