/*
 * Describes a join target: table name, content Uri and join column.
 */
package com.minonia.mobilecomponents.android.clientsync.provider

import android.net.Uri

public interface VaultJoin {

    public fun getTableName(): String

    public fun getContentUri(): Uri

    public fun getJoinColumn(): String
}
