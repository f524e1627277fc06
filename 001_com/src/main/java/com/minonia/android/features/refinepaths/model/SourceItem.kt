/*
 * Pairs a source path with the name of its folder.
 */
package com.minonia.android.features.refinepaths.model

data class SourceItem(val sourcePath: String, val sourceFolderName: String)
