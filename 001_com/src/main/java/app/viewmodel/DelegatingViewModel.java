/*
 * ViewModel that passes every StreamEventListener callback, with its argument, straight to the
 * StateDispatcher given at construction, keeping that dispatcher reachable for as long as the
 * ViewModel lives.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.listener.StateDispatcher;
import app.listener.StreamEventListener;

public final class DelegatingViewModel extends ViewModel implements StreamEventListener {
	public final StateDispatcher delegate;

	public DelegatingViewModel(StateDispatcher dispatcher) {
		delegate = dispatcher;
	}

	@Override
	public final void onEnabledChanged(boolean isEnabled) {
		delegate.onEnabledChanged(isEnabled);
	}

	@Override
	public final void onEvent(SideEffectHandler event) {
		delegate.onEvent(event);
	}

	@Override
	public final void onReady() {
		delegate.onReady();
	}
}
