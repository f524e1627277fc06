package com.minonia.syncdrive.android.image.media

/**
 * This class represents a [MediaImage] to keep image info to be
 * used on the Glide media library.
 * */
abstract class ResourceImage: MediaImage<Void>
