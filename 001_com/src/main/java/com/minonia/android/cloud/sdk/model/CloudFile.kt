/*
 * Holds a file's numeric type, its description item and a thumbnail helper provider. AutoFactory
 * generates a factory for it, and toString reports the type and file name.
 */
package com.minonia.android.cloud.sdk.model

import com.google.auto.factory.AutoFactory
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import javax.inject.Provider

/**
 * Model class which represents a file.
 *
 */
@AutoFactory(allowSubclasses = true)
class CloudFile(val type: Long, val descriptionItem: DescriptionItem,
    val thumbnailHelperProvider: Provider<*>) {

    override fun toString(): String {
        return "CloudFile[type: $type, fileName: ${descriptionItem.getName()}]"
    }
}
