/*
 * Applies a sync response to local state. It records overrides and flags in CoreMetadata, and when
 * the response names a tenant it also updates the tenant, applies features, refreshes the user
 * profile and tags error reports. When the Intercom credentials differ from the stored ones, it
 * saves them and resets the Intercom gateway.
 */
package com.garnenex.base.update.request;

import android.content.Context;

import com.garnenex.base.controller.ClientFeatureManager;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.DeviceUpdateResponse;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.helper.TenantUpdater;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.Maybe;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.IntercomCredentials;
import com.garnenex.lean.intercom.IntercomGateway;
import com.garvimex.android.R;

public class DeviceResponseHandler extends DeviceUpdateResponseHandler {
    private final LogTag log = new LogTag("DeviceResponseHandler");

    @Override
    public void apply(final Context context, final DeviceUpdateResponse response) {
        final CoreMetadata metadata = CoreMetadata.getInstance(context.getApplicationContext());
        // A null or empty override leaves the stored line number unchanged.
        if (response.lineNumberOverride != null && response.lineNumberOverride.length() > 0) {
            metadata.setLineNumberOverride(response.lineNumberOverride);
        }

        // A tenant id of zero skips all four tenant steps below, which run in this order when it
        // is set.
        if (response.tenantId != 0) {
            new TenantUpdater(context.getApplicationContext()).updateTenant(response.tenantId);

            if (response.features != null) {
                ClientFeatureManager.create(context).applyFeatures(response.features);
            }

            notifyLeanClient(context, response);

            ErrorReporter2.getInstance().setUser(response);
        }

        // These two are set on every call, with none of the null or emptiness checks used above.
        metadata.setLiveHelpImageUrl(response.liveHelpScreenImageUrl);

        metadata.setHasCriticalFix(response.hasCriticalFix);

        final Maybe<IntercomCredentials> oldCredentials = metadata.getIntercomCredentials();
        // This is true when nothing is stored yet, or when the stored appId or apiKey differs from
        // the response's. When stored credentials match in both fields it is false and nothing is
        // written.
        boolean intercomNewCredentials = (oldCredentials.hasValue() &&
                (!oldCredentials.hasValue() ||
                oldCredentials.getValue().appId.equals(response.intercomCredentials.appId) &&
                        oldCredentials.getValue().apiKey.equals(response.intercomCredentials.apiKey))) == false;
        if (intercomNewCredentials) {
            metadata.setIntercomCredentials(response.intercomCredentials);

            // A gateway that was never initialized is reported, not rethrown, so the newly saved
            // credentials stay saved.
            try {
                //Update the credentials in the Intercom SDK also
                IntercomGateway.getInstance().reset();
            } catch (IntercomGateway.UninitializedException e) {
                ErrorReporter2.getInstance().logException(e);
            }
        }

    }

    /**
     * The profile update needs a user in the response; with none, nothing happens.
     */
    private void notifyLeanClient(final Context context, final DeviceUpdateResponse response) {
        if (response.user != null) {
            LeanServices.getUserMetrics(context).updateProfile(response, context.getString(R.string.app_name));
        }
    }
}
