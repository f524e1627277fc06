package com.garnenex.registration.welcome;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.garnenex.registration.welcome.ui.view.RegistrationWelcomeViewImpl;
import com.garvimex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Observable;
import java.util.Observer;

/**
 * Each tap on the welcome view's continue button reaches the observers of its continue
 * observable.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationWelcomeViewTest {

    @Test
    public void continueTapsReachTheObservers() {
        RegistrationWelcomeViewImpl view = new RegistrationWelcomeViewImpl(RuntimeEnvironment.getApplication());
        final int[] taps = {0};
        view.getContinueObservable().addObserver(new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                taps[0]++;
            }
        });
        View button = view.findViewById(R.id.registration_welcome_button);
        button.performClick();
        button.performClick();
        assertEquals(2, taps[0]);
    }
}
