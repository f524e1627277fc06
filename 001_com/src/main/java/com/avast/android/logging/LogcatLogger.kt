/*
 * Writes Alf messages to Android Logcat. Each level method maps to a Log priority and calls
 * logMessage. logMessage drops calls below minPriority and builds the text from the message and
 * any stack trace. It then shortens the tag to fit 23 characters, keeping results in an LRU cache,
 * and prints the text in chunks once it reaches 4000 characters.
 */
package com.avast.android.logging

import android.util.Log
import android.util.LruCache

internal open class LogcatLogger : AlfLogger {
    private val enabled = true

    /**
     * Maps each original tag to its shortened form and holds at most 1024 entries; an empty cached
     * value is treated as missing and recomputed.
     */
    private val tagCache = LruCache<String, String>(1024)

    // Lose the verbose and debug by default.
    @JvmField
    var minPriority = Log.WARN

    final override fun debug(tag: String, message: String?) =
        logMessage(tag, Log.DEBUG, message, null)

    final override fun debugException(tag: String, message: String?, exception: Exception?) =
        logMessage(tag, Log.DEBUG, message, exception)

    final override fun info(tag: String, message: String?) =
        logMessage(tag, Log.INFO, message, null)

    final override fun warn(tag: String, message: String?) =
        logMessage(tag, Log.WARN, message, null)

    final override fun warnException(tag: String, message: String?, exception: Exception?) =
        logMessage(tag, Log.WARN, message, exception)

    final override fun verbose(tag: String, message: String?) =
        logMessage(tag, Log.VERBOSE, message, null)

    final override fun verboseThrowable(
        tag: String,
        message: String?,
        throwable: Throwable?
    ) = logMessage(tag, Log.VERBOSE, message, throwable)

    final override fun error(tag: String, message: String?) =
        logMessage(tag, Log.ERROR, message, null)

    final override fun errorThrowable(tag: String, message: String?, throwable: Throwable?) =
        logMessage(tag, Log.ERROR, message, throwable)

    /**
     * Logs message to Logcat. If throwable is not null, its stack trace is appended to the message.
     */
    private fun logMessage(
        tag: String,
        priority: Int,
        message: String?,
        throwable: Throwable?
    ) {

        // Log priorities rise from VERBOSE through DEBUG, INFO and WARN to ERROR, so with the
        // default WARN, verbose, debug and info calls all end here.
        if (priority < minPriority) {
            return
        }

        val transformedMessage: String = when {
            // A null or empty message is replaced by the stack trace alone; if there is no
            // throwable either, nothing is printed.
            message.isNullOrEmpty() -> throwable?.let { Log.getStackTraceString(it) }
                    ?: return // Swallow message if it's null and there's no throwable.
            // When both are present, the stack trace is appended after a line break, using a
            // template whose leading and trailing blank lines are removed by trimIndent.
            throwable == null -> message
            else -> message + "\n\n                ${Log.getStackTraceString(throwable)}\n                ".trimIndent()
        }

        val transformedTag = if (enabled) {
            tagCache[tag]?.takeIf { it.isNotEmpty() } ?: run shorten@{
                // Tags longer than 23 characters are shortened: leading components are reduced to
                // their first letter (plus '*' when cut) and, if still too long, replaced by "*.".
                if (tag.length <= 23) {
                    return@shorten tag
                }
                // The part after the last dot. Without a dot, lastIndexOf gives -1, so the whole
                // tag counts as the last part.
                val lastDot = tag.lastIndexOf('.')
                val lastPartLength = tag.length - lastDot - 1
                // A last part of 22 or more characters leaves no room for even one letter plus a
                // dot in front of it, so truncateTag keeps only that part, cut to fit.
                if (lastPartLength >= 22) {
                    return@shorten LoggingUtils.truncateTag(tag)
                }

                var dotCount = 0
                var countFrom = 0
                while (true) {
                    val dot = tag.indexOf('.', countFrom)
                    if (dot == -1) {
                        break
                    }
                    dotCount++
                    countFrom = dot + 1
                }
                if (dotCount == 0) {
                    return@shorten LoggingUtils.truncateTag(tag)
                }

                // Number of leading components that are replaced by "*.", -1 when none
                val skipDots = if (dotCount * 3 + lastPartLength > 23) {
                    // Without skipping, each leading component costs up to three characters
                    // ("c*."), hence dotCount * 3. When skipping, a room below 4 cannot fit "*."
                    // plus one "x*.", so the tag goes to truncateTag.
                    val room = 22 - lastPartLength
                    if (dotCount == 1 && room < 2) {
                        return@shorten LoggingUtils.truncateTag(tag)
                    }
                    if (room < 4) {
                        return@shorten LoggingUtils.truncateTag(tag)
                    }
                    // (21 - lastPartLength) / 3 components fit after "*."; the rest are dropped,
                    // and skipDots is the index of the dot that ends them. Example:
                    // "com.foo.bar.baz.qux.ServiceManager" has 5 dots and a last part of 14, so 2
                    // components fit, skipDots = 5 - 2 - 1 = 2, and com, foo and bar are dropped.
                    dotCount - (21 - lastPartLength) / 3 - 1
                } else {
                    -1
                }

                var skipEnd = -1
                if (skipDots >= 0) {
                    var skipFrom = 0
                    var skipped = 0
                    // Walks the dots until skipDots of them have been passed, leaving skipEnd on
                    // the dot after the last dropped component (index 11 in the example above).
                    while (true) {
                        skipEnd = tag.indexOf('.', skipFrom)
                        if (skipEnd == -1) {
                            skipEnd = tag.lastIndexOf('.')
                            break
                        }
                        if (skipped == skipDots) {
                            break
                        }
                        skipped++
                        skipFrom = skipEnd + 1
                    }
                }

                var componentStart = skipEnd + 1
                val builder = StringBuilder(26)
                if (skipDots >= 0) {
                    builder.append("*.")
                }
                var dot = tag.indexOf('.', componentStart)
                while (dot != -1) {
                    // Each remaining leading component becomes its first letter, plus '*' when it
                    // had more than one letter. Without skipping, "com.example.network.HttpClient"
                    // becomes "c*.e*.n*.HttpClient"; the skipping example becomes
                    // "*.b*.q*.ServiceManager".
                    builder.append(tag[componentStart])
                    if (dot - componentStart > 1) {
                        builder.append('*')
                    }
                    builder.append('.')
                    componentStart = dot + 1
                    dot = tag.indexOf('.', componentStart)
                }
                builder.append(tag, componentStart, tag.length).toString()
            }.also {
                tagCache.put(tag, it)
            }
        } else {
            tag
        }

        // A message of exactly 4000 characters takes the splitting path but still prints as a
        // single chunk.
        if (transformedMessage.length < MAX_LOGCAT_MESSAGE_LENGTH) {
            Log.println(priority, transformedTag, transformedMessage)
        } else {
            // Split by line, then ensure each line can fit into Log's maximum length.
            val length = transformedMessage.length

            var lineStart = 0
            while (lineStart < length) {
                var lineEnd = transformedMessage.indexOf('\n', lineStart)
                if (lineEnd == -1) {
                    lineEnd = length
                }
                // A line longer than 4000 characters prints in pieces: a 9000-character line
                // prints as 4000, 4000 and 1000 characters. An empty line still prints once, as an
                // empty string.
                do {
                    val chunkEnd = if (lineEnd - lineStart > MAX_LOGCAT_MESSAGE_LENGTH) {
                        lineStart + MAX_LOGCAT_MESSAGE_LENGTH
                    } else {
                        lineEnd
                    }
                    Log.println(
                        priority,
                        transformedTag,
                        transformedMessage.substring(lineStart, chunkEnd)
                    )
                    lineStart = chunkEnd

                } while (lineStart < lineEnd)
                // Steps over the newline that ended this line.
                lineStart++
            }
        }
    }

    companion object {

        /**
         * Max amount of symbols per one Logcat line.
         */
        private const val MAX_LOGCAT_MESSAGE_LENGTH = 4000
    }

}
