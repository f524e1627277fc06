/*
 * Mutable paging and sort options, defaulting to page 1 of 50, sorted by name ascending.
 */
package com.minonia.mobilecomponents.android.playlist.models

class PlaylistsQuery(
    var page: Int = 1,
    var pageSize: Int = 50,
    var sortBy: String = "name",
    var ascending: Boolean = true


)
