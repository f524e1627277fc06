/*
 * Passes the two array names and the FileAttributeModel item class to AbstractDeserializer, whose
 * setArray callback stores each parsed list on the matching FileModel field.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.files

import com.minonia.mobilecomponents.android.dvapi.model.util.AbstractDeserializer

import java.util.ArrayList

/** Routes the `fileAttribute` and `systemAttribute` arrays of a file into the matching `FileModel` lists. */
public class FileAttributeDeserializer :
  AbstractDeserializer<FileModel, FileAttributeModel>(
    listOf("fileAttribute", "systemAttribute"),
    FileAttributeModel::class.java,
  ) {
  /**
   * A name matching neither branch is ignored, and the model stays unchanged; a matching name
   * replaces the whole list instead of appending to it.
   */
  override fun setArray(rootObject: FileModel, name: String, values: ArrayList<FileAttributeModel>) {
    when {
      name.equals("fileAttribute") -> {
        rootObject.fileAttribute = values
      }

      name.equals("systemAttribute") -> {
        rootObject.listSystemAttributes = values
      }
    }
  }
}
