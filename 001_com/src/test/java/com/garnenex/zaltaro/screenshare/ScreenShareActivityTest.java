package com.garnenex.zaltaro.screenshare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.garnenex.zaltaro.control.ZaltaRoBroadcasterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screen share screen follows the session news that the app broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShareActivityTest {

    @Test
    public void deviceAccessAcceptedKeepsAnActiveShareShown() {
        ScreenShareActivity screen = Robolectric.buildActivity(ScreenShareActivity.class).setup().get();
        ZaltaRoBroadcasterImpl broadcaster = new ZaltaRoBroadcasterImpl(RuntimeEnvironment.getApplication());

        broadcaster.sendGuestJoined();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.activeView.getVisibility());

        broadcaster.sendAccessAccepted();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.activeView.getVisibility());
        assertEquals(View.GONE, screen.inactiveView.getVisibility());
    }
}
