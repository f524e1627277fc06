/*
 * Posts a backup's ProviderBackupMeta as JSON to the device's backups path and maps every failure
 * to BackupProvider.Exception. The request uses default auth and expects no response body.
 */
package com.garnenex.backup.api;

import android.content.Context;

import com.garnenex.api.JsonApiClient;
import com.garnenex.backup.data.model.ProviderBackupMeta;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.JsonRequestBody;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.common.api.data.model.HttpError;

public class ProviderBackupApi extends JsonApiClient implements BackupProvider {

    public ProviderBackupApi(Context context) {
        super(context);
    }

    @Override
    public void sendMetadata(ProviderBackupMeta meta) throws BackupProvider.Exception {
        Path path = new Path("devices/{device_id}/backups");
        JsonRequestBody body = new JsonRequestBody(meta);
        try {
            HttpResult result = post(path, body, Auth.Default, ResultType.empty);
            // Only the status matters: an error body supplies the message when present, and
            // otherwise a fixed text is used.
            if (!result.isSuccess()) {
                HttpError error = result.error();
                if (error != null) {
                    throw new BackupProvider.Exception(error.getMessage());
                } else {
                    throw new BackupProvider.Exception("Error sending backup metadata");
                }
            }
        } catch (ApiClient.Exception e) {
            throw new BackupProvider.Exception(e);
        }
    }
}
