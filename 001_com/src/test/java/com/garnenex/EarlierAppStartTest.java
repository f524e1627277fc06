package com.garnenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garnenex.base.ui.activity.TabbedHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The earlier native app starts from its manifest, whose launcher entry is its home screen. */
@RunWith(RobolectricTestRunner.class)
public class EarlierAppStartTest {

    @Test
    public void appStartsAndLaunchesItsHomeScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GarneNexAndroidApplication);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(TabbedHomeActivity.class.getName(), launch.getComponent().getClassName());
    }
}
