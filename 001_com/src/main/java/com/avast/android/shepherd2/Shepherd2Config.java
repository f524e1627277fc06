package com.avast.android.shepherd2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.avast.android.partner.common.proto.ShepherdPrefs;
import com.avast.android.shepherd2.internal.ConfigDownloadThread;
import com.avast.android.shepherd2.internal.ConfigDownloader;
import com.avast.android.utils.async.ThreadUtils;
import com.avast.android.utils.io.FileUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * Holds the current config as a JSON object, persists it to "shepherd2/shepherd2.config" in
 * app-private storage so later runs can start from it, and notifies registered listeners of
 * changes and errors.
 */
public class Shepherd2Config implements ConfigDownloader.ConfigDownloadListener {

    public static Shepherd2Config instance = null;

    public static ShepherdPrefs prefs;

    public final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Listeners are held weakly, and cleared entries are pruned during notification. The notify
     * methods iterate only while holding this list's lock, as a synchronized list requires.
     */
    public static final List<WeakReference<OnConfigChangedListener>> listeners = Collections.synchronizedList(new LinkedList<WeakReference<OnConfigChangedListener>>());
    public JsonObject config;
    public DataLayer dataLayer;

    /**
     * Create an instance of this class, load the config persisted by a previous run and register
     * this instance with the config downloader.
     *
     * @param context Any context, may be null.
     */
    public Shepherd2Config(Context context, OkHttpClient client) {
        // Read the config from a previous run, from file
        JsonObject config = null;
        // With a null context nothing is loaded and config stays null, so every getter returns its
        // default.
        if (context != null) {
            File dir = context.getDir("shepherd2", Context.MODE_PRIVATE);
            File file = new File(dir, "shepherd2.config");
            if (file.exists()) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = fis.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                    // Read as UTF-8, the same encoding updateConfig writes. Valid JSON that is not
                    // an object throws IllegalStateException, which is handled below.
                    config = JsonParser.parseString(new String(bos.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (IOException e) {
                    // On an I/O error the file is kept, so a later start can try it again.
                    LH.log.debugException(e, "Failed to load persisted config:" + e.getMessage());
                } catch (JsonSyntaxException | IllegalStateException e) {
                    LH.log.debugException(e, "Failed to load persisted config:" + e.getMessage());
                    // Content that does not parse is deleted, so the next start does not fail on
                    // it again.
                    FileUtils.deleteRecursive(file);
                }
            }
        }
        this.config = config;

        // Register for updates from the shared downloader thread
        ConfigDownloadThread downloadThread = ConfigDownloader.getInstance(context, client).downloader;
        // Registration is a single weak slot, so the most recently constructed instance replaces
        // any earlier one and is not kept alive by it.
        synchronized (downloadThread) {
            downloadThread.listenerRef = new WeakReference<>(this);
        }
    }

    /**
     * Returns a boolean value from the config, or the provided default value when the key is missing
     * or its value is not a boolean.
     *
     * @param module       module name
     * @param key          config key
     * @param defaultValue default value used whenever the config has no boolean value for the requested key
     * @return value of the key from the config
     */
    public final boolean getBoolean(String module, String key, boolean defaultValue) {
        // A null config, a missing module or a missing key all yield the default.
        if (config == null || !config.has(module) || !config.getAsJsonObject(module).has(key)) {
            return defaultValue;
        }
        try {
            JsonPrimitive primitive = config.getAsJsonObject(module).getAsJsonPrimitive(key);
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
        } catch (final IllegalArgumentException | ClassCastException e) {
            LH.log.warnException(e, "The field has different type than boolean");
        }
        return defaultValue;
    }

    /**
     * Convert json value into Java. Supports only primitives, array and object types.
     *
     * @param value json
     * @return see description above
     */
    public static Serializable toJavaValue(JsonElement value) {
        // Example: {"a":[1,true]} becomes a map of "a" to Object[]{1.0, Boolean.TRUE}.
        if (value instanceof JsonObject) {
            return toJavaMap(value.getAsJsonObject());
        } else if (value instanceof JsonArray) {
            List<JsonElement> elements = value.getAsJsonArray().asList();
            Object[] result = new Object[elements.size()];
            for (int i = 0; i < elements.size(); i++) {
                JsonElement element = elements.get(i);
                result[i] = toJavaValue(element);
            }
            return result;
        } else if (value instanceof JsonPrimitive) {
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return Boolean.valueOf(primitive.getAsBoolean());
            } else if (primitive.isString()) {
                return primitive.getAsString();
            } else if (primitive.isNumber()) {
                // Every number becomes a Double, so 3 reads back as 3.0, and integers above 2^53
                // lose precision.
                return Double.valueOf(primitive.getAsNumber().doubleValue());
            }
        }
        // JsonNull and any other element type map to null.
        return null;
    }

    /**
     * Convert json into Java map. Supports only primitives, array and object types. For other types
     * the value will be {@code null}.
     *
     * @param ret json object
     * @return pair-value associative array with true Java native values, or {@code null} for a {@code null} object
     */
    public static HashMap<String, Serializable> toJavaMap(JsonObject ret) {
        if (ret == null) {
            return null;
        }
        HashMap<String, Serializable> javaConfig = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : ret.entrySet()) {
            javaConfig.put(entry.getKey(), toJavaValue(entry.getValue()));
        }
        return javaConfig;
    }

    public final void notifyConfigChanged() {
        synchronized (listeners) {
            Iterator<WeakReference<OnConfigChangedListener>> it = listeners.iterator();
            while (it.hasNext()) {
                OnConfigChangedListener listener = it.next().get();
                if (listener == null) {
                    it.remove();
                } else {
                    // Called on the main thread, each listener runs on the cached pool. Otherwise
                    // it runs inline on the calling thread while the list lock is held.
                    Runnable task = () -> listener.onConfigChanged(this);
                    Handler mainHandler = ThreadUtils.mainHandler;
                    // Keep listeners off the main thread
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        executor.execute(task);
                    } else {
                        task.run();
                    }
                }
            }
        }
    }

    public final void notifyError(final Exception ex, final String message) {
        synchronized (listeners) {
            Iterator<WeakReference<OnConfigChangedListener>> it = listeners.iterator();
            while (it.hasNext()) {
                final OnConfigChangedListener listener = it.next().get();
                if (listener == null) {
                    it.remove();
                } else {
                    Runnable task = () -> listener.onError(ex, message);
                    Handler mainHandler = ThreadUtils.mainHandler;
                    // Keep listeners off the main thread
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        executor.execute(task);
                    } else {
                        task.run();
                    }
                }
            }
        }
    }

    public final void updateConfig(Context context, String jsonString) {
        // Parsing comes first, so a string that is not a JSON object throws before anything is
        // written, and the stored file only receives text that parsed.
        config = JsonParser.parseString(jsonString).getAsJsonObject();
        if (context != null && !TextUtils.isEmpty(jsonString)) {
            File dir = context.getDir("shepherd2", Context.MODE_PRIVATE);
            File file = new File(dir, "shepherd2.config");
            try {
                FileUtils.createParentDirectories(file);
                // false truncates the file, and closing the PrintWriter also closes this stream.
                FileOutputStream fos = new FileOutputStream(file, false);
                OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
                try (PrintWriter writer = new PrintWriter(osw)) {
                    writer.print(jsonString);
                }
            } catch (IOException e) {
                // A failed write is only logged; the in-memory config still changes and listeners
                // are still notified.
                LH.log.debugException(e, "Unable to store shepherd2 config file");
            }
        }
        if (dataLayer != null) {
            HashMap<String, Serializable> dataLayerMap = Shepherd2Config.toJavaMap(config);
            DataLayer layer = new DataLayer(Collections.unmodifiableMap(dataLayerMap));
            dataLayer = layer;
        }
        // Listeners are notified only after the new config is in place and the write has been
        // attempted.
        notifyConfigChanged();
    }

    /**
     * Listener to {@link com.avast.android.shepherd2.Shepherd2Config} events.
     */
    public interface OnConfigChangedListener {
        /**
         * Called after a new config has been applied.
         *
         * @param shepherdConfig Shepherd config instance
         */
        public void onConfigChanged(Shepherd2Config shepherdConfig);

        /**
         * Called when the config could not be retrieved.
         *
         * @param ex Exception (if there was any)
         * @param message Error message
         */
        public void onError(Exception ex, String message);
    }
}
