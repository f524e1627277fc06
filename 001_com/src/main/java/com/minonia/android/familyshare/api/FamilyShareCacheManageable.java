/*
 * Single-method contract; implementers drop their cached data when clearCache() is called.
 */
package com.minonia.android.familyshare.api;

public interface FamilyShareCacheManageable {

    void clearCache();

}
