package com.mivilin.rescuesdk.internal.session.config;

/**
 * Names a channel by its name within a company.
 */
public final class ChannelNameAndCompanyId {
    private final String channelName;
    private final String companyId;

    public ChannelNameAndCompanyId(String channelName, String companyId) {
        this.channelName = channelName;
        this.companyId = companyId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCompanyId() {
        return companyId;
    }

    @Override
    public String toString() {
        return "channelName = " + channelName + ", companyId = " + companyId;
    }
}
