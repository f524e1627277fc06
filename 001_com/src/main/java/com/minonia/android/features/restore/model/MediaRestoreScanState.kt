package com.minonia.android.features.restore.model

/**
 * Each instance gets its own empty lists. total and current both start at 0.
 */
data class MediaRestoreScanState(val photosList: MutableList<FileInfo> = mutableListOf(),
                                 val videosList: MutableList<FileInfo> = mutableListOf(),
                                 val musicList: MutableList<FileInfo> = mutableListOf(),
                                 val documentsList: MutableList<FileInfo> = mutableListOf(),
                                 var total: Int = 0,
                                 var current: Int = 0
)
