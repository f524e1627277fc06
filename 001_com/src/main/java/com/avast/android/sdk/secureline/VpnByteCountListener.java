package com.avast.android.sdk.secureline;

/**
 * Both counts are longs, received first and sent second; keep that argument order.
 */
public interface VpnByteCountListener {

    /**
     * Called with the current VPN byte count.
     *
     * @param receivedBytes
     * @param sentBytes
     */
    void onByteCountUpdated(long receivedBytes, long sentBytes);
}
