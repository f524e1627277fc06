/*
 * Wraps a PackageManager so it can be passed as a single dependency.
 */
package com.garvimex.android.minonia.helper

import android.content.pm.PackageManager

class PackageManagerHelperImpl(val packageManager: PackageManager)
