/*
 * Returns constant app and partner ids that do not depend on any context.
 */
package com.garnenex.base.voip;

public final class FixedAppIdentity implements AppIdentity {

    @Override public String getAppId() {
        return "<APP_ID>";
    }

    @Override public String getPartnerId() {
        return "<PARTNER_ID>";
    }
}
