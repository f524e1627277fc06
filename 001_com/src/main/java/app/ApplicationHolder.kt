/*
 * Holds the Application instance and implements the AppCalloutGateway type.
 */
package app

import android.app.Application

class ApplicationHolder(
    @JvmField val application: Application
) : AppCalloutGateway
