package com.garnenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garnenex.diagnostic.ui.control.AlertPrimaryAction;
import com.garnenex.sdk.GarviMexInitializer;
import com.garvimex.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Screens that the earlier app declares and that no code of this build opens (the onboarding opens
 * after a token link for a partner carrier's build only): each opens from its declared component
 * and shows its views.
 */
@RunWith(RobolectricTestRunner.class)
public class DeclaredScreensTest {

    /** The app's stores outlive a test: the device is left unregistered, as it was found. */
    @After
    public void unregister() {
        CoreDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getKeyValueDao().remove("api_key");
    }

    /** The declared activity, opened as the platform would open it. */
    private static Activity open(String name) throws Exception {
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        assertNotNull("declared", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void onboardingShowsTheTermsWithTheirLinks() throws Exception {
        Activity screen = open("com.garnenex.base.ui.activity.OnboardingActivity");
        ViewPager pages = screen.findViewById(R.id.view_pager);
        TextView terms = pages.getChildAt(0).findViewById(R.id.disclaimer_text);
        Spanned text = (Spanned) terms.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals(screen.getString(R.string.terms_of_service),
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
    }

    @Test
    public void tMobileHomeShowsItsNavigation() throws Exception {
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},"
                + "\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        assertTrue(CoreMetadata.getInstance(RuntimeEnvironment.getApplication()).register(device));
        // as registration goes on once the device is stored
        GarviMexInitializer.getInstance().initialize(RuntimeEnvironment.getApplication());
        Activity screen = open("com.garnenex.tmobile.home.TMobileHomeActivity");
        TextView policy = screen.findViewById(R.id.tmobile_home_navigation_policy).findViewById(R.id.navigation_item_text);
        assertEquals(screen.getString(R.string.policy_navigation_item_title), policy.getText().toString());
    }

    @Test
    public void backupUnsupportedClosesOnItsButton() throws Exception {
        Activity screen = open("com.garnenex.backup.ui.BackupUnsupportedActivity");
        AlertPrimaryAction close = screen.findViewById(R.id.close_button);
        assertTrue(close.performClick());
        assertTrue(screen.isFinishing());
    }
}
