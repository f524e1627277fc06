/*
 * Calls the cloud backup endpoints for the current device through the JSON API client: it reads
 * storage credentials and the backup summary, deletes all backups, and posts a file upload
 * description. Each method sends one request with default auth and turns any failure into
 * CloudBackupProvider.Exception, so callers handle a single exception type.
 */
package com.garnenex.backup.api;

import android.content.Context;

import com.garnenex.api.JsonApiClient;
import com.garnenex.backup.data.model.BackupCredentials;
import com.garnenex.backup.data.model.BackupSummary;
import com.garnenex.backup.data.model.FileUploadDescription;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.JsonRequestBody;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.common.api.data.model.HttpError;

public class CloudBackupApi extends JsonApiClient implements CloudBackupProvider {

    public CloudBackupApi(Context context) {
        super(context);
    }

    @Override
    public BackupCredentials getCredentials() throws CloudBackupProvider.Exception {
        Path path = new Path("devices/{device_id}/cloud_backup/storage_creds");
        try {
            // ResultType.single tells the client which model to parse the body into, so the cast
            // below matches it.
            HttpResult result = get(path, Auth.Default, ResultType.single(BackupCredentials.class));
            if (result.isSuccess()) {
                return (BackupCredentials)result.body();
            } else {
                HttpError error = result.error();
                if (error != null) {
                    throw new CloudBackupProvider.Exception(error.getMessage());
                } else {
                    throw new CloudBackupProvider.Exception("Error getting backup credentials");
                }
            }
        } catch (ApiClient.Exception e) {
            throw new CloudBackupProvider.Exception(e);
        }
    }

    @Override
    public BackupSummary getSummary() throws CloudBackupProvider.Exception {
        // This is the same path as deleteAll: GET reads the summary, and DELETE removes every
        // backup.
        Path path = new Path("devices/{device_id}/cloud_backup");
        try {
            HttpResult result = get(path, Auth.Default, ResultType.single(BackupSummary.class));
            if (result.isSuccess()) {
                return (BackupSummary)result.body();
            } else {
                HttpError error = result.error();
                if (error != null) {
                    throw new CloudBackupProvider.Exception(error.getMessage());
                } else {
                    throw new CloudBackupProvider.Exception("Error getting backup summary");
                }
            }
        } catch (ApiClient.Exception e) {
            throw new CloudBackupProvider.Exception(e);
        }
    }

    @Override
    public void deleteAll() throws CloudBackupProvider.Exception {
        Path path = new Path("devices/{device_id}/cloud_backup");
        try {
            // ResultType.empty expects no body, so success is judged only from the result status.
            HttpResult result = delete(path, Auth.Default, ResultType.empty);
            // Unlike the getters, success returns nothing, so only the failure branch needs
            // handling.
            if (!result.isSuccess()) {
                HttpError error = result.error();
                if (error != null) {
                    throw new CloudBackupProvider.Exception(error.getMessage());
                } else {
                    throw new CloudBackupProvider.Exception("Error deleting backups");
                }
            }
        } catch (ApiClient.Exception e) {
            throw new CloudBackupProvider.Exception(e);
        }
    }

    @Override
    public void sendDescription(FileUploadDescription description) throws CloudBackupProvider.Exception {
        Path path = new Path("devices/{device_id}/cloud_backup/files");
        // The description object becomes the JSON request body posted to the files path.
        JsonRequestBody body = new JsonRequestBody(description);
        try {
            // Failures are mapped the same way as in the other three methods, each with its own
            // fallback text.
            HttpResult result = post(path, body, Auth.Default, ResultType.empty);
            if (!result.isSuccess()) {
                HttpError error = result.error();
                if (error != null) {
                    throw new CloudBackupProvider.Exception(error.getMessage());
                } else {
                    throw new CloudBackupProvider.Exception("Error sending backup description");
                }
            }
        } catch (ApiClient.Exception e) {
            throw new CloudBackupProvider.Exception(e);
        }
    }
}
