/*
 * Downloads a content item from a server response stream into a local file and can resume an
 * interrupted download. createContentFile drives the transfer: it picks the target file, can
 * finish early through completeExistingDownload, then writes the stream at the saved offset and
 * reports progress through the callback. The transfer state is kept in instance fields between
 * calls, mainly downloadedSize, paused and cancelled, so one instance tracks one download at a
 * time. resolvePath and isSameSize look up files that already exist locally, either at the given
 * path or through the data storage lookup.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.store;

import android.net.Uri;

import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.bridato.syncdrive.android.network.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadTransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStream;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFile;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory;
import com.minonia.mockable.android.os.Build;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ConcurrentModificationException;

import javax.inject.Inject;

public class LocalFileManagerImpl implements LocalFileManager {
    private static final String TAG = "LocalFileManager";
    public final Log log;
    public final boolean allocateFileSpace;
    /**
     * Replaced by createContentFile whenever a different status object is passed in, and read by
     * completeExistingDownload, so it must be set before that method runs.
     */
    public DownloadTransferStatus transferStatus;
    /**
     * Read by the download loop after each read; volatile so a change made on another thread is
     * seen without locking.
     */
    public volatile boolean cancelled;
    /**
     * While true, the download loop waits on this instance's monitor with no timeout, so clearing
     * it must be followed by a notify on this instance or an interrupt of the download thread.
     */
    public volatile boolean paused;
    /**
     * Byte offset where the next createContentFile call seeks and resumes writing; it survives
     * between calls and is set back to 0 once the expected size is reached or a cancel deletes the
     * file.
     */
    public long downloadedSize;
    /**
     * Copied from the server response on each call; it decides whether download storage is
     * unlocked and whether the file is pre-filled.
     */
    public boolean previewLink;
    /** Failed attempts in a row; a pause starts the count again. */
    public int mConsecutiveAttempts;
    public final DataStorage dataStorage;
    public final DvtConfigurable configurable;
    public final FileOutputStreamFactory fileOutputStreamFactory;
    public final RandomAccessFileFactory randomAccessFileFactory;
    public final Storage storage;

    public volatile boolean saving;
    /** Set while the download controller holds the transfer paused (pauseDownload until resumeDownload). */
    public volatile boolean mIsDownFileCtlPaused;
    /** Reset with the other transfer state when a download task starts. */
    public long mTimestamp;
    public volatile boolean mIsStopped;

    @Inject
    public LocalFileManagerImpl(final Build build, final Log log, final DataStorage dataStorage, final DvtConfigurable configurable,
            final FileOutputStreamFactory fileOutputStreamFactory, final RandomAccessFileFactory randomAccessFileFactory,
            final Storage storage) {
        // File space is pre-allocated only on releases older than 2.2.1
        allocateFileSpace = isReleaseOlderThan(android.os.Build.VERSION.RELEASE, "2.2.1");

        this.log = log;
        this.dataStorage = dataStorage;
        this.configurable = configurable;
        this.fileOutputStreamFactory = fileOutputStreamFactory;
        this.randomAccessFileFactory = randomAccessFileFactory;
        this.storage = storage;
    }


    /**
     * Compares dot-separated release strings part by part, and a missing part counts as 0. For
     * example "2.2" against "2.2.1" compares 2=2, 2=2, then 0<1 and returns true, while "4.0.3"
     * returns false at the first part because 4>2. Equal strings return false.
     */
    private static boolean isReleaseOlderThan(final String release, final String reference) {
        final String[] a = release.split("\\.");
        final String[] b = reference.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            final int x = i < a.length ? leadingNumber(a[i]) : 0;
            final int y = i < b.length ? leadingNumber(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static int leadingNumber(final String part) {
        // Removes everything from the first non-digit on, so "3-rc1" gives 3 and "rc" gives 0. A
        // digit run too long for an int makes parseInt throw.
        final String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** Clears the transfer state for a new download task: not paused, cancelled or stopped, no attempts. */
    public void resetTransferState() {
        // Each flag below is cleared, so any pause or cancel still set from the last task cannot
        // stop the new one.
        mTimestamp = 0L;
        mIsDownFileCtlPaused = false;
        cancelled = false;
        paused = false;
        mIsStopped = false;
        mConsecutiveAttempts = 0;
    }

    @Override
    public boolean isValidItem(final ItemQueryDto itemQueryDto) {
        // Progressive items are rejected. All other items are valid.
        return !itemQueryDto.getIsProgressive();
    }


    @Override
    public boolean isSameSize(final String parentPath, final long size, final String typeOfItem, final Uri itemHref) {
        // A path that cannot be resolved counts as a size mismatch, so this returns false rather
        // than throwing.
        Path path = resolvePath(parentPath, typeOfItem, itemHref);
        if (path == null) {
            return false;
        } else if (size == path.getSize()) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public Path resolvePath(final String parentPath, final String typeOfItem, final Uri itemHref) {
        // A null parent path skips both the direct file check and the storage lookup.
        if (parentPath == null) {
            // If there is no path defined, we don't bother to check the file existence, save the time!
            return null;
        }

        File file = new File(parentPath);

        // The direct hit returns the existing file's size and modification time, which isSameSize
        // compares.
        if (file.exists()) {
            return new Path(parentPath, Uri.fromFile(file), file.length(), file.lastModified());
        }

        String fileName = Path.retrieveFileNameFromPath(parentPath);
        if (fileName != null) {
            log.d(TAG, "fileExists: fileName=%s, typeOfItem=%s", fileName, typeOfItem);

            // The name gets its type extension before the lookup, so a stored file whose name
            // carries an extension can still be found from a bare name.
            String name = configurable.addExtensionIfMissing(fileName, typeOfItem);
            String localFilePath = dataStorage.findExistingFile(name, typeOfItem);
            if (localFilePath != null) {
                file = new File(localFilePath);
                return new Path(localFilePath, Uri.fromFile(file), file.length(), file.lastModified());
            }
        }
        return null;
    }

    /**
     * This method performs actual download and streaming content from server to local storage.
     *
     * @param transferStatus
     *            The status callback.
     * @param fileContentInfo
     *            The server response.
     * @param typeOfItem
     *            the content item type.
     * @param callback
     *            receives the transfer progress.
     * @param localFile:
     *            a file object that holds, after finishing the download, the path of the downloaded file
     * @return null in case the creation failed or the cancel action was triggered in the meantime.
     * @throws com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
     *             download exception
     * @throws FileNotFoundException
     *             if the file could not be found
     */
    @Override
    public Path createContentFile(final TransferStatus transferStatus, final FileContentInfo fileContentInfo,
            final String typeOfItem, final FileTask.Callback callback, final File[] localFile, final String id)
            throws DvtException, FileNotFoundException {

        FileOutputStream out = null;
        RandomAccessFile rndAccessFile = null;

        saving = true;

        log.d(TAG, "> saveFile(), this=%s, ALLOCATE_FILE_SPACE = %b", this, allocateFileSpace);

        // The cast throws ClassCastException if a status of another type is passed.
        if (this.transferStatus != transferStatus) {
            this.transferStatus = (DownloadTransferStatus) transferStatus;
        }

        previewLink = fileContentInfo.isPreviewLink();

        // A cancel that came before this call ends it before any file is generated or any stream
        // byte is read.
        if (cancelled) {
            log.d(TAG, "< saveFile(): null");
            return null;
        }

        final String filename = fileContentInfo.getFilename();
        File file = dataStorage.generateFile(filename, typeOfItem);
        // The caller's array receives the file even when it is null, so the caller always sees the
        // current target.
        localFile[0] = file;
        if (file == null) {
            log.d(TAG, "< saveFile(): null");
            return null;
        }
        final String localFilePath = file.getAbsolutePath();

        // For preview links stored outside the read/write phone storage, the download storage is
        // unlocked before writing.
        if (previewLink && !localFilePath.contains(storage.getPhoneFile(
                HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS).getAbsolutePath())) {
            // Unlock the download storage
            log.d("util.DataStorage", "unlockDownloadStorage(): storageLocked = %s", dataStorage.getStorageLocked());
            dataStorage.setStorageLocked(false);
        }

        // When the saved offset already equals the full content size, the file is reported
        // complete and returned without reading the stream.
        final Path existingPath = completeExistingDownload(fileContentInfo, callback, file);
        if (existingPath != null) {
            return existingPath;
        }
        final InputStream inputStream = fileContentInfo.getStream();
        long sum = 0;
        try {
            if (file.exists()) {
                log.d(TAG, "file already exists");
            } else {
                log.d(TAG, "file does not exist, creating a new one");
                file.createNewFile();
            }

            // The size announced by the server is the target for pre-filling, for progress totals
            // and for the completeness check after the loop.
            final long available = fileContentInfo.getContentType().getSize();
            log.d(TAG, "available = %d, getSum() = %d", available, downloadedSize);

            final byte[] buffer = new byte[32 * 1024];
            // Pre-filling happens only on the first attempt, when the offset is 0, and writes
            // whole buffers followed by one shorter tail. For available = 70,000 with the
            // 32,768-byte buffer it writes 32,768, 32,768, then 4,464 bytes.
            if (allocateFileSpace && previewLink && 0 == downloadedSize) {
                out = fileOutputStreamFactory.open(file);
                log.d(TAG, "filling the file with garbage");
                long length = 0;
                while (length < available) {
                    long length_to_write = available - length;
                    if (buffer.length <= length_to_write) {
                        out.write(buffer);
                        length_to_write = buffer.length;
                    } else {
                        out.write(buffer, 0, (int) length_to_write);
                    }
                    length += length_to_write;
                }
                out.close();
                out = null;
            }

            rndAccessFile = randomAccessFileFactory.openRandomAccessFile(file);
            int bytesRead;
            // Seeking to the saved offset lets a later call continue a partial file instead of
            // writing it again from the start.
            rndAccessFile.seek(downloadedSize);
            sum = downloadedSize;

            log.d(TAG, "entering 'while' loop");

            do {
                // Progress is reported before each read, so the callback also sees the starting
                // offset before any new data arrives.
                this.transferStatus.mTransferredSize = sum;
                this.transferStatus.mTotalSize = available;
                callback.onStatusChanged(this.transferStatus);
                try {
                    bytesRead = inputStream.read(buffer);
                } catch (IOException ex) {
                    log.e(TAG, "IOException: %s", ex);
                    throw ex;
                }

                // ------
                // pause action; an interrupt ends the waiting
                synchronized (this) {
                    while (paused) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }

                // On cancel the partial file is deleted and the local references are cleared,
                // which makes the method return null and sets the offset back to 0 below.
                if (cancelled) {
                    log.w(TAG, "cancelled");
                    // delete the incomplete file
                    rndAccessFile.close();
                    boolean deleted = file.delete();
                    log.d(TAG, "cancelled downloading file, delete result %b", deleted);
                    localFile[0] = null;
                    file = null;
                    rndAccessFile = null;
                    break;
                }
                // -----

                if (bytesRead == 0) {
                    log.d(TAG, "bytesRead==0, continuing loop");
                    continue;
                } else if (bytesRead < 0) {
                    log.d(TAG, "EOF(bytesRead==-1), breaking loop");
                    break;
                }
                rndAccessFile.write(buffer, 0, bytesRead);
                // The shared offset moves only after a successful write, so a failing read or
                // write leaves it at the last byte stored.
                downloadedSize += bytesRead;
                sum = downloadedSize;
            } while (true);
            log.d(TAG, "after 'while' loop");

            // A final report gives the callback the end state, including an incomplete or
            // cancelled transfer.
            this.transferStatus.mTransferredSize = sum;
            this.transferStatus.mTotalSize = available;
            callback.onStatusChanged(this.transferStatus);

            if (rndAccessFile != null)
                rndAccessFile.close();

            log.d(TAG, "after 'while' loop: available = %d, sum = %d", available, sum);

            // An incomplete transfer keeps the offset so the next call resumes, unless it was
            // cancelled and its file deleted. Reaching or passing the expected size resets it.
            if (available > downloadedSize) {
                downloadedSize = file != null ? sum : 0;
                log.d(TAG, "part of file is missing, available: %d, sum: %d", available, sum);
            } else {
                downloadedSize = 0;
                log.d(TAG, "sum 0 file downloaded successfully");
            }

        } catch (ConcurrentModificationException e) {
            log.e(TAG, "ConcurrentModificationException: %s", e.getMessage());
            throw new DvtException("ERROR_002_LCL_FILE", e.getMessage());
        } catch (SecurityException e) {
            log.e(TAG, "SecurityException: %s", e.getMessage());
            throw new DvtException("ERROR_002_LCL_FILE", e.getMessage());
        } catch (SocketTimeoutException e) {
            log.e(TAG, "SocketTimeoutException: %s", e.getMessage());
            throw new DvtException("ERROR_002_LCL_FILE", e.getMessage());
        } catch (IOException e) {
            log.e(TAG, "I/O Exception: %s", e.getMessage());
            throw new DvtException("ERROR_002_LCL_FILE", e.getMessage());
        } finally {
            // Whatever streams are still referenced are closed quietly, both on success and after
            // an exception.
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(out);
            log.d(TAG, "finally block, net stream closed");
            IOUtils.closeQuietly(rndAccessFile);
            log.d(TAG, "end of finally block");
        }

        if (file != null) {
            String absolutePath = file.getAbsolutePath();
            log.d(TAG, "< saveFile(): %s", absolutePath);
            // The returned path carries the file's actual length on disk, which may differ from
            // the announced size when the transfer was incomplete.
            return new Path(absolutePath, file.length());
        } else {
            log.d(TAG, "< saveFile(): null");
            return null;
        }
    }


    /**
     * Called by createContentFile after this.transferStatus has been assigned. For example, with
     * downloadedSize = 5000 and a content size of 5000, it reports 5000 of 5000, sets the offset
     * back to 0 and returns the path. An offset of 0 never matches, so a fresh download always
     * reads the stream.
     */
    public final Path completeExistingDownload(final FileContentInfo fileContentInfo, final FileTask.Callback callback,
            final File localFile) {
        if (localFile.exists()) {
            final long size = fileContentInfo.getContentType().getSize();
            if (0 != downloadedSize && downloadedSize == size) {
                transferStatus.mTransferredSize = size;
                transferStatus.mTotalSize = size;
                callback.onStatusChanged(transferStatus);
                downloadedSize = 0;
                final String absolutePath = localFile.getAbsolutePath();
                log.d(TAG, "< saveFile(): %s", absolutePath);
                return new Path(absolutePath);
            }
        }
        return null;
    }
}
