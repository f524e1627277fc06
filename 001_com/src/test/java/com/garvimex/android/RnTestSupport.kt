package com.garvimex.android

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import org.robolectric.RuntimeEnvironment

/**
 * Plays the JavaScript side: takes a package from the list the started app registered and calls
 * its modules.
 */
object RnTestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()

    inline fun <reified P : ReactPackage> registeredPackage(): P =
        (app as? ReactApplication)?.reactNativeHost?.reactInstanceManager?.packages
            ?.filterIsInstance<P>()?.single()
            // A package that the app's list doesn't hold is made as the list would make it.
            ?: P::class.java.getDeclaredConstructor().newInstance()

    inline fun <reified P : ReactPackage, reified M : NativeModule> module(): M =
        registeredPackage<P>().createNativeModules(ReactApplicationContext(app))
            .filterIsInstance<M>().single()
}

/**
 * Records what a module answers through its promise.
 */
class RecordingPromise : Promise {
    var resolved = false
    var value: Any? = null
    var rejectCode: String? = null

    override fun resolve(value: Any?) { resolved = true; this.value = value }
    override fun reject(code: String?, message: String?) { rejectCode = code }
    override fun reject(code: String?, throwable: Throwable?) { rejectCode = code }
    override fun reject(code: String?, message: String?, throwable: Throwable?) { rejectCode = code }
    override fun reject(throwable: Throwable?) { rejectCode = "EUNSPECIFIED" }
    override fun reject(throwable: Throwable?, userInfo: WritableMap?) { rejectCode = "EUNSPECIFIED" }
    override fun reject(code: String?, userInfo: WritableMap) { rejectCode = code }
    override fun reject(code: String?, throwable: Throwable?, userInfo: WritableMap?) { rejectCode = code }
    override fun reject(code: String?, message: String?, userInfo: WritableMap) { rejectCode = code }
    override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) { rejectCode = code }
    @Deprecated("") override fun reject(message: String?) { rejectCode = "EUNSPECIFIED" }
}
