/*
 * Lazily fetches one SignalStrength from SignalInfoSource and keeps it together with a
 * SignalStrengthProxy for CellSignalProvider's reflective reads. Once fetched, the SignalStrength
 * is never refreshed, so every later read reuses that snapshot. The LTE getters run an
 * LteSignalCallable through readWithFallback.
 */
package com.garvimex.diagnostic.data.provider.signal;

import android.content.Context;
import android.os.BaseBundle;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.SignalStrength;

import com.garvimex.diagnostic.data.proxy.SignalStrengthProxy;

import diagnostic.signal.lte.LteSignalCallable;

import java.lang.reflect.Constructor;
import java.util.concurrent.Callable;

public final class SignalStrengthReader {
    public SignalStrength signalStrength;
    public SignalStrengthProxy signalStrengthProxy;
    public SignalInfoSource source;
    public Context context;

    public final SignalStrength ensureSignalStrength() throws Exception {
        // Only a null cache triggers a fetch. If source throws or returns null, nothing is cached
        // and the next call tries again.
        if (signalStrength == null) {
            SignalStrength proxy = source.getSignalStrength();
            signalStrength = proxy;
            signalStrengthProxy = new SignalStrengthProxy(context, proxy);
        }
        return signalStrength;
    }

    /**
     * Any failure, including a throwing source or callable, falls back to the int stored under key
     * in the source's signal bundle. With no bundle, no such key or a second failure, the result
     * is Integer.MAX_VALUE. For example, a throwing callable and a bundle holding LteRsrp=-95 give
     * -95.
     */
    public final int readWithFallback(final Callable<Integer> factory, final String key) {
        try {
            ensureSignalStrength();
            return factory.call();
        } catch (Exception e) {
            try {
                BaseBundle extras = source.getSignalBundle();
                return extras == null
                        ? Integer.MAX_VALUE
                        : extras.getInt(key, Integer.MAX_VALUE);
            } catch (Exception e2) {
                return Integer.MAX_VALUE;
            }
        }
    }

    public SignalStrengthReader(Context context, SignalInfoSource source) {
        this.source = source;
        this.context = context;
    }

    public final CellSignalStrengthGsm createGsmSignalStrength() throws Exception {
        ensureSignalStrength();
        // If source returned null, signalStrength is null here and the next call throws a
        // NullPointerException to the caller.
        final Constructor<CellSignalStrengthGsm> constructor = CellSignalStrengthGsm.class.getConstructor(int.class, int.class);
        return constructor.newInstance(signalStrength.getGsmSignalStrength(), signalStrength.getGsmBitErrorRate());
    }

    public final int getLteSignalStrength() {
        return readWithFallback(new LteSignalCallable(this, 2), "LteSignalStrength");
    }

    public final int getLteRsrp() {
        return readWithFallback(new LteSignalCallable(this, 3), "LteRsrp");
    }

    public final int getLteRsrq() {
        return readWithFallback(new LteSignalCallable(this, 4), "LteRsrq");
    }

    public final int getLteRssnr() {
        return readWithFallback(new LteSignalCallable(this, 1), "LteRssnr");
    }

    public final int getLteCqi() {
        return readWithFallback(new LteSignalCallable(this, 0), "LteCqi");
    }
}
