package d

import android.app.Application

/**
 * Holds the application instance.
 */
internal class ApplicationProvider(app: Application): ApplicationContainer {
    /**
     * Fixed at construction, so every read returns the same Application instance.
     */
    override val application: Application = app
}
