/*
 * Holds an error's message together with its code as a plain value.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.job.get.response

data class JobError(val message: String, val code: String)
