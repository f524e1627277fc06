package com.bridato.syncdrive.android.model.sncConfiguration;

/**
 * Interface for providing information related to Test Ping Task Status
 */
public interface TestPingStatusListener {

    /**
     * Called after a test-ping response empties the failed-domain list.
     */
    void onTestPingFinished();

}
