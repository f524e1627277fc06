/*
 * Holds media scan progress: editable lists of found photos, videos, music and documents, and
 * total and current counters. Every field starts empty or at zero.
 */
package com.minonia.android.features.restore.model

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

/**
 * Being a data class, copy() gives a new instance that still shares the same list objects.
 */
data class MediaRestoreScanState(val photosList: MutableList<DescriptionItem> = mutableListOf(),
                                 val videosList: MutableList<DescriptionItem> = mutableListOf(),
                                 val musicList: MutableList<DescriptionItem> = mutableListOf(),
                                 val documentsList: MutableList<DescriptionItem> = mutableListOf(),
                                 var total: Int = 0,
                                 var current: Int = 0
)
