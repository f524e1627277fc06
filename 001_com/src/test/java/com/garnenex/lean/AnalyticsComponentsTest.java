package com.garnenex.lean;

import static org.junit.Assert.assertFalse;

import com.garnenex.common.helper.ExternalLogger;
import com.garnenex.common.helper.LogHelper;
import com.garnenex.lean.data.model.Analytic;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** With analytic events logging turned off, the trackers send nothing. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsComponentsTest {

    @After
    public void dropLogger() {
        LogHelper.setExternalLogger(null);
    }

    @Test
    public void disabledAnalyticsSendsNoEvents() {
        // the Intercom stub, which the app starts with, logs each event it is given
        final List<String> logged = new CopyOnWriteArrayList<>();
        LogHelper.setExternalLogger(new ExternalLogger() {
            public void debug(String tag, String message) { logged.add(message); }
            public void info(String tag, String message) { }
            public void warn(String tag, String message) { }
            public void warn(String tag, String message, Throwable throwable) { }
            public void error(String tag, String message) { }
            public void error(String tag, String message, Throwable throwable) { }
        });

        AnalyticsComponents analytics = new AnalyticsComponents(false);
        analytics.init(RuntimeEnvironment.getApplication());
        analytics.getChat().trackEvent("Backup tapped");
        analytics.getAnalytics().track(new Analytic.Builder().withEvent(Analytic.Event.CACHE_CLEANER_TAPPED).build());

        assertFalse(logged.toString(), logged.toString().contains("tapped"));
    }
}
