/*
 * Defers one reading from an Android WifiInfo as a Callable. The opcode picks the frequency, a
 * link speed or the Wi-Fi standard, and the int is returned boxed.
 */
package diagnostic.signal.tasks;

import android.net.wifi.WifiInfo;

import java.util.concurrent.Callable;

public final /* synthetic */ class WifiInfoCallable implements Callable {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ WifiInfo wifiInfo;

    public /* synthetic */ WifiInfoCallable(WifiInfo wifiInfo, int opcode) {
        this.opcode = opcode;
        this.wifiInfo = wifiInfo;
    }

    @Override
    public final Object call() {
        int opcode = this.opcode;
        WifiInfo wifiInfo = this.wifiInfo;
        switch (opcode) {
            case 0:
                return wifiInfo.getFrequency();
            case 1:
                return wifiInfo.getLinkSpeed();
            // Opcodes 2 to 5 split the link speed into current and maximum receive and transmit
            // rates in Mbps, unlike opcode 1's single link speed.
            case 2:
                return wifiInfo.getRxLinkSpeedMbps();
            case 3:
                return wifiInfo.getTxLinkSpeedMbps();
            case 4:
                return wifiInfo.getMaxSupportedRxLinkSpeedMbps();
            case 5:
                return wifiInfo.getMaxSupportedTxLinkSpeedMbps();
            // Opcode 6 and any other value return getWifiStandard().
            default:
                return wifiInfo.getWifiStandard();
        }
    }
}
