package com.salesforce.android.chat.ui.internal.chatfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.salesforce.android.chat.core.ChatConfiguration;
import com.salesforce.android.chat.core.ChatCore;
import com.salesforce.android.chat.core.internal.client.InternalChatClient;
import com.salesforce.android.chat.core.internal.service.ChatConfigurationSerializer;
import com.salesforce.android.chat.core.internal.service.ChatServiceConnection;
import com.salesforce.android.chat.core.model.ChatSessionState;
import com.salesforce.android.chat.ui.ChatUIConfiguration;
import com.salesforce.android.chat.ui.internal.client.InternalChatUIClient;
import com.salesforce.android.chat.ui.internal.messaging.MessageReceiver;
import com.salesforce.android.chat.ui.internal.messaging.MessageSender;
import com.salesforce.android.chat.ui.internal.minimize.ViewStateTracker;
import com.salesforce.android.chat.ui.internal.prechat.PreChatTracker;
import com.salesforce.android.chat.ui.internal.presenter.PresenterManager;
import com.salesforce.android.chat.ui.internal.state.StateTracker;
import com.salesforce.android.chat.ui.internal.view.ViewFactory;
import com.salesforce.android.service.common.utilities.internal.android.IntentFactory;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChatFeedActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The chat UI client as the current app's Salesforce module assembles it. */
    private InternalChatUIClient startChat() {
        ChatConfiguration config = new ChatConfiguration(new ChatConfiguration.Builder(
                "00D000000000001", "5730000000000001", "5720000000000001", "d.la1-c1.salesforceliveagent.com"), null);
        ChatUIConfiguration.Builder ui = new ChatUIConfiguration.Builder();
        ui.chatConfiguration = config;
        InternalChatUIClient.Builder b = new InternalChatUIClient.Builder();
        b.a = app;
        b.c = new ChatUIConfiguration(ui, null);
        b.d = new IntentFactory();
        b.b = new ChatCore(config, new ChatServiceConnection(new InternalChatClient.Builder(), b.d,
                new ChatConfigurationSerializer(), null));
        b.e = new StateTracker();
        b.g = new MessageReceiver();
        MessageSender.Builder sender = new MessageSender.Builder();
        sender.receiver = b.g;
        b.h = new MessageSender(sender, null);
        b.i = new PresenterManager.Builder();
        b.j = new ViewFactory.Builder();
        b.l = new ViewStateTracker.Builder();
        b.o = new PreChatTracker.Builder();
        InternalChatUIClient client = new InternalChatUIClient(b, null);
        client.startChat(app);
        return client;
    }

    @Test
    public void endingARunningChatFromTheFeedAsksFirstThenEndsTheSessionAndClosesTheFeed() {
        InternalChatUIClient client = startChat();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatFeedActivity.class.getName(), started.getComponent().getClassName());
        ChatFeedActivity feed = Robolectric.buildActivity(ChatFeedActivity.class, started).setup().get();
        assertEquals(ChatSessionState.InQueue, client.stateTracker.state);

        // The feed's home button on a running session asks before it ends it.
        shadowOf(feed).clickMenuItem(android.R.id.home);
        assertEquals(ChatSessionState.InQueue, client.stateTracker.state);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ChatSessionState.Disconnected, client.stateTracker.state);
        assertTrue(feed.isFinishing());
    }

    @Test
    public void aChatLogsItsSessionThroughTheLiveAgentLoggingServiceUntilItEnds() {
        // Android creates a bound service and ends it once unbound (Robolectric does so when asked).
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            startChat();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowLog.getLogsForTag("LiveAgentLogging").stream()
                    .anyMatch(l -> l.msg.equals("LiveAgentLoggingService is starting")));

            ChatFeedActivity feed = Robolectric.buildActivity(ChatFeedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            shadowOf(feed).clickMenuItem(android.R.id.home);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }

        // The session's states went to the configured pod when the ended session let the service go.
        List<String> sent = ShadowLog.getLogsForTag("LiveAgentClient").stream().map(l -> l.msg).collect(Collectors.toList());
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).startsWith("d.la1-c1.salesforceliveagent.com/chat/rest/System/LogEvents"));
        for (String state : new String[] {"Verification", "InQueue", "Ending", "Disconnected"}) {
            assertTrue(sent.get(0).contains("\"name\":\"" + state + "\""));
        }
        assertTrue(ShadowLog.getLogsForTag("LiveAgentLogging").stream().anyMatch(l -> l.msg.equals("6 events sent")));
    }
}
