/*
 * Singleton entry point that hands out the injected file and job API browsers, returning the same
 * two instances on every call.
 */
package com.minonia.mobilecomponents.android.dvapi.apis

import com.minonia.mobilecomponents.android.dvapi.apis.file.FileApiBrowser
import com.minonia.mobilecomponents.android.dvapi.apis.job.JobApiBrowser

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DvApiBrowser @Inject constructor(
    private val fileApiBrowser: FileApiBrowser,
    private val jobApiBrowser: JobApiBrowser,
) {

    fun file(): FileApiBrowser = fileApiBrowser

    fun job(): JobApiBrowser = jobApiBrowser
}
