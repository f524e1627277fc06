package com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork;

import java.util.concurrent.Callable;

public final class DeviceInfoCallable implements Callable {

    public final int kind;
    public final Object target;

    public DeviceInfoCallable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object call() throws Exception {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                return LineInfoServiceImpl.callPhoneNumbers((LineInfoServiceImpl) obj);
            case 1:
                return LineInfoServiceImpl.callSubscriberId((LineInfoServiceImpl) obj);
            case 2:
                return LineInfoServiceImpl.callNetworkType((LineInfoServiceImpl) obj);
            case 3:
                return LineInfoServiceImpl.callDeviceId((LineInfoServiceImpl) obj);
            default:
                return SignalServiceImpl.fetchSignalLevelFor((SignalServiceImpl) obj);
        }
    }
}
