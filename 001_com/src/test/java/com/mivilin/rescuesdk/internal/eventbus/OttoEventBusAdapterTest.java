package com.mivilin.rescuesdk.internal.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mivilin.rescuesdk.api.chat.event.LocalChatMessageEvent;
import com.mivilin.rescuesdk.api.chat.event.RemoteChatMessageEvent;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.internal.chat.event.ChatEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The session's event bus: events are delivered on the main looper, in the order they were
 * dispatched, to the handlers whose parameter type they match.
 */
@RunWith(RobolectricTestRunner.class)
public class OttoEventBusAdapterTest {

    public static class ChatListener {
        final List<ChatEvent> all = new ArrayList<>();
        final List<String> fromTechnician = new ArrayList<>();

        @Subscribe
        public void onChat(ChatEvent event) {
            all.add(event);
        }

        @Subscribe
        public void onRemote(RemoteChatMessageEvent event) {
            fromTechnician.add(event.getMessage());
        }
    }

    @Test
    public void chatMessagesBothWaysReachMatchingHandlersInOrder() {
        OttoEventBusAdapter bus = new OttoEventBusAdapter("session");
        ChatListener listener = new ChatListener();
        bus.add(listener);

        bus.dispatch(new LocalChatMessageEvent("hello"));
        bus.dispatch(new RemoteChatMessageEvent("hi, how can I help?"));
        assertTrue("nothing is delivered before the main looper runs", listener.all.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, listener.all.size());
        assertEquals("hello", ((LocalChatMessageEvent) listener.all.get(0)).getMessage());
        assertEquals(1, listener.fromTechnician.size());
        assertEquals("hi, how can I help?", listener.fromTechnician.get(0));
    }

    @Test
    public void removedListenerHearsNothingMore() {
        OttoEventBusAdapter bus = new OttoEventBusAdapter("session");
        ChatListener listener = new ChatListener();
        bus.add(listener);
        bus.remove(listener);
        bus.dispatch(new RemoteChatMessageEvent("anyone there?"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(listener.all.isEmpty());
    }
}
