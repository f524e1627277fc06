package com.minonia.mobilecomponents.android.dvtransfer.upload

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

// Maps the item's type flag to the upload media type name
fun FolderItem.toMediaType(): String = when (type) {
    // Only these exact flag values map; any other value, including combined flags, yields "".
    32L -> "PICTURE"
    64L -> "MOVIE"
    16L -> "SONG"
    4L -> "DOCUMENT"
    else -> ""
}
