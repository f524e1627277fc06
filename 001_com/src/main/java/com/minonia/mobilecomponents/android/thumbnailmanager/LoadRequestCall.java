/*
 * Runs one thumbnail cache request as a Callable task. call() waits until no equal request is in
 * the shared activeRequests set, then claims a slot. It runs loadValue for VALUE-mode requests and
 * always gives the slot back in a finally block. loadValue saves, looks up or deletes a file entry
 * through ThumbnailLocalFileDao, builds a JPEG from the local video when an IMAGE_FOR_VIDEO lookup
 * finds no image, and reports the outcome to the request's listener. request.refCount records
 * progress: 1 before waiting, 2 once the slot is held, 3 when an exception escapes, and 4 when the
 * finally block finds 3.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.bridato.syncdrive.android.model.thumbnails.Poolable;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.LoadRequest;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.ObjectArray;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.exception.ThumbnailException;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.inject.Inject;

@AutoFactory
public class LoadRequestCall implements Callable<LoadRequest> {
    static {
        EnumSet.of(ValueLoadRequest.ValueType.IMAGE, ValueLoadRequest.ValueType.VIDEO);
    }

    /**
     * Set shared by the calls given it, and also the monitor they wait and notify on; call()
     * touches it only inside synchronized (activeRequests).
     */
    public final Set<LoadRequest> activeRequests;
    public final ThumbnailLocalFileDao localFileDao;
    public final LocalThumbnailsFactory localThumbnailsFactory;
    public final Log log;
    /**
     * Prefixed as is to request.cachePath plus ".jpg" to form the path of a JPEG made from a
     * video, with no separator added in between.
     */
    public final String provider;
    public final LoadRequest request;
    public final ThreadUtils threadUtils;

    @Inject
    public LoadRequestCall(@Provided ThreadUtils threadUtils, @Provided LocalThumbnailsFactory localThumbnailsFactory, @Provided Log log, @Nullable ThumbnailLocalFileDao localFileDao, Set<LoadRequest> activeRequests, LoadRequest request, String provider) {
        this.threadUtils = threadUtils;
        this.localFileDao = localFileDao;
        this.localThumbnailsFactory = localThumbnailsFactory;
        this.log = log;
        this.activeRequests = activeRequests;
        this.request = request;
        this.provider = provider;
    }

    /**
     * Synchronized on this call object. The cast expects a ValueLoadRequest; a ClassCastException
     * from any other type is caught in call() and reported through onFailed.
     */
    public final synchronized void loadValue() {
        String result;
        ValueLoadRequest request = (ValueLoadRequest) this.request;
        String uuid = request.requestKey;
        ValueLoadRequest.ValueRequestMode valueRequestMode = request.valueRequestMode;
        ValueLoadRequest.ValueRequestMode saveMode = ValueLoadRequest.ValueRequestMode.SAVE;
        if (saveMode == valueRequestMode) {
            String filePath = request.path;
            long fileSize = request.fileSize;
            // The size on disk replaces request.fileSize when the path names an existing file. For
            // example, fileSize 0 and a 2048-byte file saves 2048, while an empty or missing path
            // keeps the requested size.
            if (!TextUtils.isEmpty(filePath)) {
                File f = new File(filePath);
                if (f.exists()) {
                    fileSize = f.length();
                }
            }
            this.localFileDao.saveFile(request.indexPrefix, uuid, fileSize, filePath);
            // The saved path itself is the result, so a null path still ends in onFailed after the
            // entry was saved.
            result = filePath;
        } else {
            ValueLoadRequest.ValueRequestMode getMode = ValueLoadRequest.ValueRequestMode.GET;
            if (getMode == valueRequestMode) {
                // Types other than IMAGE and IMAGE_FOR_VIDEO resolve with whatever prefix the
                // request already holds.
                if (ValueLoadRequest.ValueType.IMAGE != request.valueType && ValueLoadRequest.ValueType.IMAGE_FOR_VIDEO != request.valueType) {
                    result = this.localFileDao.resolvePath(request.indexPrefix, uuid).getPath();
                } else {
                    if (ValueLoadRequest.ImageValueCheckType.PREVIEW_PATH_ONLY == request.checkType) {
                        // usePreviewPrefix and useImagePrefix change indexPrefix on the request
                        // itself. The prefix chosen here is therefore also the one a video-made
                        // JPEG is saved under below.
                        request.usePreviewPrefix();
                        result = this.localFileDao.resolvePath(request.indexPrefix, uuid).getPath();
                    } else if (ValueLoadRequest.ImageValueCheckType.LOCAL_PATH_ONLY == request.checkType) {
                        request.useImagePrefix();
                        result = this.localFileDao.resolvePath(request.indexPrefix, uuid).getPath();
                        Log log = this.log;
                        ((LogImpl) log).debug(LoadRequest.class.getName(), "File path: %s", new Object[]{result});
                    } else {
                        // Tries the preview path first; an empty result switches the request to
                        // the image prefix and tries again there.
                        request.usePreviewPrefix();
                        result = this.localFileDao.resolvePath(request.indexPrefix, uuid).getPath();
                        if (TextUtils.isEmpty(result)) {
                            request.useImagePrefix();
                            result = this.localFileDao.resolvePath(request.indexPrefix, uuid).getPath();
                        }
                    }
                    // No image found: build a JPEG thumbnail from the local video
                    if (TextUtils.isEmpty(result) && ValueLoadRequest.ValueType.IMAGE_FOR_VIDEO == request.valueType) {
                        // Looks up the source video under the VIDEO prefix with the same key; an
                        // empty path skips decoding and leaves result empty.
                        String fileIdForMimeType = ValueLoadRequest.indexPrefixFor(ValueLoadRequest.ValueType.VIDEO);
                        result = this.localFileDao.resolvePath(fileIdForMimeType, uuid).getPath();
                        if (!TextUtils.isEmpty(result)) {
                            Bitmap bmp = this.localThumbnailsFactory.createVideoThumbnail2(result);
                            if (bmp != null) {
                                FileOutputStream outputStream = null;
                                File file = new File(this.provider + request.cachePath + ".jpg");
                                try {
                                    outputStream = new FileOutputStream(file);
                                    // Quality 100. A false return is turned into an IOException so
                                    // the catch below deletes the partial file.
                                    boolean compressOk = bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                    if (!compressOk) {
                                        throw new IOException();
                                    }
                                    outputStream.close();
                                    result = file.getAbsolutePath();
                                    // Recorded under the same prefix and key used by the lookups
                                    // above.
                                    this.localFileDao.saveFile(request.indexPrefix, request.requestKey, file.length(), result);
                                } catch (IOException e) {
                                    // Closes the stream before deleting the file; the null result
                                    // then leads to onFailed.
                                    IOUtils.closeQuietly(outputStream);
                                    file.delete();
                                    result = null;
                                } finally {
                                    IOUtils.closeQuietly(outputStream);
                                }
                            } else {
                                result = null;
                            }
                        }
                    }
                }
            } else {
                // Any mode other than SAVE or GET deletes the entry and leaves result null, which
                // the dispatch below reports through onFailed.
                this.localFileDao.delete(request.indexPrefix, uuid);
                result = null;
            }
        }
        // Only null counts as failure, so an empty path string is still passed to onLoaded.
        if (result != null && this.request.getListener() != null) {
            this.request.getListener().onLoaded(this.request, result);
        } else if (this.request.getListener() != null) {
            ThumbnailCacheManager.OnLoadResponseListener listener = this.request.getListener();
            LoadRequest loadRequest = this.request;
            ThumbnailException thumbnailException = new ThumbnailException();
            thumbnailException.setErrorCode("operation failed");
            listener.onFailed(loadRequest, thumbnailException);
        } else {
            ((LogImpl) this.log).warn("ContentValues", "load value, listener is null", new Object[0]);
        }
    }

    /**
     * Moves refCount from 3 to 4 and leaves any other value alone, so a run that succeeded stays
     * at 2.
     */
    public final void markErrorHandled() {
        LoadRequest loadRequest = this.request;
        if (3 == loadRequest.refCount.get()) {
            loadRequest.refCount.set(4);
        }
    }

    /**
     * Undoes the useCount increment made in call() under the request's own lock, then calls
     * release() outside that lock.
     */
    public final void releasePoolable() {
        if (this.request instanceof ThumbnailCacheManagerImpl.PoolableLoadRequest) {
            synchronized (this.request) {
                ((ThumbnailCacheManagerImpl.PoolableLoadRequest) this.request).useCount.decrementAndGet();
            }
            ((ThumbnailCacheManagerImpl.PoolableLoadRequest) this.request).release();
        }
    }

    @Override // java.util.concurrent.Callable
    public final LoadRequest call() {
        // If the wait below is interrupted, the request is returned with refCount still 1 and
        // never enters the set.
        this.request.refCount.set(1);
        synchronized (this.activeRequests) {
            // A while loop rather than an if, because notifyAll wakes every waiter and another
            // waiter may claim the equal request first.
            while (this.activeRequests.contains(this.request)) {
                try {
                    // wait() gives up the monitor so the running call can enter its finally block
                    // and remove the request.
                    this.activeRequests.wait();
                } catch (InterruptedException exc) {
                    Log log = this.log;
                    LoadRequest loadRequest = this.request;
                    ((LogImpl) log).debug("ContentValues", "interrupted: %s, requestReference: %s", new Object[]{exc, loadRequest});
                    LoadRequest current = this.request;
                    if (current instanceof Poolable) {
                        ((ThumbnailCacheManagerImpl.PoolableLoadRequest) current).release();
                    }
                    this.threadUtils.getClass();
                    // Catching InterruptedException clears the thread's flag; setting it again
                    // lets the executor and caller see the interruption.
                    Thread.currentThread().interrupt();
                    return current;
                }
            }
            this.activeRequests.add(this.request);
        }
        this.request.refCount.set(2);
        try {
            LoadRequest loadRequest = this.request;
            if (loadRequest instanceof Poolable) {
                ((ThumbnailCacheManagerImpl.PoolableLoadRequest) loadRequest).useCount.incrementAndGet();
            }
            // Requests in any other mode do no work here but still pass through the finally block.
            if (ThumbnailCacheManagerImpl.RequestMode.VALUE == this.request.getRequestMode()) {
                loadValue();
            }
        } catch (Throwable throwable) {
            Log log = this.log;
            Object[] args = new Object[2];
            LoadRequest failedRequest = this.request;
            args[0] = failedRequest.key;
            args[1] = failedRequest;
            ((LogImpl) log).error("ContentValues", "error handling requestReference.key: %s, %s", throwable, args);
            ThumbnailCacheManager.OnLoadResponseListener listener = this.request.getListener();
            if (listener != null) {
                // The listener receives the original throwable, unlike the ThumbnailException that
                // loadValue creates for a null result.
                listener.onFailed(this.request, throwable);
            }
            this.request.refCount.set(3);
        } finally {
            // For example, while A runs, B waits on an equal request. A's finally block removes
            // the request and calls notifyAll, and B rechecks, finds it gone and adds its own.
            synchronized (this.activeRequests) {
                removeActiveRequest();
                this.activeRequests.notifyAll();
                markErrorHandled();
                releasePoolable();
            }
        }
        return this.request;
    }

    /**
     * Set.remove returns false when the request is absent; the set is left as it was and only a
     * warning with the set size is logged.
     */
    public final void removeActiveRequest() {
        if (!this.activeRequests.remove(this.request)) {
            Log log = this.log;
            LoadRequest loadRequest = this.request;
            Set<LoadRequest> set = this.activeRequests;
            set.toArray();
            ((LogImpl) log).warn("ContentValues", "requestReference is not remove! %s, mActiveRequests.size: %d, remains: %s", new Object[]{loadRequest, Integer.valueOf(set.size()), new ObjectArray<>(0)});
        }
    }
}
