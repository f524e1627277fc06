/*
 * Empty interface; DeactivatedKeysReader takes one and casts it to KeyValueDao.
 */
package com.garvimex.base.data.provider;

public interface DataSource2 {
}
