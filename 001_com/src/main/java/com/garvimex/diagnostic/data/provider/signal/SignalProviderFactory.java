package com.garvimex.diagnostic.data.provider.signal;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.garvimex.base.provider.Refresher;

public final class SignalProviderFactory {

    public static SignalProvider create(Context context, SignalInfoSource source, TelephonyManager telephony) {
        // Runs on every create, before the provider is built. The provider is always the API 30
        // variant.
        new Refresher().refresh();
        return new CellSignalProviderApi30(context, source, telephony);
    }
}
