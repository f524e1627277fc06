/*
 * Keeps one shared Moshi instance, built with KotlinJsonAdapterFactory, in the companion object.
 */
package com.garvimex.android.util

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class MoshiContainer {
    companion object {
        val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }
}
