package com.mivilin.rescuesdk.internal.chat;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.chat.event.RemoteChatMessageEvent;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.chat.commands.ChatCommand;
import com.mivilin.rescuesdk.internal.chat.commands.ChatCommandHandler;
import com.mivilin.rescuesdk.internal.chat.messages.ChatProtocolMessage;

import java.util.List;

/**
 * Runs multiple {@link ChatCommandHandler chat command handlers} in list order.
 * The command handling stops the processing if a {@link ChatCommandHandler chat command handler} handled the message.
 */
public final class ChatProtocolMessageAdapter implements MessageAdapter<ChatProtocolMessage> {
    
    private EventDispatcher dispatcher;
    private List<ChatCommandHandler> handlers;
    
    @Inject
    public ChatProtocolMessageAdapter(EventDispatcher dispatcher, List<ChatCommandHandler> handlers) {
        this.dispatcher = dispatcher;
        this.handlers = handlers;
    }
    /**
     * Looks for a chat command in <b>messageText</b> and passes it to the chat command handlers.
     * 
     * @param messageText the received chat text
     * @return true if a handler handled the command
     */
    private boolean isHandledByCommand(final String messageText) {
        // Null when the text is not a command, in which case it is dispatched as ordinary chat.
        final ChatCommand command = ChatCommand.parse(messageText);
        if (command != null) {
            // The first handler that returns true wins, and later handlers are not called. A
            // command no handler accepts is still dispatched as chat text.
            for (final ChatCommandHandler handler : handlers) {
                final boolean handled = handler.handle(command);
                if (handled) {
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    public void handle(ChatProtocolMessage message) {
        final String text = message.getText();
        // Handled commands never reach listeners as remote chat messages.
        if (!isHandledByCommand(text)) {
            RemoteChatMessageEvent event = new RemoteChatMessageEvent(text);
            dispatcher.dispatch(event);
        }
    }
}
