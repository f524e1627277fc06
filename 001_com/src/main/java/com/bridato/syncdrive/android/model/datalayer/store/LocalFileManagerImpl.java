/*
 * Answers questions about files on the device for the sync model: whether a size is under the
 * configured upload cap, whether a file named by a full path or by name.ext can be found, and
 * whether external or phone storage has room for an item. resolvePath does the lookup: a path to
 * an existing file is used as it is, otherwise the name gets its type's extension and DataStorage
 * turns it into a storage path. hasFile builds on resolvePath, and hasStorageSpace writes its
 * choice of storage back into fields of the shared DataStorage. notifyProgress lets download code
 * wake threads that wait on this object.
 */
package com.bridato.syncdrive.android.model.datalayer.store;

import android.net.Uri;
import android.os.StatFs;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.inject.Inject;

public class LocalFileManagerImpl implements LocalFileManager {

    public final Log mLog;
    public final DataStorage mDataStorage;
    public final ApiConfigManager apiConfigManager;
    /**
     * Set by field injection after the constructor runs (the factory assigns it in get), so it is
     * null until then, and hasFile depends on it.
     */
    @Inject
    TypeRecognized typeRecognized;

    @Inject
    public LocalFileManagerImpl(Log log, DataStorage dataStorage, ApiConfigManager apiConfigManager) {
        this.mLog = log;
        this.mDataStorage = dataStorage;
        this.apiConfigManager = apiConfigManager;
    }

    @Override
    public boolean isWithinUploadLimit(long upperBound) {

        // The cap is configured in kilobytes and converted to bytes, and the result is true only
        // when upperBound is strictly below it: with a 2048 KB cap, 2,097,151 bytes passes while
        // 2,097,152 does not.
        long uploadMaxFileSizeInKiloByte = apiConfigManager.sncConfigProvider.getUpload().getUploadMaxFileSizeKb();
        if (0 > (upperBound - (uploadMaxFileSizeInKiloByte * 1024))) {
            return true;
        }
        return false;

    }

    @Override
    public boolean hasFile(String fileName) {

        Path autobackupPath;
        // The media type comes from the extension alone. An extension with no recognized type
        // gives false without touching the disk; otherwise the file counts as present when
        // resolvePath finds it.
        String fileExtension = Path.retrieveExtension(fileName);
        String typeOfItem = typeRecognized.getMediaType(null, fileExtension);
        autobackupPath = (typeOfItem != null) ? resolvePath(fileName, typeOfItem, true) : null;
        return autobackupPath != null;
    }

    @Override
    public synchronized void reset() {
    }

    @Override
    public synchronized void notifyProgress() {
        notifyAll();
    }

    @Override
    public Path resolvePath(String path, String type, boolean isAutoBackup) {
        Path resolvedPath = null;
        // A null path yields null.
        if (path != null) {

            File f = new File(path);
            if (f.exists()) {
                resolvedPath = new Path(path, Uri.fromFile(f), f.length(), f.lastModified());
            } else { // treat path as a name.ext
                String fileName = Path.retrieveFileNameFromPath(path);
                if (fileName != null) {
                    ((LogImpl) mLog).d("LocalFileManager", "fileExists: fileName=%s, typeOfItem=%s", fileName,
                            type);
                    // A bare name gets the extension for its type and is mapped by DataStorage to
                    // the location it would be stored at; a null result there leaves the outcome
                    // null.
                    fileName = ApiConfigManager.appendFileExtension(fileName, type);
                    String pathForFileName = mDataStorage.generatePath(fileName, type, false);
                    String existingPath = null;
                    if (pathForFileName != null) {
                        try {
                            // The generated path may be URL-encoded, and decoding turns %20 and +
                            // into spaces. If decoding fails, the path is used undecoded.
                            pathForFileName = URLDecoder.decode(pathForFileName, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            ((LogImpl) mDataStorage.mLog).d("SncConverter", "[decodeUrl] %s", e.getMessage());
                        } catch (IllegalArgumentException e) {
                            // malformed escapes: keep the path as it is
                        }
                        LogImpl storageLog = (LogImpl) mDataStorage.mLog;
                        storageLog.v("util.DataStorage", "fileExists(%s)", pathForFileName);
                        // Runs for the decoded path before the existence check, so the lookup
                        // makes this call even when the file turns out to be absent.
                        mDataStorage.createDirectories(pathForFileName);
                        // Any exception while checking is logged and treated as not found.
                        try {
                            boolean exists = new File(pathForFileName).exists();
                            storageLog.d("util.DataStorage", "\t%b", exists);
                            existingPath = !exists ? null : pathForFileName;
                        } catch (Exception e) {
                            storageLog.d("util.DataStorage", "\tException caught while checking: %s", e.getMessage());
                            existingPath = null;
                        }
                    }
                    if (existingPath != null) {
                        f = new File(existingPath);
                        // The result records the located file's URI, size and modified time as
                        // read at this moment.
                        resolvedPath = new Path(existingPath, Uri.fromFile(f), f.length(),
                                f.lastModified());
                    }
                }
            }
        }
        return resolvedPath;
    }

    @Override
    public Boolean hasStorageSpace(long itemLength) {
        // External storage is tried first. Phone storage is tried only when external is not
        // mounted or lacks room, and the first one that fits wins.
        HandsetStorageHandler.DetectionReason reason = HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS;
        LogImpl storageLog = (LogImpl) mDataStorage.mLog;
        Storage storage = mDataStorage.mStorage;
        try {
            // prefer external storage when it is mounted and has room for the item
            if ("mounted".equals(storage.getExternalStorageState(reason))) {
                StatFs fs = new StatFs(storage.getExternalFile(reason).getAbsolutePath());
                // Room means the free bytes minus the item length are above zero. For example,
                // 1,000 free blocks of 4,096 bytes give 4,096,000 bytes, so an item of exactly
                // that size does not fit.
                if (0L < fs.getAvailableBlocksLong() * fs.getBlockSizeLong() - itemLength) {
                    // The choice is stored in DataStorage and marked locked, so other code that
                    // reads these fields sees which storage was picked.
                    mDataStorage.mExternalStorage = Boolean.TRUE;
                    mDataStorage.mStorageLocked = Boolean.TRUE;
                    storageLog.i("util.DataStorage",
                            "chooseStorageWithAvailableSpace(): storageLocked true, externalStorage true");
                    return Boolean.TRUE;
                }
            }
            if ("mounted".equals(storage.getPhoneStorageState(reason))) {
                File dir = storage.getPhoneFile(reason);
                String dirPath = dir == null ? null : dir.getAbsolutePath();
                StatFs fs = new StatFs(dirPath);
                if (0L < fs.getAvailableBlocksLong() * fs.getBlockSizeLong() - itemLength) {
                    mDataStorage.mExternalStorage = Boolean.FALSE;
                    mDataStorage.mStorageLocked = Boolean.TRUE;
                    storageLog.i("util.DataStorage",
                            "chooseStorageWithAvailableSpace(): storageLocked true, externalStorage false");
                    return Boolean.TRUE;
                }
            }
        } catch (Exception e) {
            // Any exception while probing storage is logged and reported as no space, the same as
            // when neither storage fits.
            storageLog.e("util.DataStorage", "chooseStorageWithAvailableSpace(): Exception when assessing memory", e);
        }
        return Boolean.FALSE;
    }

    /**
     * Progress of one download: bytes written so far and the file's size. It is the transfer
     * library's download status, so its download fills it, and a download that stopped part way
     * hands it on to carry on from there.
     */
    public static class DownloadStatus
            extends com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadTransferStatus
            implements com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager.Status {
    }
}
