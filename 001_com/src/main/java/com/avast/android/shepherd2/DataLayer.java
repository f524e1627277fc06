package com.avast.android.shepherd2;

import java.io.Serializable;
import java.util.Map;

/**
 * The config's values as Java values, as {@link Shepherd2Config#toJavaMap} gives them.
 */
public class DataLayer {
    public final Map<String, Serializable> values;

    public DataLayer(Map<String, Serializable> values) {
        this.values = values;
    }
}
