package com.garnenex.zaltaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.tmobile.ZaltaRoDeepLinkActivity;

import lorbelio.io.screenshare.androidsdk.FullDeviceActivity;
import lorbelio.io.screenshare.androidsdk.RcrsvFullDeviceService;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The full-device screen share that the remote support link opens: the screen share SDK's screen
 * asks for the screen capture, and the user's answer reaches the link's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FullDeviceSessionTest {

    private ZaltaRoDeepLinkActivity link;
    private FullDeviceActivity fullDevice;
    private ShadowActivity.IntentForResult capturePrompt;

    /** The app's stores outlive a test: a device an earlier test registered would be asked for
     *  the phone state permission on the link's screen first. */
    @Before
    public void unregistered() {
        CoreDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getKeyValueDao().remove("api_key");
    }

    private void openTheCapturePrompt() {
        link = Robolectric.buildActivity(ZaltaRoDeepLinkActivity.class).setup().get();
        Intent launch = shadowOf(link).getNextStartedActivityForResult().intent;
        assertEquals(FullDeviceActivity.class.getName(), launch.getComponent().getClassName());
        fullDevice = Robolectric.buildActivity(FullDeviceActivity.class, launch).setup().get();
        capturePrompt = shadowOf(fullDevice).getNextStartedActivityForResult();
        assertEquals(4528, capturePrompt.requestCode);
    }

    private List<String> statuses() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> "REMOTE_SUPPORT_SESSION".equals(intent.getAction()))
                .map(intent -> intent.getStringExtra("REMOTE_SESSION_STATUS"))
                .collect(Collectors.toList());
    }

    @Test
    public void anAllowedCaptureStartsTheFullDeviceServiceWithTheGrant() {
        Application app = RuntimeEnvironment.getApplication();
        openTheCapturePrompt();
        Intent grant = new Intent("grant");

        shadowOf(fullDevice).receiveResult(capturePrompt.intent, Activity.RESULT_OK, grant);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(fullDevice.isFinishing());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RcrsvFullDeviceService.class.getName(), service.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, service.getIntExtra("result-code", 0));
        assertEquals("grant", ((Intent) service.getParcelableExtra("data")).getAction());
        assertEquals(List.of("DEVICE_ACCESS_ACCEPTED"), statuses());
        assertFalse(link.isFinishing());
    }

    /** Android 14 refuses, for an app that targets it, a receiver of the app's own broadcasts
     *  that is registered without saying whether other apps may reach it. */
    @Test
    public void theLinkRegistersItsReceiversNotExported() {
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            openTheCapturePrompt();
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }

    @Test
    public void aRefusedCaptureStartsNothingAndClosesTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        openTheCapturePrompt();

        shadowOf(fullDevice).receiveResult(capturePrompt.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(fullDevice.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedService());
        assertEquals(List.of("DEVICE_ACCESS_DENIED"), statuses());
        assertTrue(link.isFinishing());
    }
}
