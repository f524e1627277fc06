package app.dispatch2

import android.os.Bundle
import android.view.ViewGroup
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Logger
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.model.generationalId
import androidx.work.impl.utils.futures.SettableFuture
import com.avast.android.sdk.urlinfo.partner.browser.m0
import com.avast.android.shepherd2.Shepherd2Config
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.imagepipeline.cache.BufferedDiskCache
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.common.LifecycleState
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.Personalization
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionTask
import com.garvimex.android.util.AsyncStorageCallback
import com.garvimex.android.util.AsyncStorageUtil
import com.reactnativepagerview.NestedScrollableHost
import com.reactnativepagerview.PagerViewViewManager
import com.th3rdwave.safeareacontext.SafeAreaView
import io.intercom.android.sdk.overlay.OverlayPresenter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import k3.d_2
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import org.webrtc_lmi.EglBase
import org.webrtc_lmi.EglRenderer
import org.webrtc_lmi.VideoFileRenderer
import org.webrtc_lmi.VideoFrame

/**
 * The variants of [DispatchRunnable] that run the served libraries' own callbacks (WorkManager, ExoPlayer and
 * Media3 event dispatchers, pager view, Fresco, Intercom, React, Remote Config, WebRTC, the chat action task,
 * the URL-info shield), taken apart from the project's storage read so that one builds. They name members
 * that the served library versions hold privately or not at all; nothing in the project starts them.
 */
class LibraryDispatchRunnable(val delegate: Any?, val runnable: Any?, val add: Any?, val variant: Int) : Runnable {

    override fun run() {
        when (variant) {
            1 -> {
                val processor: Processor = delegate as Processor
                val future: SettableFuture<Boolean> = runnable as SettableFuture<Boolean>
                val workerWrapper: WorkerWrapper = add as WorkerWrapper
                // An interrupted wait and a failed future both count as true, so listeners still
                // get a result when get() throws either of these.
                val hasWorks = try {
                    future.get()
                } catch (exception: InterruptedException) {
                    true
                } catch (exception: ExecutionException) {
                    true
                }
                // The check-and-remove and the listener calls share one synchronized block on
                // processor.k, so listeners are always called after the removal.
                synchronized(processor.k) {
                    val id = workerWrapper.d.generationalId()
                    val spec: String = id.workSpecId
                    // This is an identity comparison, not equals: b runs only when c returns this
                    // very wrapper instance.
                    if (processor.c(spec) === workerWrapper) {
                        processor.b(spec)
                    }
                    Logger.get()
                    for (listener in processor.j as ArrayList<ExecutionListener>) {
                        listener.onExecuted(id, hasWorks)
                    }
                }
            }
            2 -> {
                val eventDispatcher: MediaSourceEventListener.EventDispatcher = delegate as MediaSourceEventListener.EventDispatcher
                val index: Int = eventDispatcher.a
                val source = runnable as MediaSourceEventListener
                val mediaLoadData : MediaLoadData? = add as MediaLoadData?
                source.o(index, eventDispatcher.b, mediaLoadData)
            }
            3 -> {
                val viewPager: ViewPager2 = delegate as ViewPager2
                val pagerViewViewManager: PagerViewViewManager = runnable as PagerViewViewManager
                val nestedScrollableHost: NestedScrollableHost = add as NestedScrollableHost
                PagerViewViewManager.a(viewPager, pagerViewViewManager, nestedScrollableHost)
            }
            4 -> {
                // If b is null, the !! throws NullPointerException instead of skipping the event.
                // The same holds for the other format-changed variants.
                val videoEventDispatcher: VideoRendererEventListener.EventDispatcher = delegate as VideoRendererEventListener.EventDispatcher
                val format: Format? = runnable as Format?
                val previous: DecoderReuseEvaluation? = add as DecoderReuseEvaluation?
                videoEventDispatcher.b!!.onVideoInputFormatChanged(format, previous)
            }
            6 -> {
                val eventDispatcher: AudioRendererEventListener.EventDispatcher = delegate as AudioRendererEventListener.EventDispatcher
                val format: androidx.media3.common.Format? = runnable as androidx.media3.common.Format?
                val previous: androidx.media3.exoplayer.DecoderReuseEvaluation? = add as androidx.media3.exoplayer.DecoderReuseEvaluation?
                eventDispatcher.b!!.onAudioInputFormatChanged(format, previous)
            }
            7 -> {
                m0.b(runnable as com.avast.android.sdk.urlinfo.webshield.a_2)
            }
            9 -> {
                val eventDispatcher: androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher = delegate as androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher
                val index: Int = eventDispatcher.a
                val source = runnable as androidx.media3.exoplayer.source.MediaSourceEventListener
                val mediaLoadData : androidx.media3.exoplayer.source.MediaLoadData? = add as androidx.media3.exoplayer.source.MediaLoadData?
                source.C(index, eventDispatcher.b, mediaLoadData)
            }
            10 -> {
                val bufferedDiskCacheType = delegate as BufferedDiskCache
                val stagingArea = bufferedDiskCacheType.g
                val key = runnable as SimpleCacheKey
                val encodedImage = add as EncodedImage?

                try {
                    bufferedDiskCacheType.g(key, encodedImage)
                } finally {
                    // The finally block runs whether or not the write throws. encodedImage must be
                    // non-null here, or !! throws and replaces any exception from the write.
                    stagingArea.f(key, encodedImage!!)
                    EncodedImage.b(encodedImage)
                }
            }
            11 -> {
                OverlayPresenter.e(
                    delegate as OverlayPresenter,
                    runnable as ViewGroup,
                    add as Int?
                )
            }
            12 -> {
                val videoEventDispatcher: androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher = delegate as androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher
                val format: androidx.media3.common.Format? = runnable as androidx.media3.common.Format?
                val previous: androidx.media3.exoplayer.DecoderReuseEvaluation? = add as androidx.media3.exoplayer.DecoderReuseEvaluation?
                videoEventDispatcher.b!!.onVideoInputFormatChanged(format, previous)
            }
            13 -> {
                // The RESUMED check and the h(true) call happen under the manager's monitor, so
                // they see one state. Listeners are notified after the lock is released.
                synchronized(delegate as ReactInstanceManager) {
                    if ((delegate as ReactInstanceManager).b == LifecycleState.RESUMED) {
                        (delegate as ReactInstanceManager).h(true)
                    }
                }
                // Null entries are skipped. add is cast inside the loop, so an empty or all-null
                // array never checks its type.
                for (listener in runnable as Array<ReactInstanceEventListener?>) {
                    if (listener != null) {
                        listener.onReactContextInitialized(add as ReactApplicationContext)
                    }
                }
            }
            14 -> {
                val consumer: BiConsumer<String?, ConfigContainer?> = delegate as BiConsumer<String?, ConfigContainer?>
                val configContainer: ConfigContainer = runnable as ConfigContainer
                val key: String? = add as String?
                consumer as d_2
                val personalization: Personalization = consumer.a
                // With no connector, nothing is logged and no choice is remembered.
                val connector = personalization.a.get() as AnalyticsConnector?
                if (connector != null) {
                    val armsJson: JSONObject = configContainer.e
                    // Both the arms JSON and the values JSON must be non-empty. key must also have
                    // an arm entry with a non-empty choiceId, or nothing is logged.
                    if (armsJson.length() >= 1) {
                        val valuesJson: JSONObject = configContainer.b
                        if (valuesJson.length() >= 1) {
                            val armMetadata: JSONObject? = armsJson.optJSONObject(key)
                            if (armMetadata != null) {
                                val choiceId: String = armMetadata.optString("choiceId")
                                if (!choiceId.isEmpty()) {
                                    // Each arm assignment is logged only once per choice
                                    synchronized(personalization.b) {
                                        // The read and the put share one synchronized block, so
                                        // two concurrent runs with the same choiceId log it only
                                        // once.
                                        val previousChoiceId: String? = personalization.b.get(key)
                                        if (choiceId == previousChoiceId) {
                                            // This return leaves run() entirely, so a repeat of
                                            // the stored choice for this key sends neither event.
                                            return
                                        }
                                        personalization.b.put(key, choiceId)
                                    }
                                    val bundle = Bundle()
                                    bundle.putString("arm_key", key)
                                    bundle.putString("arm_value", valuesJson.optString(key))
                                    bundle.putString("personalization_id", armMetadata.optString("personalizationId"))
                                    // A missing armIndex is recorded as -1.
                                    bundle.putInt("arm_index", armMetadata.optInt("armIndex", -1))
                                    bundle.putString("group", armMetadata.optString("group"))
                                    (connector as AnalyticsConnectorImpl).a("fp", "personalization_assignment", bundle)
                                    // A second event carrying only the choiceId under _fpid
                                    // follows the assignment event.
                                    val bundle2 = Bundle()
                                    bundle2.putString("_fpid", choiceId)
                                    connector.a("fp", "_fpc", bundle2)
                                }
                            }
                        }
                    }
                }
            }
            15 -> {
                val renderer: EglRenderer = delegate as EglRenderer
                val latch: CountDownLatch = runnable as CountDownLatch
                val frameListener: EglRenderer.FrameListener = add as EglRenderer.FrameListener
                EglRenderer.a(renderer, latch, frameListener)
            }
            16 -> {
                EglRenderer.d(
                    delegate as EglRenderer,
                    runnable as EglBase.Context?,
                    add as IntArray?
                )
            }
            17 -> {
                val renderer: VideoFileRenderer = delegate as VideoFileRenderer
                val buffer = runnable as VideoFrame.I420Buffer
                val frame = add as VideoFrame
                VideoFileRenderer.b(renderer, buffer, frame)
            }
            18 -> {
                ChatActionTask.b(
                    delegate as ChatActionTask,
                    runnable as ChatActionData,
                    add as String?
                )
            }
            19 -> {
                val eventDispatcher: com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher = delegate as com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher
                val format: Format? = runnable as Format?
                val previous: DecoderReuseEvaluation? = add as DecoderReuseEvaluation?
                eventDispatcher.b!!.onAudioInputFormatChanged(format, previous)
            }
        }
    }
}
