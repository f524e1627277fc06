/*
 * Models a job's status as one of four closed cases that all share a uid; only Success carries
 * files and only Error carries a JobError.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.job.get.response

import com.minonia.mobilecomponents.android.dvapi.repo.FileNode

sealed class JobStatusResponse(val uid: String) {
    class Running(uid: String) : JobStatusResponse(uid)
    class Success(uid: String, val files: List<FileNode>) : JobStatusResponse(uid)
    class Error(uid: String, val error: JobError) : JobStatusResponse(uid)
    class Cancelled(uid: String) : JobStatusResponse(uid)
}
