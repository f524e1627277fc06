/*
 * Provides a tagged front end over a shared set of log sinks. Each level method formats the
 * message, builds the tag from the global tagPrefix plus this instance's tag, and hands both to
 * coreLogger, which passes the call on to every AlfLogger in loggers. Nothing is written until
 * sinks are added to loggers; with an empty set every call is formatted and then dropped.
 * tagPrefix and loggers live in the companion, so they are shared by all instances and a change
 * applies to every call made after it.
 */
package com.avast.android.logging

import java.util.concurrent.CopyOnWriteArraySet

open class Alf @JvmOverloads constructor(
    private val tag: String = DEFAULT_TAG
) {
    /**
     * tagPrefix is placed before the tag and read on every call, so setting it also affects
     * existing instances.
     */
    private val fullTag: String
        get() = tagPrefix?.let { it + tag } ?: tag

    init {
        // Only the tag itself is checked, so an empty tag is rejected even when tagPrefix is set.
        if (tag.isEmpty()) {
            throw IllegalArgumentException("Tag cannot be empty.")
        }
    }

    /** The tag this logger's messages go out under. */
    fun getTag(): String = fullTag

    /** The message as this logger would send it, for a caller that hands it to the sinks itself. */
    fun formatMessage(message: String, vararg args: Any?): String = format(message, *args)

    /**
     * Every level method follows the same steps: format first, then forward with the current
     * fullTag. Formatting runs even when no sink is registered.
     */
    open fun debugException(exception: Exception?, message: String, vararg args: Any?) {
        val formattedMessage = format(message, *args)
        coreLogger.debugException(fullTag, formattedMessage, exception)
    }

    open fun debug(message: String, vararg args: Any?) {
        val formattedMessage = format(message, *args)
        coreLogger.debug(fullTag, formattedMessage)
    }

    open fun error(message: String, vararg args: Any?) {
        val formattedMessage = format(message, *args)
        coreLogger.error(fullTag, formattedMessage)
    }

    open fun errorThrowable(throwable: Throwable?, message: String, vararg args: Any?) {
        val formattedMessage = format(message, *args)
        coreLogger.errorThrowable(fullTag, formattedMessage, throwable)
    }

    open fun info(message: String, vararg args: Any?) {
        val formattedMessage = format(message, *args)
        coreLogger.info(fullTag, formattedMessage)
    }

    open fun verbose(message: String, vararg args: Any?) {
        val formattedMessage = format(message, *args)
        coreLogger.verbose(fullTag, formattedMessage)
    }

    open fun verboseThrowable(throwable: Throwable?, message: String, vararg args: Any?) {
        val formattedMessage = format(message, *args)
        coreLogger.verboseThrowable(fullTag, formattedMessage, throwable)
    }

    open fun warnException(exception: Exception?, message: String, vararg args: Any?) {
        val formattedMessage = format(message, *args)
        coreLogger.warnException(fullTag, formattedMessage, exception)
    }

    open fun warn(message: String, vararg args: Any?) {
        val formattedMessage = format(message, *args)
        coreLogger.warn(fullTag, formattedMessage)
    }

    companion object {
        const val DEFAULT_TAG = "Alf"

        /**
         * Shared by every instance and read on each call; null means no prefix. For example, a
         * prefix of "App." with tag "Net" gives "App.Net".
         */
        @JvmField
        var tagPrefix: String? = null

        /**
         * CopyOnWriteArraySet keeps each sink only once and iterates over a snapshot, so a sink
         * added or removed while a message is being passed on does not affect that message.
         */
        @JvmField
        val loggers = CopyOnWriteArraySet<AlfLogger>()

        /**
         * Passes each call to every registered sink in iteration order, with the same tag, message
         * and exception or throwable.
         */
        @JvmField
        val coreLogger: AlfLogger = object : AlfLogger {
            override fun debug(tag: String, message: String?) {
                loggers.forEach { it.debug(tag, message) }
            }

            override fun info(tag: String, message: String?) {
                loggers.forEach { it.info(tag, message) }
            }

            override fun warn(tag: String, message: String?) {
                loggers.forEach { it.warn(tag, message) }
            }

            override fun error(tag: String, message: String?) {
                loggers.forEach { it.error(tag, message) }
            }

            override fun verbose(tag: String, message: String?) {
                loggers.forEach { it.verbose(tag, message) }
            }

            override fun debugException(
                tag: String,
                message: String?,
                exception: Exception?
            ) {
                loggers.forEach { it.debugException(tag, message, exception) }
            }

            override fun warnException(
                tag: String,
                message: String?,
                exception: Exception?
            ) {
                loggers.forEach { it.warnException(tag, message, exception) }
            }

            override fun errorThrowable(
                tag: String,
                message: String?,
                throwable: Throwable?
            ) {
                loggers.forEach { it.errorThrowable(tag, message, throwable) }
            }

            override fun verboseThrowable(
                tag: String,
                message: String?,
                throwable: Throwable?
            ) {
                loggers.forEach { it.verboseThrowable(tag, message, throwable) }
            }
        }

        /**
         * String.format runs only when arguments are given, so a message with a literal '%' and no
         * arguments passes through unchanged. With arguments, "%d items" and 3 give "3 items"; a
         * specifier that does not match its argument makes String.format throw.
         */
        private fun format(message: String, vararg args: Any?): String {
            var transformedMessage = message
            if (args.isNotEmpty()) {
                transformedMessage = String.format(transformedMessage, *args)
            }
            return transformedMessage
        }
    }
}
