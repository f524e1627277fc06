/*
 * Entry point for file operations. A single injected instance turns a file-create call into a
 * FileCreateRequest through the assisted factory. It then wraps that request in the base browser's
 * default executor. Callers get back a RequestExecutor typed to FileCreateResponse rather than a
 * finished result.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file

import com.minonia.mobilecomponents.android.dvapi.apis.base.BaseSubApiBrowser
import com.minonia.mobilecomponents.android.dvapi.apis.base.data.BaseBrowserParams
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.FileCreateRequest
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.data.FileCreateModel
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.parameters.ErrorHandlingParameters
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.response.FileCreateResponse
import com.minonia.mobilecomponents.android.dvapi.executor.RequestExecutor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FileApiBrowser @Inject constructor(
    params: BaseBrowserParams,
    private val fileCreateRequestFactory: FileCreateRequest.Factory
) : BaseSubApiBrowser(params) {

    /**
     * Each call builds a new FileCreateRequest, so the error strategies and retry settings
     * registered in that request apply to this call only.
     */
    fun fileCreate(
        repositoryName: String,
        files: List<FileCreateModel>,
        errorHandlingParameters: ErrorHandlingParameters
    ): RequestExecutor<FileCreateResponse> =
        createDefaultExecutorFor(fileCreateRequestFactory.create(repositoryName, files, errorHandlingParameters))
}
