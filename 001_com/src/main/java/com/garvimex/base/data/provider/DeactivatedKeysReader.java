/*
 * Reads the deactivated_keys value from a KeyValueDao passed in as DataSource2.
 */
package com.garvimex.base.data.provider;

import com.garnenex.common.util.StringUtils;
import com.garvimex.base.data.dao.KeyValueDao;

public final class DeactivatedKeysReader {

    public final DataSource2 store;

    public DeactivatedKeysReader(DataSource2 keyValueDao2) {
        this.store = keyValueDao2;
    }

    public final String getDeactivatedKeys() {
        String keys = ((KeyValueDao) this.store).get("deactivated_keys");
        // Values that are not comma-separated word tokens become empty. a_1,b2, passes, while a,,b
        // gives empty.
        return (StringUtils.isEmpty(keys) || !keys.matches("[0-9a-zA-Z_]+(?:,[0-9a-zA-Z_]+)*,?")) ? "" : keys;
    }
}
