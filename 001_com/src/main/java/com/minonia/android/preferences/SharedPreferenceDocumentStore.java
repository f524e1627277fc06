/*
 * Wraps one named SharedPreferences file and an editor opened on it, and is made only through
 * create(). It also holds a Gson adapter that turns a HashBiMap into JSON and back by way of a
 * plain HashMap. A static check rejects empty keys.
 */
package com.minonia.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.common.collect.HashBiMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SharedPreferenceDocumentStore {
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;

    // Registers the HashBiMap adapter on a builder; the built Gson instance is not kept.
    static {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(HashBiMap.class, new HashBiMapAdapter());
        builder.create();
    }

    /**
     * The adapter's own Gson has no adapters registered, so it writes and reads the HashMap copy
     * as an ordinary map.
     */
    public static class HashBiMapAdapter implements JsonDeserializer<HashBiMap>, JsonSerializer<HashBiMap> {

        public final Gson gson = new Gson();

        @Override // com.google.gson.JsonDeserializer
        public HashBiMap deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            // The JSON is read into a raw HashMap, so Gson picks the value types itself. For
            // example, {"a":1} comes back with the value 1.0 as a Double.
            TypeToken token = TypeToken.get(HashMap.class);
            Object parsed = jsonElement == null ? null : this.gson.fromJson(new JsonTreeReader(jsonElement), token);
            Map map = (HashMap) Primitives.wrap(HashMap.class).cast(parsed);
            HashBiMap biMap = HashBiMap.create(map.size());
            // Guava's HashBiMap rejects a value that is already present under another key. So
            // {"a":1,"b":1} throws IllegalArgumentException here.
            biMap.putAll(map);
            return biMap;
        }

        @Override // com.google.gson.JsonSerializer
        public JsonElement serialize(HashBiMap biMap, Type type, JsonSerializationContext jsonSerializationContext) {
            // The bimap is copied into a HashMap so the plain Gson serializes it as a normal JSON
            // object, such as {"a":1}.
            HashMap map = new HashMap<>(biMap);
            Class mapClass = map.getClass();
            JsonTreeWriter writer = new JsonTreeWriter();
            this.gson.toJson(map, mapClass, writer);
            return writer.get();
        }
    }

    /**
     * A zero-length key throws IllegalArgumentException. The caller must pass a non-null key,
     * because isEmpty() is called on it directly.
     */
    public static void checkKey(String key) {
        if (key.isEmpty()) {
            throw new IllegalArgumentException("Key cannot be empty or null. Please check the data");
        }
    }

    public static SharedPreferenceDocumentStore create(Context context, String name) {
        // TextUtils.isEmpty is true for both null and "", so either name falls through to the
        // IllegalStateException.
        if (!TextUtils.isEmpty(name)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            SharedPreferenceDocumentStore sharedPreferenceDocumentStore = new SharedPreferenceDocumentStore();
            sharedPreferenceDocumentStore.preferences = sharedPreferences;
            // One editor is opened at creation and kept for all writes. Its changes stay pending
            // until commit() or apply() is called on it.
            sharedPreferenceDocumentStore.editor = sharedPreferences.edit();
            return sharedPreferenceDocumentStore;
        }
        throw new IllegalStateException("The preference Name cannot be null or empty");
    }
}
