/*
 * Runs one thumbnail-cache load request on a worker as a Callable and reports the outcome through
 * the request's listener. call() serialises equal requests on the shared activeRequests set: it
 * waits on the set's monitor while an equal request is present, registers its own request, runs
 * the work, then removes it and wakes waiters. The request's ref count is stepped through 1, 2, 3
 * or 4 to mark progress and failure. For VALUE requests, loadValue saves, looks up or deletes an
 * entry in LocalFileDao. An image lookup prefers the preview path, falls back to the local image,
 * and for video thumbnails can render a JPEG from the cached video. Poolable requests are acquired
 * before the work and released and recycled afterwards.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.local.LocalThumbnailsFactory;
import com.bridato.syncdrive.android.network.model.util.ObjectArray;
import com.minonia.android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import com.minonia.android.util.IOUtils;

public class LoadRequestCall implements Callable<ThumbnailCacheManagerImpl.LoadRequest> {
    public final ThumbnailCacheManagerImpl.LoadRequest request;
    public final LocalFileDao localFileDao;
    public final Set<ThumbnailCacheManagerImpl.LoadRequest> activeRequests;
    public final Log log;
    public final LocalThumbnailsFactory localThumbnailsFactory;
    public final String cacheRootPath;
    public final com.minonia.mockable.java.lang.ThreadUtils threadUtils;

    @Inject
    public LoadRequestCall(com.minonia.mockable.java.lang.ThreadUtils threadUtils, LocalThumbnailsFactory localThumbnailsFactory, Log log, LocalFileDao localFileDao, Set<ThumbnailCacheManagerImpl.LoadRequest> activeRequests, ThumbnailCacheManagerImpl.LoadRequest request, String cacheRootPath) {
        this.threadUtils = threadUtils;
        this.localFileDao = localFileDao;
        this.localThumbnailsFactory = localThumbnailsFactory;
        this.log = log;
        this.activeRequests = activeRequests;
        this.request = request;
        this.cacheRootPath = cacheRootPath;
    }

    static {
        EnumSet.of(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO);
    }

    /**
     * Synchronized on this call object, not on activeRequests, so it does not block the waiting
     * done in call(). fileName stays null on any path that resolves nothing, and a null fileName
     * ends in onFailed.
     */
    public final synchronized void loadValue() {
        String fileName = null;
        final ThumbnailCacheManagerImpl.ValueLoadRequest valueLoadRequest = (ThumbnailCacheManagerImpl.ValueLoadRequest) request;
        final String requestKey = valueLoadRequest.getRequestKey();
        if (ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE == valueLoadRequest.getValueRequestMode()) {
            fileName = ((ThumbnailCacheManagerImpl.ValueLoadRequest) request).getPath();
            // A missing or empty path records the size the request was given (0 when none was).
            localFileDao.saveFile(valueLoadRequest.getIndexPrefix(), requestKey, getFileSize(fileName, valueLoadRequest.fileSize), fileName);
        } else if (ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.GET == valueLoadRequest.getValueRequestMode()) {
            if (ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE == valueLoadRequest.getValueType() || ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE_FOR_VIDEO == valueLoadRequest.getValueType()) {
                if (ThumbnailCacheManagerImpl.ValueLoadRequest.ImageValueCheckType.PREVIEW_PATH_ONLY == valueLoadRequest.getCheckType()) {
                    // The prefix is switched on the request before resolvePath reads
                    // getIndexPrefix(), so the lookup uses the preview index.
                    valueLoadRequest.usePreviewPrefix();
                    fileName = localFileDao.resolvePath(valueLoadRequest.getIndexPrefix(), requestKey).getPath();
                } else if (ThumbnailCacheManagerImpl.ValueLoadRequest.ImageValueCheckType.LOCAL_PATH_ONLY == valueLoadRequest.getCheckType()) {
                    valueLoadRequest.useImagePrefix();
                    fileName = localFileDao.resolvePath(valueLoadRequest.getIndexPrefix(), requestKey).getPath();
                    log.debug(ThumbnailCacheManagerImpl.LoadRequest.class.getName(), "File path: %s", fileName);
                } else {
                    // Prefer the preview, fall back to the local image
                    valueLoadRequest.usePreviewPrefix();
                    fileName = localFileDao.resolvePath(valueLoadRequest.getIndexPrefix(), requestKey).getPath();
                    // The preview counts as missing when no path is recorded or when the recorded
                    // file is no longer on disk. Only then is the image index tried.
                    if (fileName == null || !new File(fileName).exists()) {
                        valueLoadRequest.useImagePrefix();
                        fileName = localFileDao.resolvePath(valueLoadRequest.getIndexPrefix(), requestKey).getPath();
                    }
                }
                // Rendering from video happens only for IMAGE_FOR_VIDEO, and only when neither
                // index gave a path. A plain IMAGE miss stays null.
                if (fileName == null && ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE_FOR_VIDEO == valueLoadRequest.getValueType()) {
                    // Build a JPEG thumbnail from the cached video
                    final String videoPath = localFileDao.resolvePath(ThumbnailCacheManagerImpl.ValueLoadRequest.indexPrefixFor(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO), requestKey).getPath();
                    if (videoPath != null) {
                        final Bitmap videoThumbnail2 = localThumbnailsFactory.createVideoThumbnail2(videoPath);
                        if (videoThumbnail2 != null) {
                            // Built by plain string concatenation, so cacheRootPath must end with
                            // a separator. For example, "/cache/" plus "a/b" gives
                            // "/cache/a/b.jpg".
                            final File file = new File(cacheRootPath + valueLoadRequest.cachePath + ".jpg");
                            FileOutputStream fileOutputStream = null;
                            try {
                                fileOutputStream = new FileOutputStream(file);
                                // Uses JPEG quality 100. A false return from compress is turned
                                // into an IOException so the catch below removes the partial file.
                                if (!videoThumbnail2.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                                    throw new IOException();
                                }
                                fileOutputStream.close();
                                fileName = file.getAbsolutePath();
                                // Recorded under the request's current index prefix, with the
                                // JPEG's actual byte length as the size.
                                localFileDao.saveFile(valueLoadRequest.getIndexPrefix(), valueLoadRequest.getRequestKey(), file.length(), fileName);
                            } catch (IOException ex) {
                                IOUtils.closeQuietly(fileOutputStream);
                                file.delete();
                                fileName = null;
                            } finally {
                                // Runs on both paths. Closing an already closed FileOutputStream
                                // has no effect.
                                IOUtils.closeQuietly(fileOutputStream);
                            }
                        }
                    }
                }
            }
            else {
                // Types other than the two image kinds are looked up directly, with no prefix
                // switching or fallback.
                fileName = localFileDao.resolvePath(valueLoadRequest.getIndexPrefix(), requestKey).getPath();
            }
        }
        else {
            localFileDao.delete(valueLoadRequest.getIndexPrefix(), requestKey);
        }
        // A listener sees exactly one callback: onLoaded with the path, or onFailed. Without a
        // listener the result is only logged.
        if (fileName != null && request.getListener() != null) {
            request.getListener().onLoaded(request, fileName);
        } else if (request.getListener() != null) {
            request.getListener().onFailed(request, new ModelException("operation failed"));
        } else {
            log.error("ContentValues", "load value, listener is null", new Object[0]);
        }
    }

    /**
     * Object.wait requires the caller to hold the activeRequests monitor; call() invokes it inside
     * synchronized (activeRequests).
     */
    public void await() throws InterruptedException {
        activeRequests.wait();
    }

    /**
     * Changes the ref count to 4 only when it is 3, the value set in call()'s catch. Successful
     * runs stay at 2.
     */
    public void markAborted() {
        if (3 == request.getRefCount().get()) {
            request.getRefCount().set(4);
        }
    }

    public void releaseRequest() {
        ((ThumbnailCacheManagerImpl.PoolableLoadRequest) request).release();
        ((ThumbnailCacheManagerImpl.PoolableLoadRequest) request).recycle();
    }

    /**
     * Only requests that are PoolableLoadRequest instances are released and recycled.
     */
    public void recycleIfPoolable() {
        if (request instanceof ThumbnailCacheManagerImpl.PoolableLoadRequest) {
            releaseRequest();
        }
    }

    /**
     * A missing entry is only logged with the set's remaining contents; execution continues.
     */
    public void removeActiveRequest() {
        if (!activeRequests.remove(request)) {
            log.error("ContentValues", "requestReference is not remove! %s, mActiveRequests.size: %d, remains: %s", request, activeRequests.size(), new ObjectArray(activeRequests.toArray()));
        }
    }

    /**
     * Uses the size of the file on disk when the path is non-empty and the file exists; otherwise
     * it returns n. For example, ("", 500) returns 500, an existing 2048-byte file returns 2048,
     * and a missing file returns 500.
     */
    public long getFileSize(String str, final long n) {
        long length = n;
        if (!TextUtils.isEmpty(str)) {
            final File fileFor = this.fileFor(str);
            length = n;
            if (fileFor.exists()) {
                length = fileFor.length();
            }
        }
        return length;
    }

    @Override
    public ThumbnailCacheManagerImpl.LoadRequest call() {
        // 1 marks the request as queued, before it may block on an equal request.
        request.getRefCount().set(1);
        synchronized (activeRequests) {
            // Wait until no equal request is being processed
            while (activeRequests.contains(request)) {
                try {
                    await();
                }
                catch (InterruptedException interruptedException) {
                    log.debug("ContentValues", "interrupted: %s, requestReference: %s", interruptedException, request);
                    if (request instanceof Poolable) {
                        ((Poolable) request).recycle();
                    }
                    threadUtils.currentThread().interrupt();
                    return request;
                }
            }
            // Adding inside the same lock as the contains check makes the check and the
            // registration a single step for all threads sharing the set.
            activeRequests.add(request);
        }
        // 2 marks the request as registered and running.
        request.getRefCount().set(2);
        try {
            if (request instanceof Poolable) {
                ((ThumbnailCacheManagerImpl.PoolableLoadRequest) request).acquire();
            }
            final ThumbnailCacheManagerImpl.RequestMode requestMode = request.getRequestMode();
            if (ThumbnailCacheManagerImpl.RequestMode.VALUE == requestMode) {
                loadValue();
            }
        }
        catch (Throwable t) {
            final ThumbnailCacheManager.OnLoadResponseListener listener = request.getListener();
            if (listener != null) {
                listener.onFailed(request, t);
            }
            log.error("ContentValues", "error handling requestReference.key: %s, %s", t, request.key, request);
            t.printStackTrace();
            request.getRefCount().set(3);
        }
        finally {
            // Order matters: the request is removed before notifyAll, so woken waiters find it
            // gone. The ref count is adjusted before the pooled request is recycled.
            synchronized (activeRequests) {
                this.removeActiveRequest();
                activeRequests.notifyAll();
                this.markAborted();
                this.recycleIfPoolable();
            }
        }
        return request;
    }

    @NonNull
    public File fileFor(final String s) {
        // getFileSize builds its File through this method rather than calling new File directly.
        return new File(s);
    }
}
