/*
 * Exposes Mixpanel tracking to JavaScript as the native module "RNMixpanel". Each @ReactMethod
 * turns React Native maps and arrays into JSON with JSONConverter, calls the gateway's mixpanelApi
 * inside a block synchronized on that object, then settles the promise. When mixpanelApi is null,
 * most methods skip the work and still resolve with null; only optInTracking, optOutTracking,
 * getDistinctId, hasOptedOutTracking and getPushRegistrationId reject with NoInstanceException.
 * The module registers itself for host lifecycle events, so pausing or destroying the host calls
 * the gateway's flush.
 */
package com.garvimex.android.analytics.mixpanel

import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.garvimex.android.analytics.mixpanel.exeptions.NoInstanceException
import com.garvimex.android.analytics.mixpanel.gateway.MixpanelGateway
import com.garvimex.android.analytics.mixpanel.gateway.MixpanelGatewayImpl
import com.garvimex.android.util.JSONConverter
import org.json.JSONException

class RNMixpanelModule(
    reactContext: ReactApplicationContext
) :
    ReactContextBaseJavaModule(reactContext), LifecycleEventListener {

    /**
     * Built once per module from the application context; each method reads mixpanelApi afresh and
     * handles a null instance on its own.
     */
    private var mixpanelGateway: MixpanelGateway = MixpanelGatewayImpl(
        reactContext.applicationContext,
        JSONConverterWrapper()
    )

    init {
        // Without this registration, onHostPause and onHostDestroy are never called and the
        // gateway is not flushed on those events.
        reactContext.addLifecycleEventListener(this)
    }

    override fun getName(): String {
        // JavaScript looks the module up by this name, so renaming it breaks every caller on that
        // side.
        return "RNMixpanel"
    }

    /**
     * Nothing is needed on resume; only pause and destroy flush.
     */
    override fun onHostResume() {
    }

    override fun onHostPause() {
        mixpanelGateway.flush()
    }

    override fun onHostDestroy() {
        mixpanelGateway.flush()
    }

    @ReactMethod
    fun optInTracking(distinctId: String, promise: Promise) {
        // The elvis throw fires only for a null instance, because let otherwise yields the Unit
        // from synchronized; the catch below turns it into a rejection.
        try {
            mixpanelGateway.mixpanelApi?.let {
                synchronized(it) {
                    // Null passes no extra properties along with the opt-in.
                    it.optInTracking(distinctId, null)
                }
            } ?: throw NoInstanceException()
            promise.resolve(null)
        } catch (exception: NoInstanceException) {
            promise.reject(exception)
        }
    }

    @ReactMethod
    fun optInTrackingWithProps(
        distinctId: String?,
        properties: ReadableMap,
        promise: Promise
    ) {
        // A JSONException from converting properties rejects the promise, while a null instance
        // resolves with null here.
        try {
            val jsonProperties = JSONConverter.toJsonObject(properties)
            mixpanelGateway.mixpanelApi?.let {
                synchronized(it) {
                    it.optInTracking(distinctId, jsonProperties)
                }
            }
            promise.resolve(null)
        } catch (exception: NoInstanceException) {
            promise.reject(exception)
        } catch (exception: JSONException) {
            promise.reject(exception)
        }
    }

    @ReactMethod
    fun track(name: String?, promise: Promise) {
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                // Events are dropped while the user has opted out; trackWithProperties sends
                // without this check.
                if (!it.hasOptedOutTracking()) {
                    it.track(name, null)
                }
            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun trackWithProperties(
        name: String?,
        properties: ReadableMap?,
        promise: Promise
    ) {
        // A conversion failure prints the stack trace and resolves with null, so JavaScript sees
        // success although nothing is sent; the return keeps the later resolve from running a
        // second time. Every other method here that converts a map or array handles failure the
        // same way, except optInTrackingWithProps.
        val jsonProperties = try {
            JSONConverter.toJsonObject(properties)
        } catch (exception: JSONException) {
            exception.printStackTrace()
            promise.resolve(null)
            return
        }
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                it.track(name, jsonProperties)
            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun registerSuperProperties(properties: ReadableMap?, promise: Promise) {
        val jsonProperties = try {
            JSONConverter.toJsonObject(properties)
        } catch (exception: JSONException) {
            exception.printStackTrace()
            promise.resolve(null)
            return
        }
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                it.registerSuperProperties(jsonProperties)
            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun registerSuperPropertiesOnce(properties: ReadableMap?, promise: Promise) {
        val jsonProperties = try {
            JSONConverter.toJsonObject(properties)
        } catch (exception: JSONException) {
            exception.printStackTrace()
            promise.resolve(null)
            return
        }
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                // Keys that are already registered keep their old values, whereas
                // registerSuperProperties above overwrites them.
                it.registerSuperPropertiesOnce(jsonProperties)
            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun timeEvent(event: String?, promise: Promise) {
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                // Starts a timer for this event name; the next track of the same name carries the
                // elapsed time.
                it.timeEvent(event)
            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun getSuperProperty(property: String?, promise: Promise) {
        try {
            val value = mixpanelGateway.mixpanelApi?.let {
                synchronized(it) {
                    // A property that is not registered makes getString throw JSONException, which
                    // rejects the promise; a null instance resolves with null.
                    it.superProperties.getString(property)
                }
            }
            promise?.resolve(value)
        } catch (exception: JSONException) {
            promise?.reject(exception)
        }
    }

    @ReactMethod
    fun clearSuperProperties(promise: Promise) {
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                it.clearSuperProperties()
            }
        }
        promise.resolve(null)
    }

    // User
    @ReactMethod
    fun identify(user_id: String?, promise: Promise) {
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                // Both ids are set inside one lock, so no other synchronized call runs between the
                // event id and the people id being set.
                it.identify(user_id)
                it.people.identify(user_id)
            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun getDistinctId(promise: Promise): Unit {
        // With no instance the promise is rejected with NoInstanceException; a null id rejects
        // the promise too.
        val mixpanelApi = mixpanelGateway.mixpanelApi ?: run {
            promise.reject(NoInstanceException())
            return
        }
        val distinctId = synchronized(mixpanelApi) {
            mixpanelApi.distinctId
        }
        if (distinctId == null) {
            // A null id is reported with the same NoInstanceException as a missing instance, so
            // JavaScript cannot tell the two cases apart.
            promise.reject(NoInstanceException())
            return
        }
        promise.resolve(distinctId)
    }

    @ReactMethod
    fun disableIpAddressGeolocalization(promise: Promise) {
        // Resolves without touching Mixpanel; no setting is changed.
        promise.resolve(null)
    }

    @ReactMethod
    fun clearPushRegistrationId(token: String?, promise: Promise) {
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                // A null token calls the no-argument overload instead of passing null to the token
                // overload.
                if (token != null) {
                    it.people.clearPushRegistrationId(token)
                } else {
                    it.people.clearPushRegistrationId()
                }
            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun createAlias(alias: String?, oldDistinctID: String?, promise: Promise) {
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                // A null oldDistinctID falls back to the current distinct id, read under the same
                // lock as the alias call.
                it.alias(alias, oldDistinctID ?: it.distinctId)
            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun flush(promise: Promise) {
        // Goes through the gateway, the same path the lifecycle callbacks use, without locking the
        // instance here.
        mixpanelGateway.flush()
        promise.resolve(null)
    }

    @ReactMethod
    fun hasOptedOutTracking(promise: Promise) {
        // Resolves the Boolean from l(); without an instance the promise is rejected.
        val hasOptedOutTracking = mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                it.hasOptedOutTracking()
            }
        } ?: run {
            promise.reject(NoInstanceException())
            return
        }
        promise.resolve(hasOptedOutTracking)
    }

    @ReactMethod
    fun addGroup(groupKey: String?, groupId: String?, promise: Promise) {
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                it.addGroup(groupKey, groupId)
            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun getPushRegistrationId(promise: Promise) {
        try {
            // The throw is caught below; a registration id of null is still resolved, as null.
            val mixpanelApi = mixpanelGateway.mixpanelApi ?: throw NoInstanceException()
            val registrationId = synchronized(mixpanelApi) {
                mixpanelApi.people.pushRegistrationId
            }

            promise.resolve(registrationId)
        } catch (exception: NoInstanceException) {
            promise.reject(exception)
        }
    }

    @ReactMethod
    fun initPushHandling(token: String?, promise: Promise) {
        // The token is not used, and the promise resolves with null whether or not an instance
        // exists.
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                // Push handling needs no setup here
            }
        }
        promise.resolve(null)
    }

    // Revenue
    @ReactMethod
    fun trackCharge(charge: Double, promise: Promise) {
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                // Records the amount as a transaction on the people profile; null adds no
                // properties to it.
                it.people.trackCharge(charge, null)
            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun trackChargeWithProperties(
        charge: Double,
        properties: ReadableMap?,
        promise: Promise
    ) {
        val jsonProperties = try {
            JSONConverter.toJsonObject(properties)
        } catch (exception: JSONException) {
            exception.printStackTrace()
            promise.resolve(null)
            return
        }
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                it.people.trackCharge(charge, jsonProperties)
            }
        }

        promise.resolve(null)
    }

    // People
    @ReactMethod
    fun setPeopleProperties(properties: ReadableMap?, promise: Promise) {
        val jsonProperties = try {
            JSONConverter.toJsonObject(properties)
        } catch (exception: JSONException) {
            exception.printStackTrace()
            promise.resolve(null)
            return
        }
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                // Overwrites existing profile values; setPeoplePropertiesOnce below keeps values
                // already set.
                it.people.set(jsonProperties)
            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun setPeoplePropertiesOnce(properties: ReadableMap?, promise: Promise) {
        val jsonProperties = try {
            JSONConverter.toJsonObject(properties)
        } catch (exception: JSONException) {
            exception.printStackTrace()
            promise.resolve(null)
            return
        }
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                it.people.setOnce(jsonProperties)
            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun increment(property: String?, count: Double, promise: Promise) {
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                // JavaScript numbers arrive as Double, so an increment of 1 is sent as 1.0.
                it.people.increment(property, count)
            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun setPushRegistrationId(token: String?, promise: Promise) {
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                it.people.setPushRegistrationId(token)
            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun showNotificationIfAvailable(promise: Promise) {
        val activity = reactApplicationContext.currentActivity
        // With no current activity, the notification is skipped and the promise still resolves
        // with null.
        if (activity != null) {
            mixpanelGateway.mixpanelApi?.let {
                synchronized(it) {
                    it.people.showNotificationIfAvailable(activity)
                }
            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun union(name: String?, properties: ReadableArray?, promise: Promise) {
        val jsonValues = try {
            JSONConverter.toJsonArray(properties)
        } catch (exception: JSONException) {
            exception.printStackTrace()
            promise.resolve(null)
            return
        }
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                // Union adds only values the list lacks: ["a","b"] onto ["a"] gives ["a","b"],
                // while append below would give ["a","a","b"].
                it.people.union(name, jsonValues)
            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun append(name: String?, properties: ReadableArray?, promise: Promise) {
        val jsonValue = try {
            JSONConverter.toJsonArray(properties)
        } catch (exception: JSONException) {
            exception.printStackTrace()
            promise.resolve(null)
            return
        }
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                it.people.append(name, jsonValue)
            }
        }
        promise.resolve(null)
    }

    // Group and Groups
    @ReactMethod
    fun setGroup(groupKey: String?, groupId: String?, promise: Promise) {
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                // Replaces the ids under groupKey with groupId alone, whereas addGroup adds
                // groupId to those already set.
                it.setGroup(groupKey, groupId)
            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun optOutTracking(promise: Promise) {
        try {
            // As in optInTracking, the throw fires only for a null instance and is caught below.
            mixpanelGateway.mixpanelApi?.let {
                synchronized(it) {
                    it.optOutTracking()
                }
            } ?: throw NoInstanceException()

            promise.resolve(null)
        } catch (exception: NoInstanceException) {
            promise.reject(exception)
        }
    }

    @ReactMethod
    fun reset(promise: Promise) {
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                // Flushing first hands queued data to the send step before reset clears the
                // distinct id and super properties.
                it.flush()
                it.reset()
            }
        }
        promise.resolve(null)
    }
}
