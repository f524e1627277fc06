package app.notification

import android.app.Application
import androidx.core.app.NotificationManagerCompat

class NotificationState(
    val app: Application
) {
    /**
     * Created once from the application and reused for this object's lifetime.
     */
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(app)

    /** The remote support service builds its notification from this context. */
    val context: Application get() = app
}
