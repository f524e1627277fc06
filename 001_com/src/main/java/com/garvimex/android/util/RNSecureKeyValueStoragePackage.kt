/*
 * Registers the secure key-value storage module with React Native: createNativeModules returns one
 * RNSecureKeyValueStorageModule bound to the given context, and no view managers are supplied.
 */
package com.garvimex.android.util

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class RNSecureKeyValueStoragePackage : ReactPackage {

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> {
        return ArrayList()
    }

    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return mutableListOf<NativeModule>(RNSecureKeyValueStorageModule(reactContext))
    }
}
