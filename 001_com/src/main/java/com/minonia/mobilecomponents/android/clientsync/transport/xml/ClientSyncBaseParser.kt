/*
 * Holds the input stream, converter and log shared by sync XML parsers; subclasses must assign
 * converter and log before reading them, because reading an unset lateinit throws.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.xml

import com.minonia.android.util.Converter
import com.minonia.android.util.Log

import java.io.InputStream

abstract class ClientSyncBaseParser {

    @JvmField
    protected var inputStream: InputStream? = null
    protected lateinit var converter: Converter
    protected lateinit var log: Log
}
