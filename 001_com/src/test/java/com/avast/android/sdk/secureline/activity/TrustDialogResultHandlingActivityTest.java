package com.avast.android.sdk.secureline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The VPN trust screen asks the system for VPN trust and finishes once the user answers. */
@RunWith(RobolectricTestRunner.class)
public class TrustDialogResultHandlingActivityTest {

    @Test
    public void asksForTrustAndFinishesOnTheAnswer() {
        Intent trustIntent = new Intent("android.net.vpn.PREPARE");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TrustDialogResultHandlingActivity.class)
                .putExtra("trust_intent", trustIntent)
                .putExtra("location_fqdn", "de.vpn.example")
                .putExtra("connect_after_success", true);
        TrustDialogResultHandlingActivity activity =
                Robolectric.buildActivity(TrustDialogResultHandlingActivity.class, start).setup().get();

        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals("android.net.vpn.PREPARE", request.intent.getAction());
        assertEquals(135465, request.requestCode);

        shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
