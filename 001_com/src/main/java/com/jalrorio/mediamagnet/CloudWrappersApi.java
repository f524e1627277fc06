/*
 * Connects a cloud storage provider to a native library through JNI. The constructor prepares a
 * config file in the cache directory, stores vendor settings through the provider callback, and
 * creates the native object, whose handle is kept in nativeHandle. Most CloudProvider overrides
 * Base64-encode their path argument, call the matching native method, and turn the reply into a
 * boolean or an ErrorStatus. Native replies come in three forms: status strings where a leading
 * "0" means success, integer codes mapped by ErrorStatus.fromInt, and arrays of Base64 entries
 * decoded one by one.
 */
package com.jalrorio.mediamagnet;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.ErrorStatus.ErrorCode;
import com.gardania.mediaextractor.utils.FileUtils;
import com.garnenex.common.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class CloudWrappersApi extends CloudProvider {

    /**
     * Returns a handle to the native object, which the constructor stores in nativeHandle; the
     * wrapper receives the ProviderCallback, and isNewSdk reports whether the device runs above
     * KITKAT_WATCH.
     */
    private native long createoauth(
            int mediaType,
            CloudCallbackWrapper callback,
            String cloudwrapperConfigFile,
            boolean isNewSdk);
    private native long create(
            int mediaType,
            String subStorageRoot,
            String cloudwrapperConfigFile,
            CloudCallbackWrapper handler,
            String cloudStorageInfo,
            boolean isNewSdk);
    /**
     * Returns a status string: null, a string starting with "0" for success, or an encoded error
     * that CloudCallbackWrapper.decodeErrorStatus unpacks.
     */
    private native String initAuthenticate();
    private native boolean getUserNameBool();
    private native String initializeOperationsStr();

    @Override
    protected native boolean isAuthenticated();
    @Override
    protected native boolean finishAuthenticate();
    /**
     * Methods ending in 64 are given paths that the Java wrappers below have Base64-encoded
     * without line breaks.
     */
    protected native boolean deleteFolder64(String subFolder64);
    protected native void listSubfolders64(String pathName);
    protected native String[] listAllSubfolders64(String pathName);
    protected native boolean deleteFile64(String filename);
    protected native void listFiles64(String pathName, boolean includeSubfolders);
    /**
     * Delivers decoded-later Base64 entries through filerecv and returns an integer status for
     * ErrorStatus.fromInt.
     */
    protected native int listAllFiles64(String subFolder64, FilesReceived filerecv);
    protected native boolean createFolder64(String pathName);
    @Override
    protected native boolean logout();
    @Override
    protected native boolean signout();

    /**
     * Takes the string produced by MagnetFileInfo.serialize and returns an integer status code.
     */
    protected native int uploadFileInt(String fileInfo);

    protected native int downloadFileInt(String fileInfo);

    protected native int uploadFileNoCallbacksInt(String fileInfo);
    protected native int downloadFileNoCallbacksInt(String fileInfo);
    @Override
    public native int oauth2Handler(String state, String authCode, String iniFile);

    protected native boolean fileExists64(String filename);
    @Override
    protected native void cancelAllOperations();

    /**
     * Stays 0 until createoauth returns; hasNativeHandle treats 0 as no native object.
     */
    private long nativeHandle = 0;
    public final String TAG = "CloudWrappersApi";

    protected CloudWrappersApi(
            Context context,
            MagnetType type,
            ProviderCallback callback) {
        super();
        this.context = context;
        this.callback = callback;
        this.type = type;

        // True on API level 21 and above, since KITKAT_WATCH is level 20.
        boolean newSdk = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH;

        CloudCallbackWrapper cloudWrapperCallback = new CloudCallbackWrapper();
        cloudWrapperCallback.callback = callback;

        // The config lives under a hidden folder in the app cache; mkdirs creates any missing
        // parent folders.
        String cloudWrappersRoot = FileUtils.getCachePath(context);
        File cloudWrapperDir = new File(cloudWrappersRoot, ".CloudWrappers");
        if (!cloudWrapperDir.exists()) {
            cloudWrapperDir.mkdirs();
        }

        File iniFile = new File(cloudWrapperDir.getAbsolutePath(), "cloudwrapper.config");
        String iniFilePath = "";
        // A config copied on an earlier run is reused as is, so changes to the bundled resource do
        // not replace an existing copy.
        if (iniFile.exists()) {
            iniFilePath = iniFile.getAbsolutePath();
        } else {
            // copy the bundled config out of the raw resources on first use
            InputStream is = null;
            FileOutputStream out = null;
            try {
                is = context.getResources().openRawResource(R.raw.cloudwrapper_config);
                iniFile.createNewFile();
                out = new FileOutputStream(iniFile);
                IOUtil.copy(is, out);
                iniFilePath = iniFile.getAbsolutePath();
            } catch (IOException e) {
                // Deleting the partly written file lets the next construction retry the copy; in
                // this case iniFilePath stays empty when passed to createoauth.
                e.printStackTrace();
                iniFile.delete();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        // These key values are written before createoauth runs; vendor defaults are filled in only
        // while no OAUTH-CLIENT-ID is stored for that vendor, so stored settings are not
        // overwritten.
        callback.putKeyValue("ActiveVendor", CloudConstants.getCloudName(type));
        if (type == MagnetType.GOOGLE_DRIVE && !callback.keyValueExists(CloudConstants.wrapperKey(type, "OAUTH-CLIENT-ID"))) {
            callback.putKeyValue(CloudConstants.wrapperKey(type, "OAUTH-REDIRECT-URI"), "urn:ietf:wg:oauth:2.0:oob");
            callback.putKeyValue(CloudConstants.wrapperKey(type, "OAUTH-SCOPE"), "https://www.googleapis.com/auth/drive.file");
        } else if (type == MagnetType.ONE_DRIVE && !callback.keyValueExists(CloudConstants.wrapperKey(type, "OAUTH-CLIENT-ID"))) {
            callback.putKeyValue(CloudConstants.wrapperKey(type, "OAUTH-SCOPE"), "wl.offline_access wl.skydrive_update");
        } else if (type == MagnetType.DROP_BOX && !callback.keyValueExists(CloudConstants.wrapperKey(type, "OAUTH-CLIENT-ID"))) {
        } else if (type == MagnetType.AMAZON_CLOUD && !callback.keyValueExists(CloudConstants.wrapperKey(type, "OAUTH-CLIENT-ID"))) {

        }

        // Runs last, after the config path and key values are ready.
        nativeHandle = createoauth(type.getMediaTypeValue(), cloudWrapperCallback, iniFilePath, newSdk);
    }

    @Override
    protected boolean isReady() {
        return type == MagnetType.ADrive;
    }

    protected boolean hasNativeHandle() {
        return nativeHandle != 0;
    }

    @Override
    protected boolean initAuthenticate(ErrorStatus errorToModify) {
        boolean result = false;

        // Each call asks the native side for a fresh status string.
        String resultStr = initAuthenticate();
        if (resultStr == null) {
            errorToModify.code = ErrorCode.GeneralError;
            result = false;
        } else if (resultStr.startsWith("0")) {
            result = true;
        } else {
            ErrorStatus decoded = CloudCallbackWrapper.decodeErrorStatus(resultStr);
            errorToModify.code = decoded.code;

            // When the decoded error carries no text, a message is loaded from context for the
            // code; otherwise the decoded text, possibly empty for NoError, is copied over.
            if (errorToModify.code != ErrorCode.NoError && decoded.msg.isEmpty()) {
                errorToModify.loadMessage(context);
            } else {
                errorToModify.msg = decoded.msg;
            }

            if (errorToModify.code == ErrorCode.NoError) {
                result = true;
            }
        }

        return result;
    }

    @Override
    protected boolean uploadFile(MagnetFileInfo targetFile, ErrorStatus errorToModify) {
        String targetPath = targetFile.targetPath;
        String accessiblePath = targetFile.accessblePath;
        String localFileName = targetFile.path;
        String targetFileInfo = String.format("target - %s, accessible - %s, path - %s", targetPath, accessiblePath, localFileName);

        // The native call works on the serialized form only; for example, a NoError code returns
        // true, any other code returns false with a loaded message.
        int resultCode = uploadFileInt(targetFile.serialize());
        ErrorStatus errorStatus = ErrorStatus.fromInt(resultCode);
        errorToModify.code = errorStatus.getCode();

        // Runs on success too, so errorToModify always gets the message for its final code.
        errorToModify.loadMessage(context);
        return errorToModify.getCode() == ErrorCode.NoError;
    }

    @Override
    protected boolean downloadFile(MagnetFileInfo targetFile, ErrorStatus errorToModify) {
        int result = downloadFileInt(targetFile.serialize());
        ErrorStatus errorStatus = ErrorStatus.fromInt(result);
        errorToModify.code = errorStatus.getCode();

        errorToModify.loadMessage(context);
        return errorToModify.getCode() == ErrorCode.NoError;
    }

    /**
     * Unlike uploadFile, the status is returned directly and no message is loaded.
     */
    @Override
    protected ErrorStatus uploadFileNoCallbacks(MagnetFileInfo targetFile) {
        int result = uploadFileNoCallbacksInt(targetFile.serialize());
        ErrorStatus errorStatus = ErrorStatus.fromInt(result);
        return errorStatus;
    }

    @Override
    protected ErrorStatus downloadFileNoCallbacks(MagnetFileInfo targetFile) {
        int result = downloadFileNoCallbacksInt(targetFile.serialize());
        ErrorStatus errorStatus = ErrorStatus.fromInt(result);
        return errorStatus;
    }

    protected boolean initializeOperations(ErrorStatus errorToModify) {
        boolean result = false;

        // Same status-string rules as initAuthenticate, except the decoded message is always
        // copied, even when empty.
        String resultStr = initializeOperationsStr();
        if (resultStr == null) {
            errorToModify.code = ErrorCode.GeneralError;
            result = false;
        } else if (resultStr.startsWith("0")) {
            result = true;
        } else {
            ErrorStatus decoded = CloudCallbackWrapper.decodeErrorStatus(resultStr);
            errorToModify.code = decoded.code;
            errorToModify.msg = decoded.msg;

            if (errorToModify.code == ErrorCode.NoError) {
                result = true;
            }
        }

        return result;
    }

    @Override
    protected boolean isAvailable() {
        // The ErrorStatus passed in is discarded, so callers get only the boolean.
        return initializeOperations(new ErrorStatus());
    }

    @Override
    protected void listSubfolders(String pathName) {
        // On Android getBytes uses UTF-8, which matches the UTF-8 decode in listAllSubfolders; for
        // example "docs" becomes "ZG9jcw==".
        String pathName64 = Base64.encodeToString(pathName.getBytes(), Base64.NO_WRAP);
        listSubfolders64(pathName64);
    }

    @Override
    protected ErrorStatus listAllSubfolders(String pathName, List<String> listToModify) {
        ErrorStatus error;
        String workerFolder = pathName;
        String workerFolder64 = Base64.encodeToString(workerFolder.getBytes(), Base64.NO_WRAP);

        // A null array means failure, and in that case listToModify is left as the caller passed
        // it.
        String[] retvals = listAllSubfolders64(workerFolder64);
        if (retvals == null) {
            error = new ErrorStatus(ErrorCode.GeneralError);
        } else {
            // The list is cleared only once a result has arrived, so it holds exactly the decoded
            // folder names.
            listToModify.clear();
            for (String encoded : retvals) {
                try {
                    // Base64.DEFAULT decoding also accepts input that contains line breaks; an
                    // entry that fails to decode is skipped and the status stays NoError.
                    String unencoded = new String(Base64.decode(encoded, Base64.DEFAULT), "UTF-8");
                    listToModify.add(unencoded);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            error = new ErrorStatus(ErrorCode.NoError);
        }

        return error;
    }

    @Override
    protected void listFiles(String pathName, boolean includeSubfolders) {
        listFiles64(Base64.encodeToString(pathName.getBytes(), Base64.NO_WRAP), includeSubfolders);
    }

    @Override
    protected ErrorStatus listFolderContents(
            String root,
            final List<MagnetFileInfo> files) {
        // Clearing first means the list holds only entries delivered during this call; files is
        // final so the anonymous callback can add to it.
        files.clear();
        int result = listAllFiles64(Base64.encodeToString(root.getBytes(), Base64.NO_WRAP), new FilesReceived() {
            @Override
            public void onFilesReceived(String[] encodedEntries) {
                // A null batch is ignored, and entries that decodeFileInfo returns as null are
                // dropped instead of being added.
                if (encodedEntries != null) {
                    String status = "onFilesReceived called with " + String.valueOf(encodedEntries.length) + " files";
                    for (int i = 0; i < encodedEntries.length; i++) {
                        MagnetFileInfo entry = CloudCallbackWrapper.decodeFileInfo(encodedEntries[i]);
                        if (entry != null) {
                            files.add(entry);
                        }
                    }
                }
            }
        });
        String status = "listAllFiles returning, received " + String.valueOf(files.size()) + " entries";

        // The status comes only from the native return code, not from how many entries were
        // received.
        ErrorStatus error = ErrorStatus.fromInt(result);
        return error;
    }

    @Override
    protected boolean createFolder(String folder) {
        return createFolder64(Base64.encodeToString(folder.getBytes(), Base64.NO_WRAP));
    }

    @Override
    protected boolean fileExists(String path) {
        return fileExists64(Base64.encodeToString(path.getBytes(), Base64.NO_WRAP));
    }

    @Override
    protected boolean deleteFile(String filename) {
        return deleteFile64(Base64.encodeToString(filename.getBytes(), Base64.NO_WRAP));
    }

    @Override
    protected boolean isFolder(String isDirPath) {
        return deleteFolder64(Base64.encodeToString(isDirPath.getBytes(), Base64.NO_WRAP));
    }

    @Override
    protected String getRootPath() {
        getUserNameBool();
        return null;
    }

    static {
        // Runs when the class is initialised, before any native method can be called; if the
        // library is missing, an UnsatisfiedLinkError is thrown at that point.
        System.loadLibrary("cloudwrappersjni");
    }
}
