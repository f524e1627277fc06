/*
 * Declares a class that only holds the Context passed in.
 */
package com.garvimex.android.util

import android.content.Context

class PermissionUtils(val context: Context)
