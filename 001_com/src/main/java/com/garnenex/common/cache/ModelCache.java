/*
 * Caches deserialized objects under string keys in two tiers: an in-memory map in front of JSON
 * files in a model_cache folder of the app cache directory. load answers from memory when the held
 * object has exactly the requested class; otherwise it reads the key's file with Jackson and keeps
 * the result in memory. store writes both tiers and evict clears both, and every method that
 * touches the map or the shared CRC32 is synchronized on the cache instance. loadAsync and
 * storeAsync run the same calls in background tasks that hold most inputs weakly and call back
 * from doInBackground.
 */
package com.garnenex.common.cache;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ParallelAsyncTask;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.zip.CRC32;

public class ModelCache {
    /**
     * Raw map from key to the last loaded or stored object; entries leave it only through evict.
     */
    public final HashMap memoryCache = new HashMap();
    public final File directory;
    public CRC32 checksum;
    public ObjectMapper mapper;

    public static ModelCache instance;

    public ModelCache(Context context) {
        directory = new File(context.getApplicationContext().getCacheDir(), "model_cache");
    }

    public static ModelCache getInstance(Context context) {
        if (instance == null) {
            instance = new ModelCache(context);
        }
        return instance;
    }

    // The cache file is named after the CRC32 of the key
    public final synchronized File fileFor(String key) {
        File directory = this.directory;
        if (!directory.exists()) {
            // mkdir creates only the last level, relying on the app cache directory already
            // existing.
            directory.mkdir();
        }
        if (checksum == null) {
            checksum = new CRC32();
        } else {
            // The CRC32 object is reused across calls, so it must be reset or the previous key's
            // bytes would feed into this checksum.
            checksum.reset();
        }
        checksum.update(key.getBytes());
        // Formats the 32-bit checksum as eight uppercase hex digits, for example a value of 0x1A2B
        // becomes 00001A2B; two keys with the same checksum share one file.
        return new File(directory, String.format("%08X", checksum.getValue()));
    }

    public final ObjectMapper getMapper() {
        if (mapper == null) {
            mapper = new ObjectMapper();
            // Only fields, of any access, are read and written; getters, setters and creators are
            // ignored, so renaming a field changes the JSON and older files no longer map onto it.
            mapper.setVisibilityChecker(mapper.getSerializationConfig().getDefaultVisibilityChecker()
                    .withFieldVisibility(JsonAutoDetect.Visibility.ANY)
                    .withGetterVisibility(JsonAutoDetect.Visibility.NONE)
                    .withSetterVisibility(JsonAutoDetect.Visibility.NONE)
                    .withCreatorVisibility(JsonAutoDetect.Visibility.NONE));
        }
        return mapper;
    }

    public synchronized boolean evict(String key) {
        memoryCache.remove(key);
        // The memory entry is dropped even when no file exists, in which case delete returns
        // false.
        return fileFor(key).delete();
    }

    public synchronized <T> boolean has(String key, Class<T> type) {
        return memoryCache.get(key) != null &&
               memoryCache.get(key).getClass() ==  type;
    }

    public synchronized <T> T load(String key, Class<T> type) {
        try {
            if (!has(key, type)) {
                File file = fileFor(key);
                if (!file.exists()) {
                    return null;
                }
                memoryCache.put(key, getMapper().readValue(file, type));
            }
            return (T) memoryCache.get(key);
        } catch (IOException | ClassCastException ex) {
            // Read or parse failures are reported and turn into a null result, the same as a
            // missing entry.
            BugTracker.report("Error loading data from cache", ex);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T> AsyncTask<Void,Void,T> loadAsync(String key, Class<T> type, Callback<T> callback) {
        return new LoadTask<>(this, key, type, callback).executeInParallel();
    }

    public synchronized boolean store(String key, Object value) {
        try {
            // The map is updated before the write, so if writing fails the method returns false
            // while memory already holds the new value.
            memoryCache.put(key, value);
            File file = fileFor(key);
            getMapper().writeValue(file, value);
            return true;
        } catch (IOException ex) {
            BugTracker.report("Error storing data in cache", ex);
            return false;
        }
    }

    public AsyncTask<Void,Void,Boolean> storeAsync(String key, Object value, Callback<Boolean> callback) {
        return new StoreTask(key, callback, this, value).executeInParallel();
    }

    /**
     * The value is held strongly and all other inputs weakly. If any weak input has been collected
     * before the task runs, it returns false without storing or calling back.
     */
    public static class StoreTask extends ParallelAsyncTask<Void,Void,Boolean> {

        public final WeakReference<String> keyRef;
        public final WeakReference<Callback<Boolean>> callbackRef;
        public final WeakReference<ModelCache> cacheRef;
        private final Object value;

        public StoreTask(String key, Callback<Boolean> callback, ModelCache cache, Object value) {
            keyRef = new WeakReference<>(key);
            callbackRef = new WeakReference<>(callback);
            cacheRef = new WeakReference<>(cache);
            this.value = value;
        }

        @Override
        public final Boolean doInBackground(Void... voids) {
            String key = keyRef.get();
            ModelCache cache = this.cacheRef.get();
            Object data = this.value;
            if (key == null || cache == null || data == null) {
                return false;
            }

            // The callback is fetched only after storing, so one collected meanwhile is skipped
            // while the result is still returned.
            boolean res = cache.store(key, data);
            Callback<Boolean> callback = this.callbackRef.get();
            if (callback != null) {
                callback.complete(res);
            }
            return res;
        }
    }

    public static class LoadTask<T> extends ParallelAsyncTask<Void, Void, T> {

        public final WeakReference<String> keyRef;
        public final WeakReference<Callback> callbackRef;
        public final WeakReference<ModelCache> cacheRef;
        public final WeakReference<Class<T>> classRef;

        @SuppressWarnings("unchecked")
        public LoadTask(ModelCache cache, String key, Class<T> type, Callback callback) {
            keyRef = new WeakReference(key);
            callbackRef = new WeakReference(callback);
            cacheRef = new WeakReference(cache);
            classRef = new WeakReference(type);
        }

        @Override
        public final T doInBackground(Void... voids) {
            String key = keyRef.get();
            ModelCache cache = this.cacheRef.get();
            Class<T> type = this.classRef.get();
            if (key == null || cache == null || type == null) {
                // An input collected before the task runs ends it with null and no callback.
                return null;
            }

            T res = cache.load(key, type);
            Callback<T> callback = this.callbackRef.get();
            if (callback != null) {
                // The callback also receives null when the key has no entry or loading failed.
                callback.complete(res);
            }
            return res;
        }
    }
}
