/*
 * Wraps a JSON object so enrichers can set or append string fields by key before it is sent. node
 * returns a handle bound to one key. value replaces whatever that key held with a string, and add
 * appends to an array kept under the key. toJsonString renders the object after all edits.
 */
package com.mivilin.rescuesdk.internal.session.init;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class RequestContent {

    public interface Node {
        void value(String value);

        void add(String value);
    }

    private JsonObject json;

    public RequestContent(JsonObject json) {
        this.json = json;
    }

    public Node node(String key) {
        return new NodeImpl(this, key);
    }

    public String toJsonString() {
        return json.toString();
    }

    public static JsonObject getJson(final RequestContent self) {
        return self.json;
    }

    public static class NodeImpl implements Node {
        private RequestContent content;
        private String key;

        public NodeImpl(RequestContent requestContent, String key) {
            this.content = requestContent;
            this.key = key;
        }

        @Override
        public void value(String value) {
            JsonObject json = getJson(content);
            json.add(key, new JsonPrimitive(value));
        }

        @Override
        public void add(String value) {
            JsonArray array;
            JsonObject json = getJson(content);
            JsonElement existing = json.get(key);

            // A missing key starts a new array; an existing value must already be a JSON array, or
            // getAsJsonArray throws.
            if (existing == null) {
                array = new JsonArray();
            } else {
                array = existing.getAsJsonArray();
            }

            // A null value is stored as JSON null, so the entry still takes its place in the
            // array.
            if (value != null) {
                array.add(new JsonPrimitive(value));
            } else {
                array.add(JsonNull.INSTANCE);
            }

            // Writing the array back is needed only when it is new; for an existing array it puts
            // the same instance back under the key.
            json.add(key, array);
        }
    }
}
