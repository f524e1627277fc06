/*
 * Gateway contract with a single call that starts an auto scan.
 */
package com.garvimex.android.avast.wifiSecurity.gateway;

public interface AutoScanGateway {
    void startAutoScan();
}
