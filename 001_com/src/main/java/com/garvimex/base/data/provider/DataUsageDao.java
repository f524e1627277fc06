/*
 * Adds nothing to WhiteListStore; the constructor only passes the KeyValueDao up.
 */
package com.garvimex.base.data.provider;

import com.garvimex.base.data.dao.KeyValueDao;

public final class DataUsageDao extends WhiteListStore {

    public DataUsageDao(KeyValueDao keyValueDao) {
        super(keyValueDao);
    }
}
