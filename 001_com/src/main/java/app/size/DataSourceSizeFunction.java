/*
 * Lets a DataSource's size be read through ToLongFunction; any other object throws
 * ClassCastException.
 */
package app.size;

import com.android.apksig.util.DataSource;

import java.util.function.ToLongFunction;

public final class DataSourceSizeFunction implements ToLongFunction {
    public DataSourceSizeFunction() {
    }

    @Override
    public final long applyAsLong(Object obj) {
        return ((DataSource) obj).size();
    }
}
