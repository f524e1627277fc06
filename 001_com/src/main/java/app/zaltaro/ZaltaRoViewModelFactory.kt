package app.zaltaro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.support.state.InitialSupportState
import app.support.permission.PermissionStateMachine

class ZaltaRoViewModelFactory : ViewModelProvider.Factory {

    /**
     * modelClass is ignored. A ZaltaRoViewModel starting from InitialSupportState is always
     * built, so the cast is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val machine = PermissionStateMachine(InitialSupportState)
        return ZaltaRoViewModel(machine) as T
    }
}
