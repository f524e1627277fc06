/*
 * Decides whether the forced-update screen blocks the app and reacts to the update button. Its
 * lazily created StateObservable checks core metadata each time an observer is added. A pending
 * critical fix sends a visible event and logs the screen; otherwise the router dismisses. Its
 * lazily created ButtonObserver, notified by the view, sends a hide event, tracks the tap and
 * routes to the store. Repeated getter calls return the same instances.
 */
package com.garnenex.forcedupdate.ui.presenter;

import com.garnenex.base.analytics.ScreenTracker;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.forcedupdate.navigation.ForcedUpdateRouter;
import com.garnenex.forcedupdate.ui.event.ForcedUpdateEvent;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.data.model.Analytic;

import java.util.Observable;
import java.util.Observer;

public class ForcedUpdatePresenter implements ForcedUpdateController {

	private ForcedUpdateRouter router;
	private CoreMetadata metadata;
	private AnalyticsTracker analytics;
	private ScreenTracker eventLogger;

	private Observable observable;
	private Observer observer;

	public ForcedUpdatePresenter(ForcedUpdateRouter router,
								 CoreMetadata metadata,
								 AnalyticsTracker analytics,
								 ScreenTracker eventLogger) {
		this.router = router;
		this.metadata = metadata;
		this.analytics = analytics;
		this.eventLogger = eventLogger;

		observable = null;
		observer = null;
	}

	@Override
	public Observable getObservable() {
		if (observable == null) {
			observable = new StateObservable();
		}
		return observable;
	}

	@Override
	public Observer getObserver() {
		if (observer == null) {
			observer = new ButtonObserver();
		}
		return observer;
	}

	private class ButtonObserver implements Observer {

		@Override
		public void update(Observable o, Object arg) {
			// The hide event goes out only if getObservable has already created the observable;
			// after onStop has removed observers, nobody receives it.
			if (observable != null) {
				observable.notifyObservers(new ForcedUpdateEvent(false));
			}
			analytics.track(new Analytic.Builder()
					.withEvent(Analytic.Event.FORCED_UPDATE_BUTTON_TAPPED)
					.build());

			router.openUpdateScreen();
		}
	}

	private class StateObservable extends Observable {

		@Override
		public void addObserver(Observer observer) {
			if (observer != null) {
				// The first event is delivered straight to the new observer, before it is
				// registered.
				if (metadata.hasCriticalFix()) {
					// A critical fix is pending: show the blocking screen.
					observer.update(this, new ForcedUpdateEvent(true));
					eventLogger.trackScreen("forced_update");
				} else {
					// Nothing to block: close the screen.
					router.dismiss();
				}
				// The observer is registered in both branches, even after the router has
				// dismissed.
				super.addObserver(observer);
			}
		}

		@Override
		public void notifyObservers(Object data) {
			// java.util.Observable ignores notifyObservers unless the changed flag is set, so each
			// call sets and clears it to deliver every event.
			setChanged();
			super.notifyObservers(data);
			clearChanged();
		}
	}
}
