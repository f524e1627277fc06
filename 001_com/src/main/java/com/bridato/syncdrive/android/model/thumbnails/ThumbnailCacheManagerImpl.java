package com.bridato.syncdrive.android.model.thumbnails;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.ObjectPoolFactory;
import com.bridato.syncdrive.android.model.util.PictureHelper;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * Runs thumbnail value load requests on a fixed-size pool of low-priority daemon threads and keeps
 * each request's future so it can be cancelled. It also wires the shared log into the static
 * request pools.
 */
public class ThumbnailCacheManagerImpl implements ThumbnailCacheManager {

    public static final String TAG = ThumbnailCacheManager.class.getSimpleName();

    public final PictureHelper pictureHelper;

    public final ExecutorService executor;

    public final ObjectPoolFactory<byte[]> bitmapPool;

    public final Log log;

    public final ArrayList<RequestParams> requestParamsList = new ArrayList<>();

    public final Set<LoadRequest> loadRequests = new HashSet<>();

    /**
     * fc and cacheDir are static and are overwritten by every construction. ValueLoadRequest reads
     * both, so a manager must be constructed before any ValueLoadRequest is created.
     */
    public static FileContentMapper fc;

    public static String cacheDir;

    public final LoadRequestCallFactory callFactory;

    @Inject
    public ThumbnailCacheManagerImpl(Log log, DeviceProperties devProp, ThumbnailCachingConfig config,
                                     DataStorage dataStorage, PictureHelper pictureHelper, FileContentMapper fc,
                                     LooperUtils looperUtils, LoadRequestCallFactory callFactory) {

        this.callFactory = callFactory;
        this.log = log;
        // The next line lets even core threads time out, so after 60 idle seconds the pool holds
        // no threads. The cast relies on createExecutor returning a ThreadPoolExecutor.
        this.executor = createExecutor(config.getThreadCount());
        ((ThreadPoolExecutor) this.executor).allowCoreThreadTimeOut(true);
        new Handler(looperUtils.getMainLooper());
        final int cacheSize = config.getCacheSize();
        log.debug(TAG, "cacheSize: %d", cacheSize);
        ThumbnailCacheManagerImpl.fc = fc;
        cacheDir = dataStorage.getCacheDir();
        this.pictureHelper = pictureHelper;
        bitmapPool = new ObjectPoolFactory<>("BmpTemp");
        bitmapPool.setLog(log);
        // These pools are class-wide, so the log of the most recently constructed manager is the
        // one they use.
        ContactLoadRequest.contactPool.setLog(log);
        CloudLoadRequest.cloudPool.setLog(log);
        LocalLoadRequest.localPool.setLog(log);

        bitmapPool.setMaxPoolSize(6);
        devProp.init();
    }

    /**
     * Core and maximum sizes are equal and the queue is unbounded, so the pool never grows past
     * threadCount and extra work waits in the queue. A submit is therefore rejected only after
     * shutdown, and the handler then runs the task on the caller's thread.
     */
    public ThreadPoolExecutor createExecutor(int threadCount) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threadCount, threadCount, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new ImageThreadFactory());
        executor.setRejectedExecutionHandler(new LoadRequestRejectedExecutedHandler());
        return executor;
    }

    @Override
    public void submitRequest(ThumbnailCacheManager.LoadRequest request) {
        // Any request that is not a ThumbnailCacheManagerImpl.LoadRequest fails here with
        // ClassCastException, before validation. A null request passes the cast and is rejected by
        // validateRequest.
        final ThumbnailCacheManagerImpl.LoadRequest loadRequest =
                (ThumbnailCacheManagerImpl.LoadRequest) request;

        validateRequest(loadRequest);

        if (!(request instanceof ValueLoadRequest)) {
            throw new IllegalArgumentException("only ValueLoadRequest is allowed");
        }

        loadRequest.timestamp = System.currentTimeMillis();

        // Drop finished or cancelled requests, every time a request is submitted, in an O(N) way
        for (int i = 0; i < requestParamsList.size(); i++) {
            RequestParams r = requestParamsList.get(i);
            if (r != null) {
                Future<LoadRequest> future = r.future;
                if (future != null && (future.isDone() || future.isCancelled())) {
                    // Stepping i back makes the element that shifted into slot i get checked next.
                    // Without it, the entry after each removal would be skipped.
                    requestParamsList.remove(i--);
                }
            }
        }

        // Once setEnabled has run, the executor stays shut down, so every later request is only
        // logged and never runs.
        if (!executor.isShutdown()) {
            RequestParams params = new RequestParams(loadRequest.cachePath, executor.
                    submit(callFactory.create(loadRequest.getFileDao(),
                            loadRequests, loadRequest, cacheDir)));
            requestParamsList.add(params);
        } else {
            log.warn(TAG, "service already shutdown");
        }
    }

    /**
     * Throws IllegalArgumentException for a null request, a null key or an empty key.
     */
    public void validateRequest(LoadRequest request) {
        if (request == null || request.getKey() == null || TextUtils.isEmpty(request.getKey())) {
            throw new IllegalArgumentException("null or empty request");
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        for (RequestParams params : requestParamsList) {
            if (params != null) {
                Future<LoadRequest> future = params.future;
                if (future != null) {
                    future.cancel(true);
                }
            }
        }
        requestParamsList.clear();
        executor.shutdown();
        if (fc != null) {
            fc.clear();
        }
    }

    @Override
    public void clearRequests() {
        bitmapPool.clear();
        if (pictureHelper != null) {
            pictureHelper.clearCache();
        }
    }

    /**
     * Threads are named "CachingThread #1", "#2" and so on. They are daemons, so they do not keep
     * the process's JVM alive, and they run at the lowest priority.
     */
    public static class ImageThreadFactory implements ThreadFactory {

        public final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread thread = new Thread(r, "CachingThread #" + threadCount.getAndIncrement());
            thread.setDaemon(true);
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    }

    public class LoadRequestRejectedExecutedHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Run the rejected task on the calling thread
            try {
                // With submit(), the runnable is the executor's future task, and the caller blocks
                // until it finishes. Exceptions that escape run() are logged, not rethrown.
                r.run();
                log.debug(TAG, "RejectedTask is Restarted");
            } catch (Exception e) {
                log.error(TAG, "Failure to Restart the RejectedTask Error: "+e);
            }
        }
    }

    /**
     * Holds the future of a request submitted to the executor.
     *
     */
    public static class RequestParams {

        public final Future<LoadRequest> future;

        public RequestParams(String cachePath, Future<LoadRequest> future) {
            this.future = future;
        }
    }

    /**
     * Types of requests currently supported by the cache manager.
     *
     */
    public enum RequestMode {
        LOCAL_GALLERY, CLOUD_GALLERY, VALUE, CONTACT_LOOKUP
    }

    /**
     * Base class for all concrete implementations of the {@link LoadRequest} interface.
     *
     */
    public static abstract class LoadRequest
            implements ThumbnailCacheManager.LoadRequest {

        public String key;
        public String cachePath;
        public long timestamp;
        public WeakReference<OnLoadResponseListener> listener;
        public final AtomicInteger refCount = new AtomicInteger(0);
        public HashMap<String, Object> extras = new HashMap<>();

        // The listener is only weakly referenced; returns null once it has been collected.
        public OnLoadResponseListener getListener() {
            return listener != null ? listener.get() : null;
        }

        public AtomicInteger getRefCount() {
            return refCount;
        }

        /**
         * Subclasses must provide the correct {@link RequestMode}.
         */
        public abstract RequestMode getRequestMode();

        public void onResult(Object result) {
            // does nothing by default
        }

        /**
         * Two requests are considered equal if they have the same request key.
         *
         */
        @Override
        public boolean equals(Object o) {
            // o must be of this object's class or a subclass. Otherwise, or when key is null,
            // identity equality applies.
            if (getClass().isInstance(o) && key != null) {
                return key.equals(((LoadRequest) o).key);
            }
            return super.equals(o);
        }

        @Override
        public String getKey() {
            return key;
        }

        /**
         * Returns the hash code of the request key if set, or delegates to
         * the superclass hash code.
         *
         */
        @Override
        public int hashCode() {
            return key != null ? key.hashCode() : super.hashCode();
        }
    }

    /**
     * Base class for reference counted load requests that are returned to an object pool.
     *
     */
    public static abstract class PoolableLoadRequest
            extends LoadRequest implements Poolable {
        /**
         * explicitRefCount counts acquire/release pairs. recycle returns the object to its pool
         * only when the count is at or below zero.
         */
        public AtomicInteger explicitRefCount = new AtomicInteger(0);
        public volatile boolean isPooled = false;

        /**
         * Re-initialize the request.
         */
        public void reset() {
            key = null;
            cachePath = null;
            extras.clear();
            explicitRefCount.set(0);
            // After reset the object is marked pooled, so further recycle calls do nothing until
            // isPooled is cleared.
            refCount.set(5);
            isPooled = true;
        }

        /**
         * Mark the current object as in use.
         */
        public void acquire() {
            explicitRefCount.incrementAndGet();
        }

        /**
         * Drop one explicit reference to the current object.
         */
        public synchronized void release() {
            explicitRefCount.decrementAndGet();
        }

        /**
         * Returns the object to its pool if it has no explicit references and is not pooled yet.
         */
        @Override
        public synchronized void recycle() {
            // The check and returnToPool run under this object's monitor, and reset sets isPooled
            // inside it. Two concurrent recycle calls therefore cannot both return the object.
            if (explicitRefCount.get() <= 0 && !isPooled) {
                returnToPool();
            }
        }

        public abstract void returnToPool();

        @Override
        public String toString() {
            return "mIsPooled: "+isPooled+", mExplicitRefCount: "+explicitRefCount.get()
                    +", "+super.toString();
        }
    }

    /**
     * Extension of {@link PoolableLoadRequest} for image load requests.
     *
     */
    public static abstract class ImageLoadRequest
            extends PoolableLoadRequest implements ThumbnailCacheManager.ImageLoadRequest {

        /**
         * Re-initializes the request.
         */
        @Override
        public void reset() {
            super.reset();
        }
    }

    /**
     * The {@link LoadRequest} specific to local gallery load requests.
     */
    public static class LocalLoadRequest extends ImageLoadRequest {

        public static final ObjectPoolFactory<LocalLoadRequest> localPool = new ObjectPoolFactory<>("LocalLR");

        @Override
        public RequestMode getRequestMode() {
            return RequestMode.LOCAL_GALLERY;
        }

        @Override
        public void returnToPool() {
            // Resetting and releasing happen under the pool's lock, so the object is never visible
            // in the pool half-reset.
            synchronized (localPool) {
                reset();
                localPool.release(this);
            }
        }

        @Override
        public void reset() {
            super.reset();
        }

        @Override
        public LocalFileDao getFileDao() {
            return null;
        }
    }

    /**
     * The {@link LoadRequest} specific to cloud gallery load requests.
     */
    public static class CloudLoadRequest extends ImageLoadRequest {

        public static final ObjectPoolFactory<CloudLoadRequest> cloudPool = new ObjectPoolFactory<>("CloudLR");

        @Override
        public RequestMode getRequestMode() {
            return RequestMode.CLOUD_GALLERY;
        }

        @Override
        public void returnToPool() {
            synchronized (cloudPool) {
                reset();
                cloudPool.release(this);
            }
        }

        @Override
        public void reset() {
            super.reset();
        }

        @Override
        public LocalFileDao getFileDao() {
            return null;
        }
    }

    /**
     * {@link LoadRequest} identified by a value key, prefixed by an index prefix
     * that depends on the value type.
     */
    public static class ValueLoadRequest extends LoadRequest {

        /** The cache folder of a value type: its label, so images of videos share "image". */
        public static String getDirectory(ValueType valueType) {
            return valueType.label;
        }

        /**
         * Which paths a {@link ValueLoadRequest} checks for an image.
         */
        public enum ImageValueCheckType {
            LOCAL_PATH_ONLY, PREVIEW_PATH_ONLY, PREVIEW_THEN_LOCAL
        }

        /**
         * Type of value requested by a {@link ValueLoadRequest}
         */
        public enum ValueType {
            IMAGE("image"),
            SONG("song"),
            VIDEO("video"),
            DOCS("docs"),
            IMAGE_FOR_VIDEO("image"),
            OTHER("other");

            public final String label;

            ValueType(String label) {
                this.label = label;
            }

            @Override
            public String toString() {
                return label;
            }

            /**
             * Returns the appropriate ValueType for the given DescriptionItem object type.
             *
             * @param descriptionItem the item for which to determine the type
             * @return the targeted ValueType
             */
            public static ValueType fromItem(DescriptionItem descriptionItem) {
                ValueType type;

                if (descriptionItem instanceof DocumentDescriptionItem) {
                    type = ValueType.DOCS;
                } else if (descriptionItem instanceof SongDescriptionItem) {
                    type = ValueType.SONG;
                } else if (descriptionItem instanceof MovieDescriptionItem) {
                    type = ValueType.VIDEO;
                } else if (descriptionItem instanceof PictureDescriptionItem) {
                    type = ValueType.IMAGE;
                } else {
                    type = ValueType.OTHER;
                }

                return type;
            }
        }

        /**
         * Mode of a value request.
         */
        public enum ValueRequestMode {
            SAVE, GET, IGNORE
        }

        /**
         * Builds key from a type prefix plus the caller's key. For example, "abc" as IMAGE with no
         * path gives "value_index_prefix:image:abc". A path under cacheDir gives
         * "value_index_prefix:image:preview:abc". IMAGE_FOR_VIDEO shares IMAGE's prefixes because
         * both have the label "image". A null key throws NullPointerException, and so does a null
         * valueType, at the switch.
         */
        public ValueLoadRequest(String key, ValueType valueType, ValueRequestMode valueRequestMode,
                         String path, OnLoadResponseListener listener, LocalFileDao localFileDao) {
            this.localFileDao = localFileDao;
            if (key == null) {
                throw new NullPointerException("key must not be null");
            }
            switch (valueType) {
                case IMAGE_FOR_VIDEO:
                case IMAGE:
                    if (TextUtils.isEmpty(path)) {
                        indexPrefix = INDEX_PREFIX_IMAGE;
                    } else {
                        // A non-empty path needs cacheDir to be set. A path under the cache
                        // directory marks the request as a preview.
                        isPreview = path.startsWith(cacheDir);
                        if (!isPreview) {
                            indexPrefix = INDEX_PREFIX_IMAGE;
                        } else {
                            indexPrefix = INDEX_PREFIX_IMAGE_PREVIEW;
                        }
                    }
                    break;
                case SONG:
                    indexPrefix = INDEX_PREFIX_SONG;
                    break;
                case VIDEO:
                    indexPrefix = INDEX_PREFIX_VIDEO;
                    break;
                case DOCS:
                    indexPrefix = INDEX_PREFIX_DOCS;
                    break;
                case OTHER:
                    indexPrefix = INDEX_PREFIX_OTHER;
                    break;
                default:
                    throw new IllegalArgumentException("invalid valueType: " + valueType);
            }

            // requestKey keeps the unprefixed key so that useImagePrefix and usePreviewPrefix can
            // rebuild key later.
            requestKey = key;
            key = indexPrefix + requestKey;
            this.valueType = valueType;
            this.valueRequestMode = valueRequestMode;
            this.key = key;
            this.path = path;
            // cachePath is hashed from the prefixed key, so the image and preview entries for the
            // same requestKey map to different cache paths.
            cachePath = fc.computeHash(this.key);
            // The listener is held weakly, so a pending request does not keep it reachable.
            this.listener = new WeakReference<>(listener);
        }

        public String indexPrefix;
        public boolean isPreview;
        public String requestKey;
        public String path;
        public ValueType valueType;
        public ValueRequestMode valueRequestMode;
        public final LocalFileDao localFileDao;

        private static final String INDEX_PREFIX_IMAGE = "value_index_prefix:" +
                ValueType.IMAGE.toString() + ":";
        private static final String INDEX_PREFIX_IMAGE_PREVIEW = "value_index_prefix:" +
                ValueType.IMAGE.toString() + ":preview:";
        private static final String INDEX_PREFIX_SONG = "value_index_prefix:" +
                ValueType.SONG.toString() + ":";
        private static final String INDEX_PREFIX_VIDEO = "value_index_prefix:" +
                ValueType.VIDEO.toString() + ":";
        private static final String INDEX_PREFIX_DOCS = "value_index_prefix:" +
                ValueType.DOCS.toString() + ":";
        private static final String INDEX_PREFIX_OTHER = "value_index_prefix:" +
                ValueType.OTHER.toString() + ":";

        /**
         * Uses the enum's label, so IMAGE_FOR_VIDEO gives the same prefix as IMAGE. It never
         * returns the preview prefix.
         */
        public static String indexPrefixFor(ValueType vt) {
            return "value_index_prefix:" + vt + ":";
        }

        /**
         * By default a request checks the preview path first, then the local path.
         */
        public ImageValueCheckType checkType = ImageValueCheckType.PREVIEW_THEN_LOCAL;

        @Override
        public RequestMode getRequestMode() {
            return RequestMode.VALUE;
        }

        public ImageValueCheckType getCheckType() {
            return checkType;
        }

        public String getRequestKey() {
            return requestKey;
        }

        public String getPath() {
            return path;
        }

        public String getIndexPrefix() {
            return indexPrefix;
        }

        public ValueType getValueType() {
            return valueType;
        }

        public ValueRequestMode getValueRequestMode() {
            return valueRequestMode;
        }

        /**
         * Rewrites key and cachePath but leaves isPreview unchanged. Call it only while the
         * request is not held in a hash-based set.
         */
        public void useImagePrefix() {
            indexPrefix = INDEX_PREFIX_IMAGE;
            key = indexPrefix + requestKey;
            cachePath = fc.computeHash(key);
        }

        /**
         * Same rules as useImagePrefix: key and cachePath change, isPreview does not.
         */
        public void usePreviewPrefix() {
            indexPrefix = INDEX_PREFIX_IMAGE_PREVIEW;
            key = indexPrefix + requestKey;
            cachePath = fc.computeHash(key);
        }

        public void setCheckType(ImageValueCheckType checkType) {
            this.checkType = checkType;
        }

        @Override
        public LocalFileDao getFileDao() {
            return localFileDao;
        }
    }

    /**
     * Contact lookup request. An extension of {@link PoolableLoadRequest}.
     *
     */
    public static class ContactLoadRequest extends PoolableLoadRequest {

        public static final ObjectPoolFactory<ContactLoadRequest> contactPool = new ObjectPoolFactory<>("ContactLR");

        @Override
        public RequestMode getRequestMode() {
            return RequestMode.CONTACT_LOOKUP;
        }

        @Override
        public void returnToPool() {
            synchronized (contactPool) {
                reset();
                contactPool.release(this);
            }
        }

        @Override
        public void reset() {
            super.reset();
        }

        @Override
        public LocalFileDao getFileDao() {
            return null;
        }

        static {
            // Runs once, when the class is initialized, so the cap applies before any contact
            // request is pooled.
            contactPool.setMaxPoolSize(10);
        }
    }
}
