/*
 * Pairs a data class id with its primary and secondary transfers, and gives each instance its own
 * storage, created with the object.
 */
package com.minonia.android.cloud.sdk.dataclasses

import com.minonia.android.cloud.sdk.dataclasses.transfer.CloudDataClassTransfer

class DataClass(val dataClassId: Long,
                val primaryTransfer: CloudDataClassTransfer,
                val secondaryTransfer: CloudDataClassTransfer) {

    val storage = DataClassStorage()
}
