/*
 * Base for the session requests sent to the service. It holds the customer name, session type and
 * component name and version, which Gson writes under the keys on each field. Subclasses add how
 * the session is identified and implement accept, so a Visitor can branch on the concrete request
 * type.
 */
package com.mivilin.rescuesdk.internal.session.init;

import com.google.gson.annotations.SerializedName;
import com.mivilin.rescuesdk.internal.app.ComponentInfo;

public abstract class SessionRequest {

    public interface Visitor {
        void visitPrivateCode(PrivateCodeSessionRequest request);

        void visitChannelNameAndCompanyId(ChannelNameAndCompanyIdSessionRequest request);

        void visitChannelId(ChannelIdSessionRequest request);
    }

    /** default name for every customer in every session */
    @SerializedName("Name")
    String name = "Customer";

    @SerializedName("SessionType")
    final byte sessionType;

    @SerializedName("ComponentName")
    String componentName;

    @SerializedName("ComponentVersion")
    String componentVersion;

    public SessionRequest(byte sessionType,
            ComponentInfo componentInfo) {
        this.sessionType = sessionType;
        this.componentName = componentInfo.getName();
        this.componentVersion = componentInfo.getVersion();
    }

    /** Implement the visitor pattern */
    public abstract void accept(Visitor visitor);

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        SessionRequest that = (SessionRequest) o;

        // The name and component fields take no part in equality; only the exact class and the
        // session type do at this level.
        return sessionType == that.sessionType;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int hashCode() {
        // The byte session type widened to int, matching the single field equals compares.
        return sessionType;
    }
}
