package com.minonia.mobilecomponents.android.dvapi.model.dv.async.files

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Model representing data for a list of [FileModel].
 *
 * @property fileModel The list of [FileModel].
 */
data class FilesModel(
    @SerializedName("file")
    var fileModel: ArrayList<FileModel>
)
