package com.garnenex.registration.auto;

import static org.junit.Assert.assertEquals;

import com.garnenex.registration.auto.navigation.Navigator;
import com.garnenex.registration.auto.service.broadcast.BroadcastSender;
import com.garnenex.registration.auto.state.RegistrationState;
import com.garnenex.registration.auto.state.store.StateStoreImpl;
import com.garnenex.registration.auto.ui.presenter.AutoRegistrationPresenter;
import com.garnenex.registration.auto.ui.state.UiState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Auto registration's screen: one send per attempt, loading, error and retry, and the hand-over to
 * the next screen once the device is registered, also for a screen that attaches late.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoRegistrationFlowTest {

    private int sends;
    private int navigations;
    private final List<Object> shown = new ArrayList<>();

    private AutoRegistrationPresenter presenter(RegistrationState start) {
        return new AutoRegistrationPresenter(new StateStoreImpl(start),
                new BroadcastSender() {
                    @Override
                    public void send() {
                        sends++;
                    }
                },
                new Navigator() {
                    @Override
                    public void navigate() {
                        navigations++;
                    }
                });
    }

    private Observer screen() {
        return new Observer() {
            @Override
            public void update(Observable o, Object state) {
                shown.add(state);
            }
        };
    }

    @Test
    public void failedAttemptIsRetriedAndSuccessMovesOn() {
        AutoRegistrationPresenter presenter = presenter(RegistrationState.IDLE);
        presenter.getStateObservable().addObserver(screen());
        assertEquals(1, sends);

        presenter.getErrorObserver().update(null, null);
        presenter.getProgressObserver().update(null, null);
        assertEquals(2, sends);
        assertEquals(0, navigations);

        presenter.getSuccessObserver().update(null, null);
        assertEquals(1, navigations);
        assertEquals(4, shown.size());
        assertEquals(new UiState.LoadingState(), shown.get(0));
        assertEquals(new UiState.ErrorState(), shown.get(1));
        assertEquals(new UiState.LoadingState(), shown.get(2));
        assertEquals(new UiState.SuccessState(), shown.get(3));
    }

    @Test
    public void screenAttachingLateNeitherSendsAgainNorMissesTheResult() {
        presenter(RegistrationState.IN_PROGRESS).getStateObservable().addObserver(screen());
        assertEquals(0, sends);
        assertEquals(new UiState.LoadingState(), shown.get(0));

        presenter(RegistrationState.SUCCESS).getStateObservable().addObserver(screen());
        assertEquals(0, sends);
        assertEquals(1, navigations);
        assertEquals(new UiState.SuccessState(), shown.get(1));
    }

    @Test
    public void screenReattachingBeforeTheServiceRunsDoesNotSendAgain() {
        AutoRegistrationPresenter presenter = presenter(RegistrationState.IDLE);
        presenter.getStateObservable().addObserver(screen());
        // the screen stops and starts again (onStop, onStart) before the service has taken the send
        presenter.getStateObservable().deleteObservers();
        presenter.getStateObservable().addObserver(screen());
        assertEquals(1, sends);
        assertEquals(new UiState.LoadingState(), shown.get(1));
    }
}
