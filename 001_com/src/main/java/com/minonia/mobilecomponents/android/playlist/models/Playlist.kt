package com.minonia.mobilecomponents.android.playlist.models

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

import java.util.Date

class Playlist {
    var name: String? = null
    var modifiedDate: Date? = null
    var createdDate: Date? = null
    var id: String? = null
    /**
     * itemCount is set on its own and does not have to match items.size.
     */
    var itemCount: Int = 0
    var items: List<FolderItem>? = null
    var properties: Map<String,String>? = null
    var metadata: Map<String,String>? = null

    companion object {
        /**
         * Evaluates to "Playlist" and follows any rename of the class.
         */
        val className = Playlist::class.java.simpleName
        val type: Int = 2
        /** A repository path splits into at least this many parts at ':' and at '/'. */
        const val MIN_PARTS = 2
    }
}
