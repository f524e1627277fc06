/*
 * Finds the first listed entity with a file id, else null.
 */
@file:JvmName("UploadQueueEntityKt")

package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity

fun List<UploadQueueEntity>.findByFileId(fileId: String) =
    firstOrNull { it.fileId == fileId }
