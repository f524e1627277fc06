package com.minonia.mobilecomponents.android.dvapi.model.dv.async.files

import com.minonia.mobilecomponents.android.dvapi.model.util.AbstractDeserializer
import java.util.ArrayList

/**
 * A custom deserializer for [FilesModel]. This deserializer handles the deserialization of [FileModel] objects.
 */
class FilesModelDeserializer : AbstractDeserializer<FilesModel, FileModel>(
    listOf("file"),
    FileModel::class.java,
    listOf(
        Pair(FileModel::class.java, FileAttributeDeserializer())
    )
) {
    /**
     * Sets the array of [FileModel] for the given [FilesModel] object.
     *
     * @param rootObject The [FilesModel] object to set the array for.
     * @param name The name of the array.
     * @param values The array of [FileModel] objects.
     */
    override fun setArray(rootObject: FilesModel, name: String, values: ArrayList<FileModel>) {
        // The name is not checked, so any array passed in replaces the whole fileModel list rather
        // than adding to it; the list itself is stored, not copied.
        rootObject.fileModel = values
    }
}
