package app.support.permission

import app.permission.PermissionState
import app.zaltaro.SideEffectHandler
import app.zaltaro.ViewStateRenderRef

/**
 * The notification permission prompt as its screen drives it. A tap on the request button and a
 * reset are one step under two names: each implementation writes one of them.
 */
interface PermissionStateHandler {
    fun onPermissionResult(permissionState: PermissionState)

    fun reset(): Unit = onRequestButtonTapped()

    fun onRequestButtonTapped(): Unit = reset()

    fun setStateListener(listener: ViewStateRenderRef?)

    fun setEventListener(listener: SideEffectHandler?)
}
