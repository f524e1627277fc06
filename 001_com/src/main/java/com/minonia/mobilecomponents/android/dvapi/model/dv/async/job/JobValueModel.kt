/*
 * Wraps one string that Gson reads from a JSON object's "$" key; the job uid and status both use
 * it.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.job

import com.google.gson.annotations.SerializedName

data class JobValueModel(
    @SerializedName("$") var value: String?
) {
    override fun toString() = "JobValueModel(value=$value)"
}
