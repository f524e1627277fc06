package com.minonia.android.features.refinepaths.model

/**
 *In this data class store the source item details like name, path, selection state
 */
data class SourceItemModel(
        var sourcePath: String,
        var sourceFolderName: String,
        var selected: Boolean
)
