package com.garvimex.android.analytics.mixpanel.gateway

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.mixpanel.android.mpmetrics.OnMixpanelUpdatesReceivedListener
import com.garvimex.android.ResourceIds
import com.garvimex.android.analytics.mixpanel.JSONConverterWrapper

/**
 * MixpanelGateway implementation.
 *
 * @property mixpanelApi reference to the MixPanel instance, if one is available
 * @param context Context
 * @param converter wrapper around the JSON converter
 */
class MixpanelGatewayImpl(
    context: Context,
    private val converter: JSONConverterWrapper
) : MixpanelGateway, OnMixpanelUpdatesReceivedListener {
    /**
     * Nullable, so every use below goes through a safe call and does nothing when no instance was
     * obtained.
     */
    override val mixpanelApi: MixpanelAPI?

    init {
        val token = context.getString(ResourceIds.string.mixpanel_api_key)
        mixpanelApi = MixpanelAPI.getInstance(context, token)

        // Passes this object, as an updates listener, to the people API in place of the one an
        // earlier gateway registered; skipped when the instance or its people object is null.
        mixpanelApi?.people?.let { people ->
            synchronized(Companion) {
                registeredListener?.let { people.removeOnMixpanelUpdatesReceivedListener(it) }
                people.addOnMixpanelUpdatesReceivedListener(this)
                registeredListener = this
            }
        }
    }

    private companion object {
        var registeredListener: OnMixpanelUpdatesReceivedListener? = null
    }

    /**
     * Flush any currently queued up events to MixPanel
     */
    /**
     * Joins the experiments that the received updates make available.
     */
    override fun onMixpanelUpdatesReceived() {
        mixpanelApi?.people?.joinExperimentIfAvailable()
    }

    override fun flush() {
        // Locks on the instance itself so overlapping flush calls run one at a time.
        mixpanelApi?.let { api ->
            synchronized(api) {
                api.flush()
            }
        }
    }
}
