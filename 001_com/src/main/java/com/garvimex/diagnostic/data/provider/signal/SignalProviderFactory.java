/*
 * Builds a SignalProvider for the given context, signal source and TelephonyManager.
 */
package com.garvimex.diagnostic.data.provider.signal;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.garvimex.base.provider.Refresher;

public final class SignalProviderFactory {

    public static SignalProvider create(Context context, SignalInfoSource source, TelephonyManager telephony) {
        // Runs on every create, before the provider is built. The provider is the variant for the
        // device's API level.
        new Refresher().refresh();
        // The checks run from newest to oldest, so the first match is the highest variant the
        // device supports. On API 28, for example, the R and Q checks fail and
        // CellSignalProviderApi28 is built, which inherits the API 26 LTE strength mapping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new CellSignalProviderApi30(context, source, telephony);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new CellSignalProviderApi29(context, source, telephony);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return new CellSignalProviderApi28(context, source, telephony);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new CellSignalProviderApi26(context, source, telephony);
        } else {
            return new CellSignalProvider(context, source, telephony);
        }
    }
}
