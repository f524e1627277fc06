package com.garvimex.android

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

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

    inline fun <reified P : ReactPackage, reified M : NativeModule> module(
        context: ReactApplicationContext = ReactApplicationContext(app)
    ): M = registeredPackage<P>().createNativeModules(context).filterIsInstance<M>().single()

    /** The same for Java: the module that the package the app registered creates. */
    @JvmStatic
    fun <M : NativeModule> module(packageType: Class<out ReactPackage>, moduleType: Class<M>, context: ReactApplicationContext): M =
        (app as ReactApplication).reactNativeHost.reactInstanceManager.packages.single { packageType.isInstance(it) }
            .createNativeModules(context).filterIsInstance(moduleType).single()
}

/**
 * The React context with the JS side listening: keeps each event that a module emits to JS's
 * device event emitter, as its name and payload.
 */
class JsListeningContext : ReactApplicationContext(RnTestSupport.app) {
    val events = CopyOnWriteArrayList<Pair<String, Any?>>()

    @Suppress("UNCHECKED_CAST")
    override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
        Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, method, args ->
            if (method.name == "emit") events.add(args[0] as String to args[1])
            null
        } as T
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
