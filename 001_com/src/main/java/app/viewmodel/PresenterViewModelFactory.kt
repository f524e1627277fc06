/*
 * Builds a new DelegatingViewModel around a fresh StateDispatcher for whatever class is requested,
 * cast unchecked to the caller's type.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.listener.StateDispatcher

class PresenterViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val stateDispatcher = StateDispatcher()
        @Suppress("UNCHECKED_CAST")
        return DelegatingViewModel(stateDispatcher) as T
    }
}
