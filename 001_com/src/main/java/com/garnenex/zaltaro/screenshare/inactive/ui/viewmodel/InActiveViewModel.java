/*
 * Wires the inactive screen to a ZaltaRo instance and an ActivityNavigator through three observer
 * hooks, each made on first request and reused afterwards. An update to the stop observer, with
 * any argument, calls activityViewModel.goBack() and leaves sharing untouched. The relay observer
 * passes its argument to the state observable, which sets the changed flag itself so each
 * registered observer is reached. Each ScreenShareState snapshot comes from zaltaRo.isSharing() at
 * the moment it is built.
 */
package com.garnenex.zaltaro.screenshare.inactive.ui.viewmodel;

import java.util.Observable;
import java.util.Observer;

import com.garnenex.base.ui.activity.ActivityNavigator;
import com.garnenex.zaltaro.ZaltaRo;
import com.garnenex.zaltaro.screenshare.state.model.ScreenShareState;

public class InActiveViewModel {
    /**
     * Used only by the stop observer, to go back.
     */
    private ActivityNavigator activityViewModel;
    private ZaltaRo zaltaRo;
    private Observable stateObservable;
    private Observer stopObserver;
    private Observer relayObserver;

    public InActiveViewModel(ZaltaRo zaltaRo, ActivityNavigator activityViewModel) {
        this.zaltaRo = zaltaRo;
        this.activityViewModel = activityViewModel;
        this.stateObservable = null;
        this.stopObserver = null;
        this.relayObserver = null;
    }

    public Observable getStateObservable() {
        if(stateObservable == null) {
            stateObservable = new StateObservable();
        }
        return stateObservable;
    }

    public Observer getStopObserver() {
        if(stopObserver == null) {
            stopObserver = new StopObserver();
        }
        return stopObserver;
    }

    public Observer getRelayObserver() {
        if(relayObserver == null) {
            relayObserver = new RelayObserver();
        }
        return relayObserver;
    }

    private class StopObserver implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            activityViewModel.goBack();
        }
    }

    private class StateObservable extends Observable {

        // A new observer receives the current sharing state right away.
        @Override
        public synchronized void addObserver(Observer o) {
            if(o != null) {
                // Registration follows the update, and Observable ignores duplicates, so re-adding
                // an observer gives it one more update while it stays listed once.
                o.update(this, new ScreenShareState(zaltaRo.isSharing()));
                super.addObserver(o);
            }
        }

        // Publishes the current sharing state once more before dropping all observers.
        @Override
        public synchronized void deleteObservers() {
            // Once created, this field holds this same instance, so the final state reaches the
            // observers about to be removed.
            if(stateObservable != null) {
                stateObservable.notifyObservers(new ScreenShareState(zaltaRo.isSharing()));
            }
            super.deleteObservers();
        }

        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
            clearChanged();
        }
    }

    private class RelayObserver implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // Reads the field directly, so getStateObservable must have run before any relay
            // update arrives.
            stateObservable.notifyObservers(arg);
        }
    }
}
