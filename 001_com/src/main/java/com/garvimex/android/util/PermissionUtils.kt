package com.garvimex.android.util

import android.content.Context

class PermissionUtils(private val context: Context)
