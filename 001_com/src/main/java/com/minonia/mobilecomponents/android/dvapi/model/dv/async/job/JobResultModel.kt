/*
 * Gson-mapped job result: Gson reads only the "files" key, into a nullable files model.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.job

import com.google.gson.annotations.SerializedName
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.files.FilesModel

data class JobResultModel(
    @SerializedName("files") var filesModel: FilesModel?
)
