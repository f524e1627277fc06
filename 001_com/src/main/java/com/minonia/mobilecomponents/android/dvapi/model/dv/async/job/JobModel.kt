/*
 * Top-level Gson wrapper in which the "job" key maps to the job body; @Expose keeps it when Gson
 * serializes only exposed fields.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.job

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.minonia.android.network.annotations.Json

@Json
data class JobModel(
    @SerializedName("job") @Expose var jobDataModel: JobDataModel?
)
