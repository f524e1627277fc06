package com.garnenex.nativeclaims.ui.presenter;

import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.StringUtils;
import com.garnenex.nativeclaims.chat.ChatChoice;
import com.garnenex.nativeclaims.chat.ChatInputType;
import com.garnenex.nativeclaims.claims.ClaimsMessageQueue;
import com.garnenex.nativeclaims.data.model.NativeClaimsMessage;
import com.garnenex.nativeclaims.data.model.NativeClaimsReceivedMessage;
import com.garnenex.nativeclaims.data.model.NativeClaimsSentMessage;
import com.garnenex.nativeclaims.ui.view.NativeClaimsListener;
import com.garnenex.nativeclaims.ui.view.NativeClaimsResponseView;

import java.util.HashMap;
import java.util.Map;

/**
 * The presenter handling changes in the chat.
 * Abstraction around the view and the working queue.
 */
public class ChatPresenter
{

    private final NativeClaimsResponseView view;
    private final ClaimsMessageQueue queue;
    private NativeClaimsListener listener;

    /**
     * Creates the presenter with the view and the queue.
     */
    public ChatPresenter(NativeClaimsResponseView view, ClaimsMessageQueue queue)
    {
        this.view = view;
        this.queue = queue;
        // Enqueues a loading placeholder, so the queue is never empty before the first
        // processQueue.
        sendGreeting();
    }

    /**
     * Begins to process the queue of actions.
     *
     * This will continue until the queue is empty.
     * See the processMessages method for more details.
     */
    public void processQueue()
    {
        new ParallelAsyncTask<Void, NativeClaimsMessage, Void>()
        {
            @Override
            protected Void doInBackground(Void... voids)
            {
                return processMessages(voids);
            }

            @Override
            protected void onProgressUpdate(NativeClaimsMessage... values)
            {
                deliver(values);
            }

            /**
             * Processes the queue of actions, publishing each message and then waiting its delay.
             */
            protected Void processMessages(Void... voids)
            {
                while (ChatPresenter.this.queue.hasPending())
                {
                    Maybe<NativeClaimsMessage> pending = ChatPresenter.this.queue.poll();
                    if (pending.hasValue())
                    {
                        NativeClaimsMessage message = pending.getValue();

                        // Recomputed here so that only the last message of a burst stops showing
                        // the loading state. Any value set at enqueue time is replaced.
                        message.isLoading = ChatPresenter.this.queue.hasPending();

                        publishProgress(message);
                        sleepSeconds(message.delay);
                    }
                }
                return null;
            }

            // An interrupt only cuts the wait short. The loop goes on to the next message.
            private void sleepSeconds(int seconds)
            {
                try
                {
                    Thread.sleep(seconds * 1000);
                }
                catch (InterruptedException e)
                {
                    // In case sleep gets disrupted
                }
            }

            // publishProgress is given one message at a time, so only values[0] is shown.
            protected void deliver(NativeClaimsMessage... values)
            {
                super.onProgressUpdate(values);

                view.showMessage(values[0]);
            }
        }.executeInParallel();
    }

    /**
     * Sets up a listener for the view as well as for any choice event.
     */
    public void setListener(NativeClaimsListener listener)
    {
        // The view listener reads the field at event time, and a null listener is skipped. Events
        // that arrive before this field is set still echo the user message.
        this.view.setNativeClaimsResponseListener(createResponseListener());
        this.listener = listener;
    }

    /**
     * Queues an empty received message in the loading state.
     */
    private void sendGreeting()
    {
        NativeClaimsMessage nativeClaimsMessage = new NativeClaimsReceivedMessage("");
        nativeClaimsMessage.isLoading = true;
        queue.enqueue(nativeClaimsMessage);
    }

    /**
     * Listener for the Native Claims Response events.
     */
    private NativeClaimsResponseView.ResponseListener createResponseListener()
    {
        return new NativeClaimsResponseView.ResponseListener()
        {
            @Override
            public void onOptionSelected(ChatChoice choice, int messagePosition)
            {
                // Basic choice only picking from a list of options.
                if (StringUtils.isEmpty(choice.type))
                {
                    Map<String, String> responses = new HashMap<>();
                    responses.put("type", ChatInputType.SINGLE_CHOICE.name());
                    responses.put("title", choice.title);

                    if (listener != null)
                    {
                        listener.onFormSubmitted(choice, responses);
                    }

                    removeMessage(messagePosition);
                    sendUserMessage(choice.title);
                }
                else
                {
                    // Chat choice has a type requiring user interaction (e.g. credit card).
                    // Let Native Claims know.
                    if (listener != null)
                    {
                        listener.onChoiceSelected(choice, messagePosition);
                    }
                }
            }

            @Override
            public void onTextEntered(ChatChoice choice, String message)
            {
                // Free-form replies are sent without removing any message.
                Map<String, String> responses = new HashMap<>();
                responses.put("type", ChatInputType.FREE_FORM.name());
                responses.put("message", message);

                if (listener != null)
                {
                    listener.onFormSubmitted(choice, responses);
                }

                sendUserMessage(message);
            }
        };
    }

    /**
     * Removes a message from the view (if a position is given).
     */
    public void removeMessage(int position)
    {
        if (position != -1)
        {
            view.showError(position);
        }
    }

    /**
     * Sends the user message (from other than single choice interactions e.g. chat message).
     */
    public void sendUserMessage(String message)
    {
        // Queued, not shown at once. It appears only when a processQueue task dequeues it.
        NativeClaimsMessage nativeClaimsMessage = new NativeClaimsSentMessage(message);
        nativeClaimsMessage.isLoading = true;
        queue.enqueue(nativeClaimsMessage);
    }
}
