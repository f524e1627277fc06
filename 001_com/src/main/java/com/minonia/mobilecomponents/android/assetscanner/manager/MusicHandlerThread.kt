/*
 * Background thread that, once its looper is ready, watches the audio media tables for changes.
 * Because of @AutoFactory, a generated factory supplies every @Provided argument from injection
 * and leaves only the thread name to the caller. onLooperPrepared builds one MediaTableObserver
 * for audio, tied to a Handler on this thread and to a listener taken from the named provider. It
 * then registers that single observer for the external and internal audio URIs and, when it
 * differs from both, the URI reported by Storage.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.provider.MediaStore
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserverFactory
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

@AutoFactory
class MusicHandlerThread @Inject constructor(@Provided private val context: Context,
                                             @Provided localDescriptionFactory: LocalDescriptionFactory,
                                             @Provided localDescriptionHelper: LocalDescriptionHelper,
                                             @Provided private val log: Log,
                                             @Provided private val mediaTableObserverFactory: MediaTableObserverFactory,
                                             @Provided @Named("music-event-listener") private val mediaEventListenerProvider: Provider<MediaTableObserver.OnMediaEventListener>,
                                             @Provided mediaStoreHelper: MediaStoreHelper,
                                             @Provided private val storage: Storage,
                                             name: String) : HandlerThread(name) {

    /**
     * HandlerThread calls this on the new thread after its Looper exists, so looper is non-null
     * here and the Handler below is bound to this thread.
     */
    override fun onLooperPrepared() {
        val mediaTableObserver: MediaTableObserver = mediaTableObserverFactory.create(object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                // Messages sent to this handler are only logged; nothing else is done with them.
                log.d(tag, "inside handleMessage")
            }
        }, mediaEventListenerProvider.get(), LatestMediaLoader.MediaType.AUDIO)
        //register all accessible content URIs Audio.Media.EXTERNAL_CONTENT_URI and Audio.Media.INTERNAL_CONTENT_URI
        context.contentResolver.registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, mediaTableObserver)
        context.contentResolver.registerContentObserver(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, true, mediaTableObserver)
        // also register the storage's audio content URI when it differs from the two above
        val uri = storage.getContentUri(MediaStore.Audio.Media::class.java)
        // Skips null and any URI equal to one already registered. For example, if Storage returns
        // the external audio URI, the observer stays registered on two URIs; otherwise it is
        // registered on three.
        if (uri != null && MediaStore.Audio.Media.EXTERNAL_CONTENT_URI != uri
                && MediaStore.Audio.Media.INTERNAL_CONTENT_URI != uri) {
            context.contentResolver.registerContentObserver(uri, true, mediaTableObserver)
        }
    }

    companion object {
        private const val tag = "MusicHandlerThread"
    }
}
