/*
 * Exposes the main, default and IO dispatchers through open properties, so a subclass can supply
 * other dispatchers to code that receives this provider by injection.
 */
package com.minonia.android.coroutines

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

open class CoroutineContextProvider @Inject constructor() {
    open val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    open val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    open val io: CoroutineDispatcher = Dispatchers.IO
}
