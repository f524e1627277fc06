package com.mivilin.rescuesdk.api.session.config;

import com.mivilin.rescuesdk.internal.session.SessionConfigInternal;

/**
 * Configuration for the session
 */
public abstract class SessionConfig {

    /**
     * Creates a configuration with a channel ID setting for session creation.
     *
     * @param channelId channel id setting
     * @return session configuration with channel id configuration.
     */
    public static SessionConfig createWithChannelId(final String channelId) {
        // The value is passed on unchanged; no null or format check happens here.
        return SessionConfigInternal.forChannelId(channelId);
    }

    /**
     * Creates a configuration with a channel name and company ID for session creation.
     *
     * @param channelName channel name setting
     * @param customerIdentifier the company ID
     * @return session configuration with channel name + company ID configuration.
     */
    public static SessionConfig createWithChannelNameAndCompanyId(final String channelName, final String customerIdentifier) {
        return SessionConfigInternal.forChannelNameAndCompanyId(channelName, customerIdentifier);
    }


    /**
     * Creates a configuration with given pin code for session creation.
     *
     * @param pinCode setting pin code
     * @return session configuration with pin code configuration.
     */
    public static SessionConfig createWithPinCode(final String pinCode) {
        // The pin code is handed on as a private code; no format check happens here.
        return SessionConfigInternal.forPrivateCode(pinCode);
    }


    /**
     * Sets the customer name.
     *
     * @param customerUniqueId customer name setting
     */
    public static void setCustomerName(final String customerUniqueId) {
        // Writes a static field, so the name is shared by every configuration rather than held per
        // instance, and a later call replaces it.
        SessionConfigInternal.companyId = customerUniqueId;
    }


    public abstract void useEuEnvironment();

}
