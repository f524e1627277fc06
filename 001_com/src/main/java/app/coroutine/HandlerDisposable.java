/*
 * Wraps a runnable posted to a coroutine HandlerContext, so disposing it removes that runnable
 * from the underlying Handler before it runs.
 */
package app.coroutine;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerDisposable implements DisposableHandle {
	public final HandlerContext handler;
	public final Runnable callback;

	public HandlerDisposable(HandlerContext receiver, Runnable runnable) {
		handler = receiver;
		callback = runnable;
	}

	@Override
	public final void dispose() {
		handler.handler.removeCallbacks(callback);
	}
}
