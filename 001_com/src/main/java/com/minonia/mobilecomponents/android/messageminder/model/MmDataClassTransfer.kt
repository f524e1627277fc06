/*
 * Gives DataClassTransfer a concrete type, passing both constructor values straight to it.
 */
package com.minonia.mobilecomponents.android.messageminder.model

import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer

class MmDataClassTransfer: DataClassTransfer {
    constructor(typeId: Long, transferSize: Long): super(typeId, transferSize)
}
