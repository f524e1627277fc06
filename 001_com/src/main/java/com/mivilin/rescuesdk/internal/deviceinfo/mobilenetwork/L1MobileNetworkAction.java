/*
 * Delegates each getData call to L1MobileNetworkActionData.create with the injected line info and
 * signal services. A new snapshot of operator, network type and signal strength is therefore built
 * on every call.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionDataService;

public class L1MobileNetworkAction implements ChatActionDataService {

    private LineInfoService lineInfoService;
    private SignalService signalService;

    @Inject
    public L1MobileNetworkAction(LineInfoService lineInfoService, SignalService signalService) {
        this.lineInfoService = lineInfoService;
        this.signalService = signalService;
    }

    @Override
    public ChatActionData getData() {
        return L1MobileNetworkActionData.create(lineInfoService, signalService);
    }

}
