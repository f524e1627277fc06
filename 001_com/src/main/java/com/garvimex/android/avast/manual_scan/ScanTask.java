package com.garvimex.android.avast.manual_scan;

/**
 * Runs one malware scan of the gateway on the thread it is posted to. scanKind is 0 for a scan
 * the user started and 1 for a scheduled scan.
 */
public class ScanTask implements Runnable {

    public final MalwareScanGatewayImpl gateway;
    public final int scanKind;

    public ScanTask(MalwareScanGatewayImpl gateway, int scanKind) {
        this.gateway = gateway;
        this.scanKind = scanKind;
    }

    @Override
    public void run() {
        gateway.scan();
    }
}
