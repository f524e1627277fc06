/*
 * Posts an IntercomMessage as a JSON body to a per-device backend path built from the CoreMetadata
 * device id, and reports the outcome as a boolean.
 */
package com.garnenex.lean.chat.api;

import android.content.Context;

import com.garnenex.api.JsonApiClient;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.JsonRequestBody;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.lean.data.model.IntercomMessage;

public class IntercomMessageSender extends JsonApiClient
    implements IntercomMessageSink
{
    private CoreMetadata metadata;

    public IntercomMessageSender(Context context)
    {
        super(context);
        this.metadata = CoreMetadata.getInstance(context);
    }

    @Override
    public boolean sendMessage(IntercomMessage message)
    {
        JsonRequestBody body = new JsonRequestBody(message);
        Path path = new Path("devices/{uid}/support_message");
        // Fills the {uid} placeholder with the device id read from CoreMetadata when this sender
        // was constructed.
        path.addToken("uid", metadata.getDeviceId());

        boolean userTagged = false;
        try
        {
            // ResultType.empty means no response body is parsed; only the success status of the
            // HTTP result is used.
            HttpResult<Void> result = this.post(path, body, Auth.Default, ResultType.empty);
            userTagged = result.isSuccess();
        }
        catch (ApiClient.Exception e)
        {
            // The exception is logged and not rethrown, so callers get false both for a failed
            // HTTP status and for a client error.
            ErrorReporter2.getInstance().logError("Failed to send the Join code", e);
        }

        return userTagged;
    }
}
