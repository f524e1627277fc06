/*
 * Builds a PromptViewModel around a new PermissionStateMachine made from the given broadcaster and
 * flow state, whatever model class is asked for.
 */
package app.camerapermission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.player.callbacks.PermissionStateMachine
import events.EventBroadcaster

class PromptViewModelFactory(
    private val permissionStore: EventBroadcaster,
    private val prompt: FlowState
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PromptViewModel(
            PermissionStateMachine(permissionStore, prompt)
        ) as T
    }
}
