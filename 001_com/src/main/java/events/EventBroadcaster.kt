/*
 * Serializes an event to JSON with the shared Moshi adapter and broadcasts it as an intent extra.
 */
package events

import android.content.Context
import android.content.Intent
import app.zaltaro.events.ZaltaRoEvent
import app.config.fetch.SupportMoshi

class EventBroadcaster(@JvmField val context: Context) {

    fun sendEvent(event: ZaltaRoEvent) {
        val adapter = SupportMoshi.moshi.adapter(ZaltaRoEvent::class.java)
        val intent = Intent("com.garvimex.sdk.support.ACTION_EVENT").putExtra(
            "com.garvimex.sdk.support.EXTRA_EVENT", adapter.toJson(event)
        )
        // Setting the package restricts delivery to receivers inside this app.
        context.sendBroadcast(intent.setPackage(context.packageName))
    }
}
