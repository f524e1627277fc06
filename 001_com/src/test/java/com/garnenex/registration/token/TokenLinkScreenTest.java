package com.garnenex.registration.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garvimex.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A registration link with the token feature on opens the token validation screen, which shows its
 * invalid panel with the retry button for a token that fails its checksum.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenLinkScreenTest {

    @After
    public void turnTokensOff() throws Exception {
        register(false);
        // the app's stores outlive a test: leave the device unregistered, as it was found
        CoreDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getKeyValueDao().remove("api_key");
    }

    private static void register(boolean tokens) throws Exception {
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"features\":{\"registration.token\":" + tokens + "},"
                + "\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},"
                + "\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        assertTrue(CoreMetadata.getInstance(RuntimeEnvironment.getApplication()).register(device));
    }

    @Test
    public void aLinkWithABadTokenShowsTheRetry() throws Exception {
        register(true);
        Intent link = new Intent(RuntimeEnvironment.getApplication(), RegistrationTokenReceivingActivity.class)
                .setData(Uri.parse("https://example.com/register?token=AAAAA"));
        Activity receiving = Robolectric.buildActivity(RegistrationTokenReceivingActivity.class, link).setup().get();
        // (the app asks for the phone state permission first)
        Intent next;
        do {
            next = shadowOf(receiving).getNextStartedActivity();
        } while (next != null && !RegistrationTokenValidationActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull("the validation screen opens", next);

        Activity screen = Robolectric.buildActivity(RegistrationTokenValidationActivity.class, next).setup().get();
        View invalid = screen.findViewById(R.id.registration_token_validation_invalid_layout);
        for (int i = 0; i < 200 && invalid.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, invalid.getVisibility());
        assertTrue(invalid.findViewById(R.id.registration_token_validation_invalid_button).isShown());
    }
}
