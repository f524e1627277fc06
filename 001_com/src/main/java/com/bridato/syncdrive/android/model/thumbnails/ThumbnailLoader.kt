/*
 * An AutoFactory factory that cannot be subclassed injects the Log and ThumbnailService; apart
 * from a class-name TAG, the class defines no behaviour.
 */
package com.bridato.syncdrive.android.model.thumbnails

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService

@AutoFactory(allowSubclasses = false)
class ThumbnailLoader(@Provided private val log: Log,
                      @Provided private val thumbnailService: ThumbnailService
) {

	companion object {
		private val TAG = ThumbnailLoader::class.java.simpleName
	}
}
