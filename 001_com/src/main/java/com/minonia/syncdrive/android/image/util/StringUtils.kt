package com.minonia.syncdrive.android.image.util

/**
 * This holds no members.
 */
object StringUtils
