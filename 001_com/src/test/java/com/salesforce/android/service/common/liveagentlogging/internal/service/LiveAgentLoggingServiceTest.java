package com.salesforce.android.service.common.liveagentlogging.internal.service;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;

import com.salesforce.android.service.common.liveagentlogging.LiveAgentLoggingConfiguration;
import com.salesforce.android.service.common.liveagentlogging.event.BaseEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LiveAgentLoggingServiceTest {

    private static final String CONFIG =
            "com.salesforce.android.service.common.liveagentlogging.LiveAgentLoggingConfiguration";

    @Test
    public void eventsLoggedThroughABoundSessionAreSentWhenTheServiceIsDestroyed() {
        Intent intent = new Intent().putExtra(CONFIG,
                new LiveAgentLoggingConfiguration(Collections.singletonList("d.la1-c1.salesforceliveagent.com"), 0));
        ServiceController<LiveAgentLoggingService> service = Robolectric.buildService(LiveAgentLoggingService.class, intent).create();
        IBinder binder = service.get().onBind(intent);
        ((LiveAgentLoggingServiceBinder) binder).a.addEvent(new BaseEvent("chatStarted", new Date(0)));

        service.destroy();

        assertTrue(ShadowLog.getLogsForTag("LiveAgentClient").get(0).msg.contains("\"name\":\"chatStarted\""));
        assertTrue(ShadowLog.getLogsForTag("LiveAgentLogging").stream().anyMatch(l -> l.msg.equals("1 events sent")));
    }

    @Test
    public void bindingWithoutAConfigurationIsRefused() {
        LiveAgentLoggingService service = Robolectric.buildService(LiveAgentLoggingService.class).create().get();
        assertThrows(NullPointerException.class, () -> service.onBind(new Intent()));
    }
}
