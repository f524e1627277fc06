/*
 * Adapts a service object and a numeric kind into a Callable, so that one class can stand in for
 * several deferred lookups. The kind picks which static entry point runs against the target.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork;

import java.util.concurrent.Callable;

public final class DeviceInfoCallable implements Callable {

    public final int kind;
    public final Object target;

    public DeviceInfoCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() throws Exception {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 0 to 3 expect a LineInfoServiceImpl target, and any other kind expects a
        // SignalServiceImpl (that class passes 4); a mismatched target fails with
        // ClassCastException.
        switch (kind) {
            case 0:
                return LineInfoServiceImpl.callPhoneNumbers((LineInfoServiceImpl) target);
            case 1:
                return LineInfoServiceImpl.callSubscriberId((LineInfoServiceImpl) target);
            case 2:
                return LineInfoServiceImpl.callNetworkType((LineInfoServiceImpl) target);
            case 3:
                return LineInfoServiceImpl.callDeviceId((LineInfoServiceImpl) target);
            default:
                return SignalServiceImpl.fetchSignalLevelFor((SignalServiceImpl) target);
        }
    }
}
