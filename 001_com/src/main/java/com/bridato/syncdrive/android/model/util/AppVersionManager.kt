/*
 * Singleton built by injection that only holds a PreferenceManager and a PackageNameHelper and
 * declares no behavior of its own.
 */
package com.bridato.syncdrive.android.model.util

import com.minonia.android.util.PackageNameHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppVersionManager @Inject constructor(val preferenceManager: PreferenceManager,
                               val packageNameHelper: PackageNameHelper)
