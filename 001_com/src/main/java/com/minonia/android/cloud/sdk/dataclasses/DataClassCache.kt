/*
 * Opens the private preferences file in which DataClassManager caches per-data-class counts under
 * keys of the form "dataclass" plus the id.
 */
package com.minonia.android.cloud.sdk.dataclasses

import android.content.Context
import android.content.SharedPreferences

class DataClassCache(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("cloud-sdk-counters", Context.MODE_PRIVATE)

}
