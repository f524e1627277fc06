package com.minonia.android.cloud.sdk.thumbnails

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.util.Log
import com.minonia.syncdrive.android.image.ImageManager
import com.minonia.syncdrive.android.image.util.FileContentMapper

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Shared single instance. ImageManager comes through a Provider, so it is resolved only when
 * requested, not at construction.
 */
@Singleton
class ThumbnailHelper @Inject constructor(val log: Log,
                                          private val fileContentMapper: FileContentMapper,
                                          val imageManagerProvider: Provider<ImageManager>,
                                          val apiConfigManager: ApiConfigManager)
