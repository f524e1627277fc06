package d

import android.app.Application

/**
 * Gives the call feature the application it dials from; ApplicationProvider holds it.
 */
interface ApplicationContainer {
    val application: Application
}
