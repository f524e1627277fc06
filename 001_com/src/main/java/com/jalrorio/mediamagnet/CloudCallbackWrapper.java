/*
 * CloudCallbackWrapper adapts low-level callbacks, which carry integer codes, Base64-encoded UTF-8
 * strings and separator-joined file records, into typed calls on a ProviderCallback. Each
 * forwarding method does nothing, or returns false, null or -1, when no callback is set. The
 * static helpers decode numbers, file records and error records. fileList returns a FilesReceived
 * handler that gathers file records over several calls and delivers the whole list once an empty
 * batch arrives.
 */
package com.jalrorio.mediamagnet;

import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.FileInfo;
import com.jalrorio.magnetbasics.MagnetConstants;
import com.jalrorio.magnetbasics.TransferType;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CloudCallbackWrapper {

    protected ProviderCallback callback;

    /**
     * Null, empty or non-numeric text gives 0, so "42" gives 42 while "4x" gives 0. A caller
     * cannot tell a real 0 from a failed parse.
     */
    protected static int parseIntOrZero(String aStr)
    {
        int nValue = 0;

        try {
            if ((aStr != null) && (aStr.length() > 0)) {
                nValue = Integer.parseInt(aStr);
            }
        } catch (NumberFormatException e) {
            String errorMessage = "Number exception on " + aStr;
        }

        return nValue;
    }

    /**
     * Same rules as parseIntOrZero, for long values.
     */
    protected static long parseLongOrZero(String aStr)
    {
        long nValue = 0;

        try {
            if ((aStr != null) && (aStr.length() > 0)) {
                nValue = Long.parseLong(aStr);
            }
        } catch (NumberFormatException e) {
            String errorMessage = "Number exception on " + aStr;
        }

        return nValue;
    }


    /**
     * Expects a Base64 record whose separator-split fields are path, size, date, targetPath, type
     * number, accessblePath, then optional album, artist and fileId. At least six fields are
     * required. Null is returned only when the UTF-8 conversion throws.
     */
    protected static MagnetFileInfo decodeFileInfo(String encodedFileInfo)
    {
        MagnetFileInfo fileInfo = null;
        String decodedFileInfo = null;
        try {
            decodedFileInfo = new String(android.util.Base64.decode(encodedFileInfo, android.util.Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return fileInfo;
        }
        // String.split treats the separator as a regular expression and drops trailing empty
        // fields. That is why the optional fields at indexes 6 to 8 are checked against the length
        // instead of being read directly.
        String[] fileInfoComponents = decodedFileInfo.split(MagnetConstants.SEPARATOR);
        fileInfo = new MagnetFileInfo();
        fileInfo.path = fileInfoComponents[0];
        // A missing or malformed size becomes 0.
        fileInfo.fileSize =parseLongOrZero(fileInfoComponents[1]);
        String strDate = fileInfoComponents[2];
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A date that does not match the pattern leaves lastModified unset.
        try {
            fileInfo.lastModified = dt.parse(strDate);

        } catch (Exception e) {
        }
        fileInfo.targetPath = fileInfoComponents[3];
        // An unparseable type becomes 0, which is FileType.UNKNOWN.
        fileInfo.fileType = FileInfo.FileType.fromInt(parseIntOrZero(fileInfoComponents[4]));
        fileInfo.accessblePath = fileInfoComponents[5];
        fileInfo.albumName = "";
        if (6 < fileInfoComponents.length) {
            fileInfo.albumName = fileInfoComponents[6];
        }
        fileInfo.artistName = "";
        if (7 < fileInfoComponents.length) {
            fileInfo.artistName = fileInfoComponents[7];
        }
        fileInfo.fileId = "";
        if (8 < fileInfoComponents.length) {
            fileInfo.fileId = fileInfoComponents[8];
        }
        return fileInfo;
    }

    /**
     * Reads a record of the form code, separator, message. For example, "8" followed by the
     * separator and "not here" gives FileNotFound with msg "not here". A code that matches nothing
     * gives GeneralError, and a non-numeric code gives NoError. The message is not loaded from
     * resources here.
     */
    protected static ErrorStatus decodeErrorStatus(String errorMessage)
    {
        String[] errorStatusComponents = errorMessage.split(MagnetConstants.SEPARATOR);
        ErrorStatus errorStatus = ErrorStatus.fromInt(parseIntOrZero(errorStatusComponents[0]));
        if (errorStatusComponents.length > 1) {
            errorStatus.msg = errorStatusComponents[1];
        } else {
            errorStatus.msg = "";
        }
        return errorStatus;
    }

    /**
     * Unknown type numbers become TransferType.UNINITIALIZED.
     */
    public void batchStarted(int type, int fileCount) {
        if (callback != null) {
            callback.batchStarted(TransferType.fromInt(type), fileCount);
        }
    }
	
	/**
	 * Error numbers go through ErrorStatus.fromInt, so unknown ones arrive as GeneralError.
	 */
	public void batchFinished(int type, int errorcode) {
        if (callback != null) {
            callback.batchFinished(TransferType.fromInt(type), ErrorStatus.fromInt(errorcode));
        }
    }

	/**
	 * Unlike transferProgress and transferFinished, path is forwarded as received, without Base64
	 * decoding.
	 */
	public void transferStarted(int type, String path, int fileType, long fileSize) {
        if (callback != null) {
            callback.transferStarted(TransferType.fromInt(type), path, FileInfo.FileType.fromInt(fileType), fileSize);
        }
    }

	/**
	 * A null path is forwarded as an empty string. The last argument is always passed as 0.
	 */
	public void transferProgress(int type, String path, int fileType, long currentSize) {
        if (callback != null) {
            String decodedPath = "";
            if (path != null) {
                try {
                    decodedPath = new String(android.util.Base64.decode(path, android.util.Base64.DEFAULT), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    decodedPath = "";
                }
            }
            callback.transferProgress(TransferType.fromInt(type), decodedPath, FileInfo.FileType.fromInt(fileType), currentSize, 0);
        }
    }

	/**
	 * Unlike transferProgress, path is decoded without a null check.
	 */
	public void transferFinished(int type, String path, int fileType, int errorcode) {
        if (callback != null) {
            String decodedPath = "";
            try {
                decodedPath = new String(android.util.Base64.decode(path, android.util.Base64.DEFAULT), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                decodedPath = "";
            }
            callback.transferFinished(TransferType.fromInt(type), decodedPath, FileInfo.FileType.fromInt(fileType), ErrorStatus.fromInt(errorcode), 0);
        }
    }

    /**
     * folderList must not be null. Each entry is decoded on its own, and an entry whose conversion
     * throws is skipped, so the list passed on can be shorter than the input. Decoding runs even
     * when no callback is set.
     */
    public void subFolderList(String encodedParentFolder, String[] folderList, int errorcode) {
        // Convert String[] to ArrayList<String>
        ArrayList<String> stringList = new ArrayList<String>();
        for (int i = 0; i < folderList.length; i++) {
            String encodedFolder = folderList[i];
            String  decodedFolder = null;
            try {
                decodedFolder = new String(android.util.Base64.decode(encodedFolder, android.util.Base64.DEFAULT), "UTF-8");
                stringList.add(decodedFolder);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                continue;
            }
        }

        String decodedParentFolder = null;
        try {
            decodedParentFolder = new String(android.util.Base64.decode(encodedParentFolder, android.util.Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            decodedParentFolder = "";
        }
        // Only a request to the runtime to collect garbage; it does not change what is delivered.
        System.gc();
        if (callback != null) {
            callback.subFolderList(decodedParentFolder, stringList, ErrorStatus.fromInt(errorcode));
        }
    }

    /**
     * Returns null when there is no callback, when the parent folder cannot be decoded, or when
     * errorcode is not NoError. In that last case the callback first receives an empty list
     * together with the error. Otherwise the returned handler must be fed batches of encoded
     * records and then an empty array, which delivers the collected list.
     */
    public FilesReceived fileList(String encodedParentFolder, int numberOfFiles, int errorcode) {
        final String decodedParentFolder;
        String errorMessage = "fileList called with " + numberOfFiles + " files";
        if (callback == null) {
            return null;
        }
        try {
            decodedParentFolder = new String(android.util.Base64.decode(encodedParentFolder, android.util.Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        // searchResults and errorStatus are captured by the handler and shared by every batch it
        // receives.
        final ArrayList<MagnetFileInfo> searchResults = new ArrayList<MagnetFileInfo>();
        final ErrorStatus errorStatus = ErrorStatus.fromInt(errorcode);
        if (errorStatus.code != ErrorStatus.ErrorCode.NoError) {
            callback.fileList(decodedParentFolder, searchResults, errorStatus);
            return null;
        }

        // No error - proceed
        FilesReceived filesReceivedHandler =  new FilesReceived() {
            @Override
            public void onFilesReceived(String[] errorList) {
                // A null batch is ignored and does not finish the listing.
                if (errorList != null) {
                    String resultMessage = "onFilesReceived called with " + errorList.length + " files";
                    for (int i = 0 ; i < errorList.length; i++) {
                        // The entries in errorList are encoded file records. Records that decode
                        // to null are dropped.
                        MagnetFileInfo fileInfo = CloudCallbackWrapper.decodeFileInfo(errorList[i]);
                        if (fileInfo != null) {
                            searchResults.add(fileInfo);
                        }
                    }
                    // An empty batch marks the end. Every record gathered from earlier batches is
                    // delivered with the NoError status from fileList.
                    if (errorList.length == 0) {
                        callback.fileList(decodedParentFolder, searchResults, errorStatus);
                    }
                }
            }
        };
        return filesReceivedHandler;
    }

    public void fileExists(String path, int errorcode) {
        String decodedPath = "";
        try {
            decodedPath = new String(android.util.Base64.decode(path, android.util.Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            decodedPath = "";
        }
        if (callback != null) {
            callback.fileExists(decodedPath, ErrorStatus.fromInt(errorcode));
        }
    }

    /**
     * Returns the length of the decoded local path, or -1 when the file does not exist or the path
     * cannot be converted.
     */
    public long getFileSize(String path) {
        String decodedPath = "";
        try {
            decodedPath = new String(android.util.Base64.decode(path, android.util.Base64.DEFAULT), "UTF-8");
            File file = new File(decodedPath);
            if (file.exists()) {
                long fileSize = file.length();
                String resultString = "Size of " + decodedPath + ": " + fileSize;
                return fileSize;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return -1;
        }
        return -1; // Indicates error
    }

    /**
     * Forwards as is. Without a callback, nothing is stored and false is returned.
     */
    public boolean putKeyValue(String isEncrypted, String keyName)
    {
        if (callback != null) {
            return callback.putKeyValue(isEncrypted, keyName);
        } else {
            return false;
        }
    }


    public boolean putEncryptedKeyValue(String key, String value)
    {
        if (callback != null) {
            return callback.putEncryptedKeyValue(key, value);
        } else {
            return false;
        }
    }

    public String getKeyValue(String keyName)
    {
        if (callback != null) {
            return callback.getKeyValue(keyName);
        } else {
            return null;
        }
    }


    public boolean deleteKeyValue(String keyName)
    {
        if (callback != null) {
            return callback.deleteKeyValue(keyName);
        } else {
            return false;
        }
    }

    public boolean keyValueExists(String keyName)
    {
        if (callback != null) {
            return callback.keyValueExists(keyName);
        } else {
            return false;
        }
    }

    /**
     * The folder path is Base64-encoded with NO_WRAP, matching the encoded form this class decodes
     * from the other side. It returns null when no callback is set.
     */
    public String returnWritableFolderPath()
    {
        if (callback != null) {
            String folderPath = callback.returnWritableFolderPath();
            String encodedFolderPath = android.util.Base64.encodeToString(folderPath.getBytes(), android.util.Base64.NO_WRAP);
            return encodedFolderPath;
        } else {
            return null;
        }
    }


    /**
     * userName is forwarded without Base64 decoding.
     */
    public void gotUserName(String userName, int errorcode)
    {
        if (callback != null) {
            callback.gotUserName(userName, ErrorStatus.fromInt(errorcode));
        }
    }

    public void errorMessage(int errorCode)
    {
        if (callback != null) {
            callback.errorMessage(ErrorStatus.fromInt(errorCode));
        }
    }

    public void logMessage(String message)
    {
        String decodedString = null;
        try {
            decodedString = new String(android.util.Base64.decode(message , android.util.Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
    }

    public void getOAuth2AuthorizationGrant(String urlString, String splitString1, String splitString2)
    {
        if (callback != null) {
            callback.getOAuth2AuthorizationGrant(urlString, splitString1, splitString2);
        }
    }

    public void performOAuth2Protocol(final String providerName, String cloudType)
    {
        if (callback != null) {
            callback.performOAuth2Protocol(providerName, cloudType);
        }
    }

    /**
     * The record is decoded, getTypeAndTarget on the callback updates the same MagnetFileInfo, and
     * the updated object is serialized back to an encoded string. The result is null when no
     * callback is set.
     */
    public String getTypeAndTarget(String encodedFileInfo)
    {
        // Get the type and target location of this file
        // First decode base64
        String encodedResultString = null;
        if (callback != null) {
            MagnetFileInfo fileInfo = decodeFileInfo(encodedFileInfo);
            callback.getTypeAndTarget(fileInfo);
            encodedResultString = fileInfo.serialize();
        }

        return encodedResultString;
    }
}
