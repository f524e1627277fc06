/*
 * Downloads one remote item into local storage, or reuses a matching cached copy, and returns the
 * local Path. download builds query parameters from the item dto and fetches content info from the
 * remote file manager. It then derives a file name, checks the file cache, picks a storage with
 * enough free space and has the local file manager write the stream. Finally it renames any
 * ".part" file and records the result in the cache. pauseDownload, resumeDownload and
 * cancelDownload set flags on the local file manager under its monitor. query sends a checksum
 * challenge through the chunked upload service to learn where content already exists.
 */
package com.minonia.mobilecomponents.android.dvtransfer.workers;

import android.os.StatFs;

import com.minonia.android.util.Converter;
import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.bridato.syncdrive.android.network.model.dv.query.ContentChallenge;
import com.bridato.syncdrive.android.network.model.dv.query.QueryChallengeResponse;
import com.bridato.syncdrive.android.network.repo.ContentType;
import com.bridato.syncdrive.android.network.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ContentRequest;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManager;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.ChunkedUploadService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mockable.android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * Several methods cast localFileManager and fileCacheManager to LocalFileManagerImpl and
 * DvtFileCacheManagerImpl and use their public fields directly. Binding any other implementation
 * makes those casts throw ClassCastException.
 */
public class DvtFileDownloadControllerImpl implements DvtFileDownloadController {

    public final DvtRemoteFileManager remoteFileManager;

    public final Log log;

    public final LocalFileManager localFileManager;

    public final TextUtils textUtils;

    public final DvtConfigurable configurable;

    public final DvtFileCacheManager fileCacheManager;

    public final ContentManagerFactory contentManagerFactory;

    public final Converter converter;

    /**
     * Only stores the injected collaborators and calls none of them, so building the controller
     * has no side effects.
     */
    @Inject
    public DvtFileDownloadControllerImpl(final Log log,
                                         final TextUtils textUtils,
                                         final DvtRemoteFileManager remoteFileManager,
                                         final Converter converter,
                                         final ContentManagerFactory contentManagerFactory,
                                         final DvtConfigurable configurable,
                                         final DvtFileCacheManager fileCacheManager,
                                         final Security security,
                                         final LocalFileManager localFileManager) {
        this.log = log;
        this.textUtils = textUtils;
        this.remoteFileManager = remoteFileManager;
        this.converter = converter;
        this.contentManagerFactory = contentManagerFactory;
        this.configurable = configurable;
        this.fileCacheManager = fileCacheManager;
        this.localFileManager = localFileManager;
    }

    /**
     * Returns the local Path of the downloaded or cached file, or null when the remote manager
     * returns no content info. Failures surface as DvtException with a string code. loc and
     * callback are passed on to the local file manager's createContentFile.
     */
    public final Path download(TransferStatus transferStatus, ItemQueryDto itemQueryDto, FileTask.Callback callback,
                          File[] loc) throws DvtException {
        // The progressive flag simply mirrors the preview flag, so only previews are requested
        // progressively.
        itemQueryDto.setIsProgressive(itemQueryDto.isOnlyPreview());

        // Both start from the same type string; fileType later gets a "_PREVIEW" or "_CACHE"
        // suffix for storage, while itemType stays unchanged for the type checks.
        String itemType = itemQueryDto.getTypeOfItem();
        String fileType = itemQueryDto.getTypeOfItem();

        Path path = null;

        // Collects the cache record inserted once a file is written; its size starts as the bytes
        // already transferred.
        FileCacheInfo fileCacheInfo = new FileCacheInfo();
        //attach the estimated file size
        fileCacheInfo.setFileSize(transferStatus.getBytesTransferred());

        FileDetailQueryParameters queryParameters = new FileDetailQueryParameters();
        ArrayList<Path> listOfBranches = new ArrayList<>();

        log.debug("DvtFileDownloadControllerImpl", "> download[0x%h], itemQueryDto.getPath() = %s", this,
                itemQueryDto.getPath());
        // The item's path becomes the first branch; for song previews a transcoded path may be
        // appended as a second one.
        listOfBranches.add(new Path(itemQueryDto.getPath().getPath()));

        queryParameters.setListOfBranches(listOfBranches);
        queryParameters.setOnlyPreview(itemQueryDto.isOnlyPreview());
        queryParameters.setOriginalLink(itemQueryDto.isOriginalLink());
        queryParameters.setShareUid(itemQueryDto.getShareUid());
        queryParameters.setServer(itemQueryDto.getServer());
        queryParameters.setDvApiConfigurable(itemQueryDto.getDvApiConfiguration());

        //add content token
        if (itemType != null && (itemType.contains("SONG") || itemType.contains("MOVIE") || itemType.contains("PICTURE")) && null != itemQueryDto.getContentToken()) {
            // Type checks use contains, so any type string holding SONG, MOVIE or PICTURE as a
            // substring qualifies for the token.
            queryParameters.setContentToken(itemQueryDto.getContentToken());
        }

        // add width and height parameters for previews
        if (itemQueryDto.isOnlyPreview() && itemType != null) {
            queryParameters.setTypeOfItem(itemType);

            if (itemType.contains("PICTURE")) {

                // Thumbnail dimensions go only with non-original picture previews: th takes the
                // screen height, tw the screen width.
                if (!itemQueryDto.isOriginalLink()) {
                    queryParameters.setTh(itemQueryDto.getScreenHeight());
                    queryParameters.setTw(itemQueryDto.getScreenWidth());
                }

            } else if (itemType.contains("SONG") && null != itemQueryDto.getTranscodedPath()) {
                // Appended after the item's own path, so song preview queries carry two branches
                // in that order.
                queryParameters.getListOfBranches().add(new Path(itemQueryDto.getTranscodedPath()));

            }
        }

        FileContentInfo fileContentInfo;
        try {
            // LocalFileManagerImpl's downloadedSize field is passed along with the query and the
            // cache info.
            fileContentInfo = remoteFileManager.getFileContentInfo(queryParameters, fileCacheInfo,
                    ((LocalFileManagerImpl) localFileManager).downloadedSize);
            // use the item's mime type for pictures
            if (itemType != null && itemType.equals("PICTURE")) {
                // This test uses equals, unlike the contains checks elsewhere, so only the exact
                // "PICTURE" type takes the dto's mime type.
                fileContentInfo.getContentType().mimeType = itemQueryDto.getMimeType();
            }
        } catch (DvtException dvtException) {

            // a song, movie or picture that is not found means the transcoded item was requested
            if ((dvtException.code.equalsIgnoreCase(String.valueOf(HttpURLConnection.HTTP_NOT_FOUND))
                    || dvtException.code.equalsIgnoreCase("err_filenotfound"))
                    && itemType != null && (itemType.contains("SONG") || itemType.contains("MOVIE")||itemType.contains("PICTURE"))) {
                dvtException.code = "err_file_not_found_transcoded";
            }
            log.warn("DvtFileDownloadControllerImpl", "< download[0x%h]: code: %s  message: %s", this,
                    dvtException.code, dvtException.getMessage());

            throw dvtException;
        }

        if (fileContentInfo != null) {

            // previewLink ends up true only for song or movie previews and false for every other
            // item.
            if (itemType != null && (itemType.contains("SONG") || itemType.contains("MOVIE"))) {
                fileContentInfo.previewLink = itemQueryDto.isOnlyPreview();
            } else {
                fileContentInfo.previewLink = false;
            }

            String fileName = itemQueryDto.getFileName();

            // Without an explicit name, it is derived from the path. For example, a pathParam that
            // converts to "a/b/c.mp3" yields "c.mp3". A raw path with no slash is used whole.
            if (fileName == null) {
                String filePath = itemQueryDto.getPath().getPathParam();
                int filePathSlash;
                if(filePath != null){
                    fileName = converter.convert(filePath);
                    filePathSlash = fileName.lastIndexOf('/');
                    if (filePathSlash >= 0) {
                        fileName = fileName.substring(filePathSlash + 1);
                    }
                } else {
                    filePath = itemQueryDto.getPath().getPath();
                    filePathSlash = filePath.lastIndexOf('/');
                    if (filePathSlash >= 0) {
                        fileName = filePath.substring(filePathSlash + 1);
                    } else {
                        fileName = filePath;
                    }
                }
            }

            try {
                // if size is 0, take the size from the dto and keep the chunked flag
                if (0 == fileContentInfo.getContentType().getSize()) {
                    final ContentType contentType = new ContentType(fileContentInfo.getContentType().mimeType, itemQueryDto.getSize());
                    contentType.setChunked(fileContentInfo.getContentType().isChunked());
                    fileContentInfo.contentType = contentType;
                }

                // Items without a type keep the bare name; typed items may get an extension added
                // by the configuration.
                fileContentInfo.setFilename(itemType == null ? fileName : configurable.addExtensionIfMissing(fileName, itemType));

                // Preview takes precedence over temporary cache: "PICTURE" becomes
                // "PICTURE_PREVIEW" even if the temporary-cache flag is also set.
                if (itemQueryDto.isOnlyPreview()) {
                    fileType += "_PREVIEW";
                } else if (itemQueryDto.isForTemporaryCache()) {
                    fileType += "_CACHE";
                }

                // If we are downloading a part of item
                final boolean isValidItem = localFileManager.isValidItem(itemQueryDto);
                // The ".part" suffix is applied before the cache lookup and the write, so both use
                // the suffixed name; completePartFile strips it after the write.
                if (isValidItem) {
                    fileContentInfo.setFilename(fileContentInfo.getFilename() + ".part");
                    log.info("DvtFileDownloadControllerImpl", "Downloading file %s", fileContentInfo.getFilename());
                }

                //check for file in cache directory
                FileCacheInfo cacheEntry = (FileCacheInfo) ((DvtFileCacheManagerImpl) fileCacheManager).get(fileContentInfo.getFilename());
                if (cacheEntry != null) {
                    //check if its forced
                    boolean forceReDownload = itemQueryDto.isForceReDownload();

                    // A cached copy is reused only when redownload is not forced, the file on disk
                    // has the recorded size, and that size equals the content size after the
                    // zero-size substitution above.
                    if (!forceReDownload && localFileManager.isSameSize(cacheEntry.getCacheFileName(), cacheEntry.getFileSize(), itemType, cacheEntry.getFileUri())
                            && cacheEntry.getFileSize() == fileContentInfo.getContentType().getSize()) {
                        log.debug("DvtFileDownloadControllerImpl", "Download is not forced and file found in cache, return the cached file", new Object[0]);
                        path = new Path(cacheEntry.getCacheFileName(), cacheEntry.getFileUri(), cacheEntry.getFileSize(), parseLastModified(cacheEntry));
                    } else {
                        log.debug("DvtFileDownloadControllerImpl", "Download is either forced or file not found in cache, remove file from cache", new Object[0]);
                        // Only the cache entry, keyed by its own file name, is removed here.
                        // ensureInitialized is called before remove, as with put below.
                        final DvtFileCacheManagerImpl cacheManager = (DvtFileCacheManagerImpl) fileCacheManager;
                        cacheManager.log.debug("FileCacheManagerImpl", "+remove(%s)", cacheEntry);
                        cacheManager.ensureInitialized();
                        final FileCacheInfo removed = (FileCacheInfo) cacheManager.remove(cacheEntry.getFileName());
                        cacheManager.log.debug("FileCacheManagerImpl", "-remove(%s), removed=%s", cacheEntry, removed);
                    }
                }

                if (path == null) {

                    // For example, 4000 bytes transferred and total bytes of 1000 ask for 3000
                    // free bytes. With nothing transferred, the dto size is used instead.
                    final long neededSpace = transferStatus.getBytesTransferred() > 0
                            ? transferStatus.getBytesTransferred()
                            : itemQueryDto.getSize();

                    if (chooseStorageWithAvailableSpace(neededSpace - transferStatus.getTotalBytes())) {

                        try {
                            // HttpException is mapped to a DvtException carrying the HTTP code,
                            // and FileNotFoundException to "err_filenotfound". The finally block
                            // closes the content stream whatever the outcome.
                            path = localFileManager.createContentFile(transferStatus, fileContentInfo, fileType, callback, loc, itemType);
                        } catch (HttpException e) {
                            log.error("DvtFileDownloadControllerImpl", "saveFile", e);
                            throw new DvtException(e.code(), e.message());
                        } catch (FileNotFoundException e) {
                            throw new DvtException("err_filenotfound", e.getMessage());
                        } finally {
                            IOUtils.closeQuietly(fileContentInfo.getStream());
                        }

                    } else {
                        // Each branch closes the content stream before leaving: the write path in
                        // its finally, the no-space path here and the cache-hit path below.
                        IOUtils.closeQuietly(fileContentInfo.getStream());
                        final DvtException noSpaceException = new DvtException();
                        noSpaceException.code = "err_no_space_on_device";
                        throw noSpaceException;
                    }
                } else {
                    IOUtils.closeQuietly(fileContentInfo.getStream());
                }

                if (path != null) {

                    // Runs only for ".part" downloads; the extension is then added to the final
                    // path, not to the ".part" one.
                    if (isValidItem) {
                        completePartFile(callback, path);
                    }

                    path.setPath(itemType == null ? path.getPath() : configurable.addExtensionIfMissing(path.getPath(), itemType));

                    fileCacheInfo.setFileName(fileContentInfo.getFilename());
                    fileCacheInfo.setCacheFileName(textUtils, path.getPath());
                    fileCacheInfo.setFileUri(path.getUri());

                    // Previews of non-media types get a "_temp" key suffix. The lookup above uses
                    // the bare name, so such entries are never reused there.
                    if (itemType != null && !(itemType.contains("PICTURE")
                            || itemType.contains("SONG")
                            || itemType.contains("MOVIE")
                            || itemType.contains("PLAYLISTS")
                            || itemType.contains("COLLECTIONS"))
                            && itemQueryDto.isOnlyPreview()) {
                        fileCacheInfo.setFileName(fileCacheInfo.getFileName() + "_temp");
                    }

                    log.debug("DvtFileDownloadControllerImpl", "download: typeOfItem = %s", itemType);
                    // ensureInitialized must run before put, mirroring the remove path, so the
                    // cache is loaded before it is written.
                    final DvtFileCacheManagerImpl cacheManager = (DvtFileCacheManagerImpl) fileCacheManager;
                    cacheManager.log.debug("FileCacheManagerImpl", "+insert(%s)", fileCacheInfo);
                    cacheManager.ensureInitialized();
                    cacheManager.put(fileCacheInfo.getFileName(), fileCacheInfo);
                    cacheManager.log.debug("FileCacheManagerImpl", "-insert(%s)", fileCacheInfo);
                }

            } catch (DvtException dvtException) {
                log.error("DvtFileDownloadControllerImpl", "download", dvtException);
                throw dvtException;
            }
            log.debug("DvtFileDownloadControllerImpl", "< download[0x%h]: %s", this, path);
            return path;
        } else {
            // The callback receives a Path built from fileCacheInfo's cache file name; no file is
            // written and no cache entry is made.
            callback.onSuccess(new Path(fileCacheInfo.getCacheFileName()));
            log.warn("DvtFileDownloadControllerImpl", "< download[0x%h]: null", this);
            return null;
        }
    }

    /**
     * Chooses a storage with enough available space for read-write operations, trying the external storage first
     *
     * @return is any of storages available
     */
    public final boolean chooseStorageWithAvailableSpace(final long bytesNeededBytesToStore) {
        final LocalFileManagerImpl manager = (LocalFileManagerImpl) localFileManager;
        final HandsetStorageHandler.DetectionReason checkExternalWrite = HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS;
        final DataStorage dataStorage = manager.dataStorage;
        final Log storageLog = dataStorage.getLog();
        final Storage storage = dataStorage.getStorageInfo();

        try {
            // "mounted" is the Android Environment.MEDIA_MOUNTED state; other states skip that
            // storage.
            if ("mounted".equals(storage.getExternalStorageState(checkExternalWrite))) {
                final StatFs statFs = new StatFs(storage.getExternalFile(checkExternalWrite).getAbsolutePath());
                if (0L < statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() - bytesNeededBytesToStore) {
                    dataStorage.setExternalStorage(Boolean.TRUE);
                    dataStorage.setStorageLocked(Boolean.TRUE);
                    storageLog.verbose("util.DataStorage",
                            "chooseStorageWithAvailableSpace(): storageLocked true, externalStorage true");
                    return true;
                }
            }
            // Reached when external storage is unmounted or too small; phone storage gets the same
            // strict free-space test.
            if ("mounted".equals(storage.getPhoneStorageState(checkExternalWrite))) {
                final File directory = storage.getPhoneFile(checkExternalWrite);
                final StatFs statFs = new StatFs(directory == null ? null : directory.getAbsolutePath());
                if (0L < statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() - bytesNeededBytesToStore) {
                    dataStorage.setExternalStorage(Boolean.FALSE);
                    dataStorage.setStorageLocked(Boolean.TRUE);
                    storageLog.verbose("util.DataStorage",
                            "chooseStorageWithAvailableSpace(): storageLocked true, externalStorage false");
                    return true;
                }
            }
        } catch (Exception e) {
            storageLog.error("util.DataStorage", "chooseStorageWithAvailableSpace(): Exception when assessing memory", e);
        }
        return false;
    }

    /**
     * Asks whether content with the given checksum already exists remotely, using only the first
     * branch's local path and URI. With no parameters or no branches it returns an empty response
     * without contacting the service.
     */
    public final ContentQueryResponse query(FileDetailQueryParameters queryParameters, String contentId) throws DvtException {
        ContentQueryResponse contentQueryResponse = new ContentQueryResponse();
        final ContentManagerImpl contentManagerImpl = contentManagerFactory.create(null);
        if (queryParameters != null && queryParameters.getListOfBranches() != null && !queryParameters.getListOfBranches().isEmpty()) {
            ContentRequest request = new ContentRequest();
            request.setChecksum(contentId);
            request.setLocalPath(((Path) queryParameters.getListOfBranches().get(0)).getPath());
            request.setUri(((Path) queryParameters.getListOfBranches().get(0)).getUri());

            final UploadServiceable uploadService = contentManagerImpl.uploadService;
            final Log managerLog = contentManagerImpl.log;
            managerLog.debug("ContentManagerImpl", "query()");
            contentQueryResponse = new ContentQueryResponse();
            // A null or empty checksum is rejected with "err_illegalargument" before any network
            // call.
            if (request.getChecksum() == null || request.getChecksum().isEmpty()) {
                managerLog.warn("ContentManagerImpl", "request is null, or has null/zero-length checksum");
                final DvtException illegalArgumentException = new DvtException();
                illegalArgumentException.code = "err_illegalargument";
                throw illegalArgumentException;
            }
            try {
                final QueryChallengeResponse challengeResponse = ((ChunkedUploadService) uploadService).queryChallenge(request);
                final boolean hasChallenge = challengeResponse != null && challengeResponse.getContentChallenge() != null;
                final boolean exists;
                // When the server returns a challenge, the detail answer computed from the local
                // file is used to fill the response; otherwise the first response is used
                // directly.
                if (hasChallenge) {
                    final ContentChallenge contentChallenge = challengeResponse.getContentChallenge();
                    exists = ContentManagerImpl.fillResponseFromChallenge(request,
                            ((ChunkedUploadService) uploadService).queryChallengeDetail(request.getLocalPath(), request.getUri(), contentChallenge),
                            contentQueryResponse);
                    managerLog.debug("ContentManagerImpl", "has challenge, responding to challenge, exists :%b", exists);
                } else {
                    exists = ContentManagerImpl.fillResponseFromChallenge(request, challengeResponse, contentQueryResponse);
                    managerLog.debug("ContentManagerImpl", "has content token, exists : %b", exists);
                }
                // Location is SAL when found after a challenge, ACCOUNT when found without one,
                // and NONE when not found.
                contentQueryResponse.setLocation(exists
                        ? hasChallenge ? ContentQueryResponse.Location.SAL : ContentQueryResponse.Location.ACCOUNT
                        : ContentQueryResponse.Location.NONE);
            } catch (IOException | NullPointerException e) {
                managerLog.error("ContentManagerImpl", "There was a problem exequiting the query: ", e);
                throw new DvtException("err_io", e.getMessage(), e);
            }
        }
        return contentQueryResponse;
    }

    /**
     * Resets the consecutive-attempt counter, then sets both pause flags, each under the manager's
     * monitor, so threads synchronizing on the manager see the new values.
     */
    public final void pauseDownload() {
        log.debug("DvtFileDownloadControllerImpl", "pauseDownload[0x%h]", this);
        final LocalFileManagerImpl manager = (LocalFileManagerImpl) localFileManager;
        manager.log.debug("LocalFileManager", "pauseDownload()");
        synchronized (manager) {
            manager.mConsecutiveAttempts = 0;
        }
        synchronized (manager) {
            manager.paused = true;
            manager.mIsDownFileCtlPaused = true;
        }
    }

    /**
     * notify needs the manager's monitor, which the synchronized block holds. It wakes one thread
     * waiting on the manager, only when paused was set, and mIsDownFileCtlPaused is cleared in
     * either case.
     */
    public final void resumeDownload() {
        log.debug("DvtFileDownloadControllerImpl", "resumeDownload[0x%h]", this);
        final LocalFileManagerImpl manager = (LocalFileManagerImpl) localFileManager;
        manager.log.debug("LocalFileManager", "resumeDownload()");
        synchronized (manager) {
            if (manager.paused) {
                manager.notify();
                manager.paused = false;
            }
            manager.mIsDownFileCtlPaused = false;
        }
    }

    /**
     * cancelled is set before notify, so a thread woken from a wait on the manager sees it. The
     * inner synchronized re-enters the monitor already held, and paused is cleared afterwards.
     */
    public final void cancelDownload() {
        log.debug("DvtFileDownloadControllerImpl", "cancelDownload[0x%h]", this);
        final LocalFileManagerImpl manager = (LocalFileManagerImpl) localFileManager;
        synchronized (manager) {
            manager.log.debug("LocalFileManager", "cancelDownload()");
            manager.cancelled = true;
            synchronized (manager) {
                manager.notify();
            }
            manager.paused = false;
        }
    }

    /**
     * Renames the downloaded part file to its final name, or deletes it if the transfer was cancelled.
     *
     * @param callback describes the callback mechanism.
     * @param path     describes the path object of the part file.
     */
    public final void completePartFile(final FileTask.Callback callback, final Path path) throws DvtException {
        // For example, "/d/song.mp3.part" becomes "/d/song.mp3" by dropping the last five
        // characters. Any existing destination is deleted before the rename. A failed rename
        // deletes the part file and throws "err_io". When cancelled, the part file is only
        // deleted. The path is updated to the stripped name in both cases; paths without ".part"
        // are left untouched.
        String filePath = path.getPath();
        if (filePath.endsWith(".part")) {
            String renamePath = filePath.substring(0, filePath.length() - 5);
            // delete old target destination file
            if (!callback.isCancelled()) {
                File destinationFile = new File(renamePath);
                log.info("DvtFileDownloadControllerImpl", "deletion of destination file is completed with result %b", destinationFile.delete());
                File srcFile = new File(filePath);
                boolean renameResult = srcFile.renameTo(destinationFile);
                log.info("DvtFileDownloadControllerImpl", "Renaming file %s to %s, succeed: %b", filePath, renamePath, renameResult);
                if (!renameResult) {
                    new File(filePath).delete();
                    final DvtException ioException = new DvtException();
                    ioException.code = "err_io";
                    throw ioException;
                }
            } else {
                log.info("DvtFileDownloadControllerImpl", "Deleting file %s", filePath);
                log.info("DvtFileDownloadControllerImpl", "Deleting file %s is completed with result %b", filePath, new File(filePath).delete());
            }

            path.setPath(renamePath);
        }
    }

    /**
     * Parses the cached last-modified string in the HTTP date pattern with US locale, so English
     * day and month names parse on any device locale. Returns 0 for an empty value or when parsing
     * fails. android.text.TextUtils is fully qualified because the imported TextUtils is a
     * different class.
     */
    public final long parseLastModified(FileCacheInfo cacheInfo) {
        long updatedLastModified = 0;
        if (!android.text.TextUtils.isEmpty(cacheInfo.getLastModified())) {
            String mFormat = "EEE, dd MMM yyyy HH:mm:ss z";
            DateFormat format = new SimpleDateFormat(mFormat, Locale.US);
            try {
                Date date = format.parse(cacheInfo.getLastModified());
                updatedLastModified = date.getTime();
            } catch (Exception e) {
                log.error("DvtFileDownloadControllerImpl", "Exception parsing the last modified date: ", e);
            }
        }
        return updatedLastModified;
    }


}
