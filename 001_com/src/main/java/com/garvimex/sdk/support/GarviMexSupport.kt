/*
 * Builds one shared bundle of support components from an Application, then has them initialize
 * themselves asynchronously with an API key. Configuration comes from a Retrofit server interface
 * backed by a local store, and its hours decide the AVAILABLE or UNAVAILABLE state. Callers read
 * config, features and state from the companion. Before initialize has run, these return a default
 * config with empty hours and feature objects of the Disabled classes, so reading them early is
 * allowed. The listener passed to initialize is called from the components' coroutine.
 */
package com.garvimex.sdk.support

import android.app.Activity
import android.app.Application
import app.config.fetch.AdapterBinding
import app.config.fetch.ConfigFetcher
import app.config.fetch.SupportMoshi
import app.dialer.DisabledCallFeature
import app.callout.CalloutFeatureDisabled
import app.holder.ApplicationHolder
import app.ApplicationHolder as CalloutApplicationHolder
import app.phone.PhoneNumberHolder
import app.session.ZaltaRoGateway
import app.share.DisabledZaltaRo
import app.chat.ui.ApplicationContextHolder
import app.support.AvailabilityChecker
import app.support.repository.ConfigurationRepository
import com.mivilin.rescuesdk.api.RescueSDK
import com.garvimex.sdk.support.core.configuration.Configuration
import com.garvimex.sdk.support.core.configuration.gateways.Server
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import support.storage.ConfigStore
import java.io.IOException
import java.time.ZonedDateTime
import d.ApplicationProvider
import e.DisabledChatFeature

/**
 * Acts as a namespace: the code here uses only its nested types and companion members.
 */
abstract class GarviMexSupport {

    enum class State {
        AVAILABLE,
        UNAVAILABLE
    }

    interface CallFeature {
        fun isEnabled(): Boolean

        @Throws(FeatureDisabledException::class, CallNotSupportedException::class, UnavailableException::class)
        fun start()
    }

    interface ChatFeature {
        fun isEnabled(): Boolean

        @Throws(
            FeatureDisabledException::class,
            ChatException::class,
            UnavailableException::class,
            IOException::class
        )
        /**
         * Only activity is required; every customer detail defaults to null.
         */
        fun startChat(
            activity: Activity,
            email: String? = null,
            phoneNumber: String? = null,
            accountNumber: String? = null,
            customerBrand: String? = null,
            customerManufacturer: String? = null,
            customerModelNumber: String? = null,
            customerVariationName: String? = null,
            customerCategory: String? = null
        )
    }

    interface ZaltaRoFeature {
        @Throws(FeatureDisabledException::class, ZaltaRoException::class)
        fun start(activity: Activity)

        fun isEnabled(): Boolean
    }

    interface AppCalloutFeature {
        @Throws(FeatureDisabledException::class)
        fun getCalloutMessage(): String

        fun isEnabled(): Boolean

        @Throws(FeatureDisabledException::class, AppCalloutException::class)
        fun launch()
    }

    interface OnInitializationCompleteListener {
        fun onInitializationComplete(isInitialized: Boolean)
    }

    /**
     * The feature name goes into the message, so "Chat" gives "Chat feature is disabled".
     */
    class FeatureDisabledException(feature: String) : Exception("$feature feature is disabled")
    class CallNotSupportedException : UnsupportedOperationException()
    class ChatException : Exception()
    class ZaltaRoException : Exception()
    class AppCalloutException : Exception()
    class UnavailableException : Exception()

    data class Config(val hours: Hours)

    data class FeatureSet(
        val call: CallFeature,
        val chat: ChatFeature,
        val zaltaRo: ZaltaRoFeature,
        val appCallout: AppCalloutFeature
    )

    /**
     * datesUnavailable keeps dates as plain strings; nothing here parses them.
     */
    data class Hours(
        val timeZone: String,
        val ranges: List<HoursRange>,
        val datesUnavailable: List<String>
    )

    data class HoursRange(
        val startDay: Day,
        val startTime: Time,
        val endDay: Day,
        val endTime: Time
    )

    /**
     * Nothing here checks ranges, so an hour such as 25 is not rejected when the object is built.
     */
    data class Time(val hour: Int, val minute: Int, val second: Int)

    /**
     * Declared Sunday first, so SUNDAY.ordinal is 0.
     */
    enum class Day {
        SUNDAY,
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY
    }

    companion object {

        /**
         * Volatile, so a value written inside the synchronized initialize is visible to every
         * thread. It stays null until the first initialize and is never reset in this code.
         */
        @Volatile
        private var instance: SupportComponents? = null

        const val ACTION_EVENT = "com.garvimex.sdk.support.ACTION_EVENT"

        const val EXTRA_EVENT = "com.garvimex.sdk.support.EXTRA_EVENT"

        @JvmStatic
        val config: Config
            @Synchronized get() {
                return instance?.config
                    ?: Config(
                        Hours(
                            timeZone = "America/New_York",
                            ranges = listOf(),
                            datesUnavailable = listOf()
                        )
                    )
            }

        /**
         * Before initialization, each call returns a new FeatureSet of disabled objects, so
         * instances from different calls are not the same object.
         */
        @JvmStatic
        val features: FeatureSet
            @Synchronized get() {
                return instance?.features
                    ?: FeatureSet(
                        call = DisabledCallFeature(),
                        chat = DisabledChatFeature(),
                        zaltaRo = DisabledZaltaRo(),
                        appCallout = CalloutFeatureDisabled()
                    )
            }

        @JvmStatic
        val state: State
            @Synchronized get() {
                // With no instance the result is UNAVAILABLE. Otherwise the configured hours are
                // checked against the current time from ZonedDateTime.now().
                instance?.config?.let {
                    return AvailabilityChecker(it.hours).stateAt(ZonedDateTime.now())
                }
                return State.UNAVAILABLE
            }

        /**
         * apiKey plays no part in building the components; it is only passed on to
         * initializeComponents.
         */
        @JvmStatic
        @Synchronized
        fun initialize(
            app: Application,
            apiKey: String,
            onInitializationCompleteListener: OnInitializationCompleteListener
        ) {
            // Components are built only on the first call. Later calls keep the existing instance,
            // even for another Application, but still relaunch initializeComponents with their own
            // listener and key.
            if (instance == null) {
                // The base URL comes from an app string resource. The converter uses the shared
                // SupportMoshi instance, the same one that builds the stored-config adapter below.
                val server = Retrofit.Builder()
                    .baseUrl(app.getString(R.string.pocket_geek_support_server_url))
                    .addConverterFactory(MoshiConverterFactory.create(SupportMoshi.moshi))
                    .build()
                    .create(Server::class.java)
                val storage = ConfigStore(app)
                val adapter = SupportMoshi.moshi.adapter(Configuration::class.java)
                // Pairs a network fetcher, keyed by the app's package name, with a binding that
                // serializes Configuration into the same ConfigStore the fetcher uses as
                // preferences.
                val repository = ConfigurationRepository(
                    ConfigFetcher(
                        server = server,
                        preferences = storage,
                        appId = app.packageName
                    ),
                    AdapterBinding(storage, adapter)
                )
                val componentProvider = ApplicationProvider(app)
                val featureProvider = ApplicationContextHolder(app)
                val phoneNumberProvider = PhoneNumberHolder(
                    ApplicationHolder(app),
                    PhoneNumberUtil.createInstance(app)
                )
                val activityGateway = ZaltaRoGateway()
                val applicationHolder = CalloutApplicationHolder(app)

                // The dispatcher stored here, Dispatchers.Main, is the one the launch below runs
                // on.
                instance = SupportComponents(
                    app = app,
                    configurationFetcher = repository,
                    callGateway = componentProvider,
                    chatGateway = featureProvider,
                    phoneNumberSanitizer = phoneNumberProvider,
                    zaltaRoGateway = activityGateway,
                    appCalloutGateway = applicationHolder,
                    dispatcher = Dispatchers.Main
                )
            }
            // Never null at this point, because the block above assigns it and nothing here clears
            // it; let only narrows the nullable type.
            val components = instance
            // Launch a coroutine on the dispatcher specified in SupportComponents
            components?.let {
                // launch returns at once, so initialize returns and releases the lock before the
                // listener is called.
                CoroutineScope(it.dispatcher).launch {
                    // Reports to the listener on the components' dispatcher, the main thread here.
                    it.initializeComponents(onInitializationCompleteListener, apiKey)
                }
            }
        }

        /**
         * Forwards straight to RescueSDK and does not depend on initialize having run.
         */
        @JvmStatic
        @Synchronized
        fun initializeLifecycleReporter(app: Application) {
            RescueSDK.initializeLifecycleReporter(app)
        }
    }
}
