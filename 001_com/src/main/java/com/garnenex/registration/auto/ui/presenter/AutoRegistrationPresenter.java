/*
 * Drives the automatic registration screen. A shared state store records IDLE, IN_PROGRESS,
 * SUCCESS or ERROR, and one lazily created observable pushes UiState objects to subscribers. A new
 * subscriber first receives the state matching the store. Subscribing while IDLE also moves the
 * store to IN_PROGRESS and sends the broadcast. The success, error and progress observers are
 * returned to callers to register elsewhere. Each writes the store before notifying subscribers,
 * so a later subscriber sees the same state.
 */
package com.garnenex.registration.auto.ui.presenter;

import com.garnenex.registration.auto.state.RegistrationState;
import com.garnenex.registration.auto.navigation.Navigator;
import com.garnenex.registration.auto.service.broadcast.BroadcastSender;
import com.garnenex.registration.auto.state.store.AutoRegistrationState;
import com.garnenex.registration.auto.ui.state.UiState;

import java.util.Observable;
import java.util.Observer;

public class AutoRegistrationPresenter implements AutoRegistrationContract {
    private AutoRegistrationState stateStore;
    private BroadcastSender registrationService;
    private Navigator completionHandler;
    private Observable stateObservable;
    private Observer successObserver;
    private Observer errorObserver;
    private Observer progressObserver;

    public AutoRegistrationPresenter(AutoRegistrationState stateStore,
                                     BroadcastSender registrationService,
                                     Navigator completionHandler) {
        this.stateStore = stateStore;
        this.registrationService = registrationService;
        this.completionHandler = completionHandler;
        stateObservable = null;
        successObserver = null;
        errorObserver = null;
        progressObserver = null;
    }

    @Override
    public Observable getStateObservable() {
        // One instance is kept so that the success, error and progress observers notify the same
        // subscribers the view registered with; until this runs those observers skip notifying
        // because the field is null.
        if (stateObservable == null) {
            stateObservable = new StateObservable();
        }
        return stateObservable;
    }

    @Override
    public Observer getSuccessObserver() {
        if (successObserver == null) {
            successObserver = new SuccessObserver();
        }
        return successObserver;
    }

    @Override
    public Observer getErrorObserver() {
        if (errorObserver == null) {
            errorObserver = new ErrorObserver();
        }
        return errorObserver;
    }

    @Override
    public Observer getProgressObserver() {
        if (progressObserver == null) {
            progressObserver = new ProgressObserver();
        }
        return progressObserver;
    }

    private class StateObservable extends Observable {
        // Pushes the current state to a new observer before subscribing it.
        @Override
        public void addObserver(Observer observer) {
            // A null observer is ignored entirely: no replay, no state change and no broadcast.
            if (observer != null) {
                switch (stateStore.getState()) {
                    // The store is set to IN_PROGRESS before send(), so a second subscriber gets
                    // only the loading state and does not send again.
                    case IDLE:
                        observer.update(this, new UiState.LoadingState());
                        stateStore.setState(RegistrationState.IN_PROGRESS);
                        registrationService.send();
                        break;
                    case IN_PROGRESS:
                        observer.update(this, new UiState.LoadingState());
                        break;
                    // Navigation runs again for each subscriber arriving after success, so a view
                    // that subscribes late is moved on at once.
                    case SUCCESS:
                        observer.update(this, new UiState.SuccessState());
                        completionHandler.navigate();
                        break;
                    case ERROR:
                        observer.update(this, new UiState.ErrorState());
                        break;
                    default:
                        break;
                }
                // The observer is added only after its one-off replay, so it receives the current
                // state once rather than through a notification to everyone.
                super.addObserver(observer);
            }
        }

        @Override
        public void notifyObservers(Object data) {
            // Observable.notifyObservers does nothing unless the changed flag is set, so setting
            // it here lets every call reach subscribers.
            setChanged();
            super.notifyObservers(data);
            clearChanged();
        }
    }

    private class SuccessObserver implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // The store is updated before notifying, so an observer subscribing afterwards gets
            // the success replay and navigation.
            stateStore.setState(RegistrationState.SUCCESS);
            if (stateObservable != null) {
                stateObservable.notifyObservers(new UiState.SuccessState());
            }
            completionHandler.navigate();
        }
    }

    private class ErrorObserver implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // Error does not navigate; the store stays ERROR until a progress or success event
            // changes it.
            stateStore.setState(RegistrationState.ERROR);
            if (stateObservable != null) {
                stateObservable.notifyObservers(new UiState.ErrorState());
            }
        }
    }

    private class ProgressObserver implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // Unlike the replay path, which sends only from IDLE, each progress event sends the
            // broadcast again whatever the current state.
            stateStore.setState(RegistrationState.IN_PROGRESS);
            registrationService.send();
            if (stateObservable != null) {
                stateObservable.notifyObservers(new UiState.LoadingState());
            }
        }
    }
}
