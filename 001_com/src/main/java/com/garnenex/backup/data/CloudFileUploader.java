package com.garnenex.backup.data;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.garnenex.backup.api.CloudBackupApi;
import com.garnenex.backup.api.CloudBackupProvider;
import com.garnenex.backup.data.model.BackupCredentials;
import com.garnenex.backup.data.model.FileUploadDescription;
import com.garnenex.base.util.Either;
import com.garnenex.base.util.Result;
import com.garnenex.common.helper.CryptoHelper;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public class CloudFileUploader extends S3BackupStore {

    protected static JSONObject cachedMetadata = null;
    private final CloudBackupProvider cloudProvider;

    public CloudFileUploader(Context context) {
        super(context);
        cloudProvider = new CloudBackupApi(context);
    }

    /**
     * Retrieves credentials from backend and returns generated instance.
     *
     * @return Credentials returned by back-end server
     * @throws {@link CloudBackupProvider.Exception}
     */
    @Override
    protected BackupCredentials getCredentials() throws CloudBackupProvider.Exception {
        return cloudProvider.getCredentials();
    }

    /**
     * Attempts to upload file that the provided cursor points to
     *
     * @param cursor {@link Cursor} that points to the desired file to backup
     * @return success {@link Result} of the backup
     */
    public Result uploadFromCursor(Cursor cursor, BackupCategory category) {
        // The cursor must include the DATA, MIME_TYPE and SIZE columns; getColumnIndex returns -1
        // for a column that is missing.
        String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
        File dataFile = new File(filePath);
        // Credentials come first because buildUploadDescription needs uriPrefix to be set.
        Result uploadResult = ensureCredentials();

        if (uploadResult.isSuccess()) {
            try {
                if (dataFile.exists()) {
                    // The content MD5 is both the S3 key and the recorded location, so files with
                    // identical content share one object.
                    FileUploadDescription uploadInfo = buildUploadDescription(cursor, category);
                    uploadResult.merge(uploadFile(filePath, uploadInfo.md5));

                    if (uploadResult.isSuccess()) {
                        try {
                            // The description is sent only after the upload succeeds; a failure
                            // here is added to the same result.
                            cloudProvider.sendDescription(uploadInfo);
                        } catch (CloudBackupProvider.Exception ex) {
                            uploadResult.addFailure(Either.left(ex));
                        }
                    }
                } else {

                    // A missing local file is reported as a failure and nothing is uploaded.
                    uploadResult = uploadResult.merge(Result.failure(new DataStore.DataStoreException("No such file \"" + filePath + "\" in queue")));
                }
            } catch (IOException | NoSuchAlgorithmException ex) {
                uploadResult = uploadResult.merge(Result.failure(new DataStore.DataStoreException(ex)));
            }
        }

        return uploadResult;
    }

    /**
     * @param cursor   {@link Cursor} that points to the file to be uploaded
     * @param category {@link BackupCategory} category to assign the backed up file
     * @return {@link FileUploadDescription}
     * @throws IOException
     * @throws NoSuchAlgorithmException
     */
    private FileUploadDescription buildUploadDescription(Cursor cursor, BackupCategory category)
            throws IOException, NoSuchAlgorithmException {
        String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
        File dataFile = new File(filePath);

        String md5 = CryptoHelper.generateFileHash(dataFile, "MD5");
        FileUploadDescription fileInfo = new FileUploadDescription();

        // bucket holds the category's media type, not the S3 bucket name.
        fileInfo.bucket = category.getMediaType();
        fileInfo.md5 = md5;
        fileInfo.mimetype = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
        // The size is kept as the string the cursor returns.
        fileInfo.size = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
        // This must match the key uploadStream builds, uriPrefix + "/" + key.
        fileInfo.s3Location = uriPrefix + "/" + md5;
        fileInfo.addPath(filePath);

        return fileInfo;
    }
}
