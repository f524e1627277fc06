/*
 * Open singleton built by injection that exposes a LocalFileDao as a public Java field through
 * @JvmField.
 */
package com.bridato.syncdrive.android.model.util

import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class LocalFileDaoWrapper @Inject constructor (@JvmField val localFileDao: LocalFileDao)
