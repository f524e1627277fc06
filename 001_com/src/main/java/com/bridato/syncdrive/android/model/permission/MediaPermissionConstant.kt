/*
 * Builds the runtime media permission list from two checks, whether MediaStoreHelper reports
 * scoped storage and whether the device runs API 33 (TIRAMISU) or later, by joining two arrays
 * picked for each case.
 */
package com.bridato.syncdrive.android.model.permission

import android.Manifest
import android.os.Build
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreHelper

interface MediaPermissionConstant {
    companion object {
        /**
         * The getter rebuilds the array on every access. The four cases: scoped on 33+ gives
         * location, images and video; scoped below 33 gives location, read and write storage;
         * unscoped below 33 gives write then read; unscoped on 33+ gives an empty array.
         */
        val MEDIA_PERMISSIONS: Array<String>
            get() = if (MediaStoreHelper.isScopedStorage()) {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(
                        Manifest.permission.ACCESS_MEDIA_LOCATION,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                } else {
                    arrayOf(
                        Manifest.permission.ACCESS_MEDIA_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }) + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf<String>()
                } else {
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    )
                }
            } else {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf<String>()
                } else {
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    )
                }) + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf<String>()
                } else {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                    )
                }
            }
    }
}
