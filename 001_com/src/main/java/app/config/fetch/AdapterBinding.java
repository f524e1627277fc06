/*
 * Immutable pairing of a ConfigStore value with the raw JsonAdapter to use for it. Both fields are
 * set once in the constructor.
 */
package app.config.fetch;

import com.squareup.moshi.JsonAdapter;
import support.storage.ConfigStore;

public final class AdapterBinding {

    public final ConfigStore type;
    public final JsonAdapter adapter;

    public AdapterBinding(ConfigStore type, JsonAdapter adapter) {
        this.type = type;
        this.adapter = adapter;
    }
}
