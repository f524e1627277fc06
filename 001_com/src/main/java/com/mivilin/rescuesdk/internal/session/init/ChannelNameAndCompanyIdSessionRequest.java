/*
 * Session request that names its target by a company id plus a channel name, which Gson writes
 * under the CompanyId and ChannelName keys. The nested Factory keeps the pair and an optional
 * name, and each create call builds a new request from them. accept routes the request to the
 * visitor's channel-name-and-company-id branch.
 */
package com.mivilin.rescuesdk.internal.session.init;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.mivilin.rescuesdk.internal.app.ComponentInfo;
import com.mivilin.rescuesdk.internal.session.config.ChannelNameAndCompanyId;

import java.util.Arrays;

public final class ChannelNameAndCompanyIdSessionRequest extends SessionRequest {

    public static class Factory implements SessionRequestFactory {

        private final ChannelNameAndCompanyId channelNameAndCompanyId;

        /**
         * Stays null unless setName is called; in that case create leaves the request's base
         * default name in place.
         */
        private String name = null;

        public Factory(ChannelNameAndCompanyId channelNameAndCompanyId) {
            this.channelNameAndCompanyId = channelNameAndCompanyId;
        }

        @Override
        public ChannelNameAndCompanyIdSessionRequest create(byte sessionType,
                ComponentInfo componentInfo) {
            ChannelNameAndCompanyIdSessionRequest sessionRequest =
                    new ChannelNameAndCompanyIdSessionRequest(channelNameAndCompanyId, sessionType,
                            componentInfo);
            if (name != null) {
                sessionRequest.setName(name);
            }

            return sessionRequest;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @SerializedName("CompanyId")
    private final String companyId;

    @SerializedName("ChannelName")
    private final String channelName;

    private ChannelNameAndCompanyIdSessionRequest(ChannelNameAndCompanyId channelNameAndCompanyId,
            byte sessionType, ComponentInfo componentInfo) {
        super(sessionType, componentInfo);
        // Both parts are copied out as strings at construction, so equals, hashCode and
        // serialization work on these two fields only.
        this.companyId = channelNameAndCompanyId.getCompanyId();
        this.channelName = channelNameAndCompanyId.getChannelName();
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitChannelNameAndCompanyId(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof ChannelNameAndCompanyIdSessionRequest)) { return false; }
        // The base covers class and session type; the two strings are then compared with null-safe
        // equality.
        if (!super.equals(o)) { return false; }

        ChannelNameAndCompanyIdSessionRequest that = (ChannelNameAndCompanyIdSessionRequest) o;

        return Objects.equal(companyId, that.companyId)
                && Objects.equal(channelName, that.channelName);
    }

    @Override
    public int hashCode() {
        // Mixes the base hash, the session type, with both strings, in line with equals.
        return Arrays.hashCode(new Object[] { super.hashCode(), companyId, channelName });
    }
}
