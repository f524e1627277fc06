package com.minonia.mobilecomponents.android.dvapi.model.dv.async.files

import com.google.gson.annotations.SerializedName
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.job.JobValueModel
import java.util.ArrayList

/**
 * Model representing data for a file.
 *
 * @property nodeId The value model for the node ID of the file.
 * @property name The value model for the name of the file.
 * @property parentPath The value model for the parent path of the file.
 * @property authorModel The file author model associated with the file.
 * @property size The value model for the size of the file.
 * @property versionCreated The value model for the version created of the file.
 * @property listSystemAttributes The list of system attribute models associated with the file.
 * @property attributesChanged The value model for the attributes changed of the file.
 * @property deleted The value model for the deleted of the file.
 * @property repository The value model for the repository of the file.
 * @property uri The value model for the URI of the file.
 * @property version The value model for the version of the file.
 * @property checksum The value model for the checksum of the file.
 * @property extension The value model for the extension of the file.
 * @property fileAttribute The list of file attribute models associated with the file.
 * @property contentToken The value model for the content token of the file.
 * @property contentAccessible The value model for the content accessible of the file.
 * @property contentChanged The value model for the content changed of the file.
 */
@Suppress("LongParameterList")
data class FileModel(
    @SerializedName("nodeId")
    val nodeId: JobValueModel?,
    @SerializedName("name")
    var name: JobValueModel?,
    @SerializedName("parentPath")
    val parentPath: JobValueModel?,
    @SerializedName("author")
    val authorModel: FileAuthorModel?,
    @SerializedName("size")
    val size: JobValueModel?,
    @SerializedName("versionCreated")
    val versionCreated: JobValueModel?,
    @SerializedName("systemAttribute")
    var listSystemAttributes: ArrayList<FileAttributeModel>?,
    @SerializedName("attributesChanged")
    val attributesChanged: JobValueModel?,
    @SerializedName("deleted")
    val deleted: JobValueModel?,
    @SerializedName("repository")
    val repository: JobValueModel?,
    @SerializedName("uri")
    val uri: JobValueModel?,
    @SerializedName("version")
    val version: JobValueModel?,
    @SerializedName("checksum")
    val checksum: JobValueModel?,
    @SerializedName("extension")
    val extension: JobValueModel?,
    @SerializedName("fileAttribute")
    var fileAttribute: ArrayList<FileAttributeModel>?,
    @SerializedName("contentToken")
    val contentToken: JobValueModel?,
    @SerializedName("contentAccessible")
    val contentAccessible: JobValueModel?,
    @SerializedName("contentChanged")
    val contentChanged: JobValueModel?
)
