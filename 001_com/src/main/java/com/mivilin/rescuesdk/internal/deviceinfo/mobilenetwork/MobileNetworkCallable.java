/*
 * Supplies a fixed fallback value chosen by kind: a no-SIM status, a not-available marker or a new
 * empty list.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MobileNetworkCallable implements Callable {

    public final int kind;

    public MobileNetworkCallable(int kind) {
        this.kind = kind;
    }

    private Object newList() {
        return new ArrayList();
    }

    private Object noSimStatus() {
        return L1MobileNetworkActionData.getNoSimStatus();
    }

    private Object notAvailableValue() {
        return NotAvailableValue.getNotAvailable();
    }

    @Override
    public final Object call() {
        // Kind 0 gives the no-SIM status and kind 1 the not-available value; every other kind
        // returns a fresh ArrayList on each call.
        switch (this.kind) {
            case 0:
                return noSimStatus();
            case 1:
                return notAvailableValue();
            default:
                return newList();
        }
    }
}
