/*
 * Models two outcomes as a closed set: Created carries the resulting Files, while Ongoing carries
 * a Job instead.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create.response

import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job

sealed class FileCreateResponse {

    data class Created(val files: Files) : FileCreateResponse()

    data class Ongoing(val job: Job) : FileCreateResponse()
}
