package com.garnenex.contextualtips.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.garvimex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.HashMap;

/**
 * The all-good overlay, opened as the diagnostic tab opens it, loads a contextual tip and shows it:
 * on a device up for more than a week, at least the reboot tip is there to show.
 */
@RunWith(RobolectricTestRunner.class)
public class AllGoodOverlayTipTest {

    @Test
    public void theAllGoodOverlayShowsAContextualTip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSystemClock.advanceBy(Duration.ofDays(8));
        // as TabbedDiagnosticView.openAllGoodOverlay starts it
        Intent intent = new Intent(app, AllGoodOverlayActivity.class);
        intent.putExtra("alert_groups", new HashMap<>());
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        AllGoodOverlayActivity overlay = Robolectric.buildActivity(AllGoodOverlayActivity.class, intent).setup().get();

        Fragment tip = null;
        long until = System.currentTimeMillis() + 20000;
        while (tip == null && System.currentTimeMillis() < until) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            tip = overlay.getSupportFragmentManager().findFragmentById(R.id.contextual_tip_container);
        }
        assertNotNull("a contextual tip is shown", tip);
        assertNotNull(tip.getView());
    }
}
