/*
 * Binds the client-sync ThumbnailBuilderHelper contract to the app's ThumbnailBuilder, which it
 * exposes as a property and adds no behavior to.
 */
package com.minonia.android.clientsync.implementation

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailBuilder
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper
import javax.inject.Inject

class ThumbnailBuilderHelperImpl @Inject constructor(
    val thumbnailBuilder: ThumbnailBuilder
) : ThumbnailBuilderHelper
