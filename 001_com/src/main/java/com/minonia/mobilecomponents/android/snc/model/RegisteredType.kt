package com.minonia.mobilecomponents.android.snc.model

/**
 * defaultValue is Any?, so nothing checks it is an instance of type.
 */
data class RegisteredType<T>(var type: Class<T>, var defaultValue: Any?) {
    override fun toString() = "RegisteredType(type=$type, defaultValue=$defaultValue)"
}
