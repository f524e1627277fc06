package com.garnenex.backup.sms;

/**
 * SmsRoleHelper picks the implementation according to the platform level.
 */
public interface SmsRoleHandler {
    /*
    Returns whether we are the default SMS handling app
     */
    boolean isDefault();

    /*
    Requests a change of the default SMS handling app
     */
    void requestDefault();
}
