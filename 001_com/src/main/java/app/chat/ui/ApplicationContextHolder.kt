/*
 * Wraps an Application as a ChatGateway, adding no members of its own.
 */
package app.chat.ui

import android.app.Application

class ApplicationContextHolder(
    val app: Application
) : ChatGateway
