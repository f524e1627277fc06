/*
 * Progress view of one upload: current and total bytes, with a reset.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

interface UploadModel {
    fun getCurrentBytes(): Long

    fun getTotalBytes(): Long

    fun reset()
}
