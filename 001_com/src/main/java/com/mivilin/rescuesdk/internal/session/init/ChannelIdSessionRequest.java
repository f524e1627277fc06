/*
 * Session request that names its target by channel id, which Gson writes under the ChannelId key.
 * The nested Factory keeps the ChannelId and an optional name and builds a new request on each
 * create call. accept sends the request to the visitor's channel-id branch.
 */
package com.mivilin.rescuesdk.internal.session.init;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.mivilin.rescuesdk.internal.app.ComponentInfo;
import com.mivilin.rescuesdk.internal.session.config.ChannelId;

import java.util.Arrays;

public final class ChannelIdSessionRequest extends SessionRequest {

    public static class Factory implements SessionRequestFactory {

        private final ChannelId channelId;

        /**
         * Null means the request keeps the base class default name; setName must run before create
         * for the name to apply.
         */
        private String name = null;

        public Factory(ChannelId channelId) {
            this.channelId = channelId;
        }

        @Override
        public ChannelIdSessionRequest create(byte sessionType, ComponentInfo componentInfo) {
            ChannelIdSessionRequest sessionRequest = new ChannelIdSessionRequest(channelId,
                    sessionType, componentInfo);
            if (name != null) {
                sessionRequest.setName(name);
            }

            return sessionRequest;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @SerializedName("ChannelId")
    private final String channelId;

    private ChannelIdSessionRequest(ChannelId channelId, byte sessionType,
            ComponentInfo componentInfo) {
        super(sessionType, componentInfo);
        // Only the id's string value is kept, so the serialized body holds a plain string rather
        // than the ChannelId object.
        this.channelId = channelId.getValue();
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitChannelId(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof ChannelIdSessionRequest)) { return false; }
        // The base check already requires the exact same class and session type, so only the
        // channel id is left to compare.
        if (!super.equals(o)) { return false; }

        ChannelIdSessionRequest that = (ChannelIdSessionRequest) o;

        return Objects.equal(channelId, that.channelId);
    }

    @Override
    public int hashCode() {
        // Combines the base hash, which is the session type, with the channel id, matching the
        // fields equals uses.
        return Arrays.hashCode(new Object[] { super.hashCode(), channelId });
    }
}
