/*
 * Runs e() on the stored gesture handler when posted; every kind value, 0 or any other, makes the
 * same call.
 */
package gesture

import com.swmansion.gesturehandler.core.GestureHandler

class GestureHandlerTask(
    val kind: Int,
    val handler: GestureHandler,
) : Runnable {
    override fun run() {
        val gestureHandler = handler
        when (kind) {
            0 -> gestureHandler.e()
            else -> gestureHandler.e()
        }
    }
}
