package com.garvimex.android.avast.antivirus;

import com.garvimex.android.avast.common.AvastPartnerSdkManagerImp;
import com.garvimex.android.avast.helper.AvastAntivirusPreferenceHelper;
import com.garvimex.android.avast.manual_scan.ScanGatewayImpl;
import com.garvimex.android.avast.sdk_manager.AvastSdkManagerImpl;

/**
 * Holds the partner SDK, the antivirus SDK manager, the manual scan gateway and the antivirus
 * preferences that the React module works through.
 */
public class AvastAntivirusGatewayImpl implements AvastAntivirusGateway {

    public final AvastPartnerSdkManagerImp partnerSdkManager;
    public final AvastSdkManagerImpl sdkManager;
    public final ScanGatewayImpl scanGateway;
    public final AvastAntivirusPreferenceHelper preferenceHelper;

    public AvastAntivirusGatewayImpl(AvastPartnerSdkManagerImp partnerSdkManager, AvastSdkManagerImpl sdkManager,
                                     ScanGatewayImpl scanGateway, AvastAntivirusPreferenceHelper preferenceHelper) {
        this.partnerSdkManager = partnerSdkManager;
        this.sdkManager = sdkManager;
        this.scanGateway = scanGateway;
        this.preferenceHelper = preferenceHelper;
    }

    /**
     * Starts the manual scan service with the gateway's intent.
     */
    @Override
    public final void scanDevice() {
        scanGateway.context.startService(scanGateway.intent);
    }
}
