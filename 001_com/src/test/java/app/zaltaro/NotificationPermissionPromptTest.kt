package app.zaltaro

import app.permission.PermissionState
import app.support.state.AwaitingPermission
import app.support.state.InitialSupportState
import app.support.state.OpenZaltaRoEffect
import app.support.state.RequestNotificationPermissionEffect
import app.support.state.SupportSideEffect
import app.support.state.SupportViewState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The notification permission prompt, through the view model that ZaltaRoFragment makes.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionPromptTest {

    private fun viewModel() = ZaltaRoViewModelFactory().create(ZaltaRoViewModel::class.java)

    @Test
    fun requestTapAsksOnceAndTheAnswerOpensRemoteSupport() {
        val vm = viewModel()
        val states = mutableListOf<SupportViewState>()
        val effects = mutableListOf<SupportSideEffect>()
        vm.setStateListener { states += it }

        // Taps before the screen listens for effects are kept; a second tap asks no second time.
        vm.onRequestButtonTapped()
        vm.onRequestButtonTapped()
        vm.setEventListener { effects += it }
        assertEquals(listOf(RequestNotificationPermissionEffect), effects)

        vm.onPermissionResult(PermissionState.DENIED)
        assertEquals(listOf(InitialSupportState, AwaitingPermission, InitialSupportState), states)
        assertEquals(listOf(RequestNotificationPermissionEffect, OpenZaltaRoEffect), effects)
    }

    @Test
    fun resultWithoutRequestOpensRemoteSupportOnlyWhenSettled() {
        val vm = viewModel()
        val effects = mutableListOf<SupportSideEffect>()
        vm.setEventListener { effects += it }

        vm.onPermissionResult(PermissionState.DENIED)
        assertEquals(emptyList<SupportSideEffect>(), effects)

        vm.onPermissionResult(PermissionState.DENIED_INDEFINITELY)
        assertEquals(listOf(OpenZaltaRoEffect), effects)
    }
}
