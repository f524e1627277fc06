/*
 * Holds the Application instance in a single read-only property.
 */
package app.holder

import android.app.Application

class ApplicationHolder(
    val app: Application
)
