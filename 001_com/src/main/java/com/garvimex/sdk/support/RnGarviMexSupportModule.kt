/*
 * Exposes the SDK to React Native JavaScript. Each @ReactMethod forwards to the GarviMexSupport
 * singleton and settles the given Promise: it resolves with a value or null, or rejects with the
 * caught exception. The getters and starters read GarviMexSupport.config and features, and the
 * convert overloads turn hours into nested WritableNativeMaps. SDK events arrive as broadcasts,
 * which an inner receiver re-emits to JavaScript while addEventListener has it registered;
 * removeEventListener undoes that.
 */
package com.garvimex.sdk.support

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import java.io.IOException

@Suppress("unused")
class RnGarviMexSupportModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  /**
   * addEventListener registers only while this is false, and removeEventListener unregisters only
   * while it is true.
   */
  private var eventsRegistered = false
  /**
   * A single instance is kept so the object given to registerReceiver is the same one later passed
   * to unregisterReceiver.
   */
  private var eventsReceiver: EventsBroadcastReceiver = EventsBroadcastReceiver()

  override fun getName(): String {
    // JavaScript looks the module up in NativeModules under this name.
    return "RnGarviMexSupport"
  }

  companion object {
    @JvmStatic
    fun preInitialize(app: Application) {
      GarviMexSupport.initializeLifecycleReporter(app)
    }
  }

  @ReactMethod
  fun initialize(apiKey: String, promise: Promise) {
    try {
      GarviMexSupport.initialize(
        reactContext.applicationContext as Application,
        apiKey,
        object : GarviMexSupport.OnInitializationCompleteListener {
          override fun onInitializationComplete(isInitialized: Boolean) {
            promise.resolve(isInitialized)
          }
        })
    } catch (e: java.lang.Exception) {
      promise.reject(e)
    }
  }

  @ReactMethod
  fun getState(promise: Promise) {
    // The enum constant's name is lowercased, so a constant named FOO_BAR resolves as "foo_bar".
    promise.resolve(GarviMexSupport.state.name.lowercase())
  }

  @ReactMethod
  fun getHours(promise: Promise) {
    // The resolved shape is {timeZone, ranges: [{startDay, startTime: {hour, minute, second},
    // endDay, endTime}], datesUnavailable: [strings]}.
    val hours = GarviMexSupport.config.hours
    val map = WritableNativeMap().also {
      it.putString("timeZone", hours.timeZone)
      val ranges = WritableNativeArray()
      for (range in hours.ranges) {
        ranges.pushMap(convert(range))
      }
      it.putArray("ranges", ranges)
      val daysUnavailable = WritableNativeArray()
      for (day in hours.datesUnavailable) {
        daysUnavailable.pushString(day)
      }
      it.putArray("datesUnavailable", daysUnavailable)
    }
    promise.resolve(map)
  }

  @ReactMethod()
  fun startCall(promise: Promise) {
    // Each caught exception is passed to reject unchanged; success resolves with null.
    try {
      GarviMexSupport.features.call.start()
      promise.resolve(null)
    } catch (e: GarviMexSupport.UnavailableException) {
      promise.reject(e)
    } catch (e: GarviMexSupport.FeatureDisabledException) {
      promise.reject(e)
    } catch (e: GarviMexSupport.CallNotSupportedException) {
      promise.reject(e)
    }
  }

  @ReactMethod
  fun isCallFeatureEnabled(promise: Promise) {
    promise.resolve(GarviMexSupport.features.call.isEnabled())
  }

  @Throws(IOException::class)
  @ReactMethod
  fun startChat(email: String?, phoneNumber: String?, promise: Promise) {
    // Chat needs the current Activity. When the module has none, the promise rejects with a bare
    // NullPointerException.
    val activity = currentActivity
    if (activity != null) {
      try {
        GarviMexSupport.features.chat.startChat(activity, email, phoneNumber)
        promise.resolve(null)
      } catch (e: GarviMexSupport.ChatException) {
        promise.reject(e)
      } catch (e: GarviMexSupport.UnavailableException) {
        promise.reject(e)
      } catch (e: GarviMexSupport.FeatureDisabledException) {
        promise.reject(e)
      }
    } else {
      promise.reject(NullPointerException())
    }
  }

  @ReactMethod
  fun isChatFeatureEnabled(promise: Promise) {
    promise.resolve(GarviMexSupport.features.chat.isEnabled())
  }

  @ReactMethod
  fun startZaltaRo(promise: Promise) {
    // As with chat, a missing Activity rejects with a NullPointerException before the feature is
    // touched.
    val activity = currentActivity
    if (activity != null) {
      try {
        GarviMexSupport.features.zaltaRo.start(activity)
        promise.resolve(null)
      } catch (e: GarviMexSupport.ZaltaRoException) {
        promise.reject(e)
      } catch (e: GarviMexSupport.FeatureDisabledException) {
        promise.reject(e)
      }
    } else {
      promise.reject(java.lang.NullPointerException())
    }
  }

  @ReactMethod
  fun isZaltaRoFeatureEnabled(promise: Promise) {
    promise.resolve(GarviMexSupport.features.zaltaRo.isEnabled())
  }

  @ReactMethod
  fun launchAppCallout(promise: Promise) {
    try {
      GarviMexSupport.features.appCallout.launch()
      promise.resolve(null)
    } catch (e: GarviMexSupport.AppCalloutException) {
      promise.reject(e)
    } catch (e: GarviMexSupport.FeatureDisabledException) {
      promise.reject(e)
    }
  }

  @ReactMethod
  fun getAppCalloutAppName(promise: Promise) {
    try {
      // Resolves with getCalloutMessage's result; only FeatureDisabledException is turned into a
      // rejection.
      promise.resolve(GarviMexSupport.features.appCallout.getCalloutMessage())
    } catch (e: GarviMexSupport.FeatureDisabledException) {
      promise.reject(e)
    }
  }

  @ReactMethod
  fun isAppCalloutFeatureEnabled(promise: Promise) {
    promise.resolve(GarviMexSupport.features.appCallout.isEnabled())
  }

  //region Events handling
  @ReactMethod
  fun addEventListener() {
    // Calls made while already registered do nothing, so the receiver is registered at most once.
    if (!eventsRegistered) {
      // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. The flag exists from
      // API 33; before that the receiver is registered without it.
      val filter = IntentFilter("com.garvimex.sdk.support.ACTION_EVENT")
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        reactContext.registerReceiver(eventsReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
      } else {
        reactContext.registerReceiver(eventsReceiver, filter)
      }
      eventsRegistered = true
    }
  }

  @ReactMethod
  fun removeEventListener() {
    // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
    // That and any other exception are only printed, and eventsRegistered then stays true.
    try {
      if (eventsRegistered) {
        reactContext.unregisterReceiver(eventsReceiver)
        eventsRegistered = false
      }
    } catch (e: java.lang.IllegalArgumentException) {
      e.printStackTrace()
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
    }
  }

  /**
   * This is an inner class so it can reach reactContext. It forwards the event-type string extra
   * to JavaScript through RCTDeviceEventEmitter, and ignores intents with another action or no
   * extra.
   */
  inner class EventsBroadcastReceiver : BroadcastReceiver() {

    private val eventName = "PGSupportEvents"

    override fun onReceive(context: Context, intent: Intent) {
      when (intent.action) {
        "com.garvimex.sdk.support.ACTION_EVENT" -> {
          val eventType = intent.getStringExtra("com.garvimex.sdk.support.EXTRA_EVENT")
          if (eventType != null) {
            reactContext
              .getJSModule(
                DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
              .emit(eventName, eventType)
          }
        }

        else -> return
      }
    }
  }
  //endregion

  private fun convert(range: GarviMexSupport.HoursRange): WritableMap {
    // Days become enum names and times become nested maps. For example, a range from MONDAY
    // 9:00:00 gives startDay "MONDAY" and startTime {hour: 9, minute: 0, second: 0}.
    val rangeMap = WritableNativeMap()
    rangeMap.putString("startDay", convert(range.startDay))
    rangeMap.putMap("startTime", convert(range.startTime))
    rangeMap.putString("endDay", convert(range.endDay))
    rangeMap.putMap("endTime", convert(range.endTime))
    return rangeMap
  }

  private fun convert(time: GarviMexSupport.Time): WritableMap {
    val nativeMap = WritableNativeMap()
    nativeMap.putInt("hour", time.hour)
    nativeMap.putInt("minute", time.minute)
    nativeMap.putInt("second", time.second)
    return nativeMap
  }

  private fun convert(day: GarviMexSupport.Day): String {
    // Unlike getState, the name is passed on as declared, with no case change.
    return day.name
  }
}
