/*
 * Renders a chat conversation as a vertical RecyclerView above a text input bar. showMessage
 * appends a message to the adapter. If that message offers exactly one untitled FREE_FORM choice,
 * the bar is opened for that choice; otherwise the bar is hidden. Received messages with other
 * choices are drawn as tappable rows: a FREE_FORM row opens the bar for that choice, and any other
 * row goes straight to the ResponseListener together with the message's adapter position. Sending
 * free-form text clears the bar's handlers, hides the keyboard and, when a position is known,
 * disables that message so its choices cannot be used again.
 */
package com.garnenex.nativeclaims.ui.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenex.base.util.Clock;
import com.garnenex.common.util.StringUtils;
import com.garnenex.common.util.TimeUtils;
import com.garnenex.nativeclaims.chat.ChatChoice;
import com.garnenex.nativeclaims.data.model.NativeClaimsMessage;
import com.garnenex.nativeclaims.data.model.NativeClaimsReceivedMessage;
import com.garvimex.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatActivityViewImpl extends FrameLayout implements NativeClaimsResponseView {

    private ViewGroup chatBar;
    private RecyclerView recyclerView;
    private MessageAdapter adapter;
    private EditText inputField;
    private ImageButton sendButton;
    /**
     * May be null; every call through it is guarded, so input is simply dropped until a listener
     * is set.
     */
    private ResponseListener responseListener;

    public ChatActivityViewImpl(@NonNull Context context) {
        super(context);
        View.inflate(context, R.layout.native_claims_chat_activity_view, this);
        recyclerView = (RecyclerView) findViewById(R.id.native_claims_recycler_view);
        recyclerView.setLayoutManager(createLayoutManager(context));
        adapter = new MessageAdapter();
        recyclerView.setAdapter(adapter);
        bindViews();
    }

    private void bindViews() {
        chatBar = (ViewGroup) findViewById(R.id.native_claims_chat_bar);
        inputField = (EditText) findViewById(R.id.native_claims_chat_input);
        sendButton = (ImageButton) findViewById(R.id.native_claims_chat_send);
    }

    private RecyclerView.LayoutManager createLayoutManager(final Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void showMessage(final NativeClaimsMessage message) {
        adapter.addMessage(message);
        List<ChatChoice> choices = getChoices(message);
        if (isFreeFormOnly(choices)) {
            // Position -1 marks a bar opened by the message itself rather than by a choice row, so
            // submitChoice disables nothing afterward.
            showChoiceInput(choices.get(0), -1);
        } else {
            // Sent messages, messages with no choices, and messages whose choices appear as rows
            // all hide the input bar.
            chatBar.setVisibility(GONE);
        }
    }

    /**
     * Each call replaces both send handlers, so the bar always submits the most recent choice and
     * position.
     */
    private void showChoiceInput(final ChatChoice choice, final int position) {
        chatBar.setVisibility(VISIBLE);
        inputField.setText("");
        inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's send action submits; other actions return false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submitChoice(choice, position);
                    handled = true;
                }
                return handled;
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submitChoice(choice, position);
            }
        });

        // The bar has only just been made visible, and a view that was GONE has zero height until
        // the next layout pass. Delaying 50 ms lets getHeight return the real height before the
        // list is scrolled by that amount.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputField.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT);
                recyclerView.scrollBy(0, chatBar.getHeight());
            }
        }, 50);
    }

    @Override
    public void showError(int position) {
        // Only marks the message at that position as disabled and redraws it; the position must
        // index an existing message.
        adapter.disableMessageAt(position);
    }

    private void submitChoice(final ChatChoice choice, final int position) {
        if (responseListener != null) {
            // The text is sent as typed, without trimming, and may be empty.
            final String text = inputField.getText().toString();
            responseListener.onTextEntered(choice, text);
        }
        // Clearing both send handlers stops a second send, by tap or keyboard, from submitting the
        // same choice again.
        sendButton.setOnClickListener(null);
        inputField.setOnEditorActionListener(null);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        // For example, text sent from a FREE_FORM row in the message at position 3 disables
        // message 3, which then draws its choices under the overlay.
        if (position > -1) {
            showError(position);
        }
    }

    @Override
    public void setNativeClaimsResponseListener(final ResponseListener listener) {
        responseListener = listener;
    }

    private static List<ChatChoice> getChoices(final NativeClaimsMessage message) {
        // Any message that is not a sent message is treated as a NativeClaimsReceivedMessage, and
        // sent messages never have choices.
        return message.isSentMessage() ? Collections.<ChatChoice>emptyList() : ((NativeClaimsReceivedMessage) message).choices;
    }

    /**
     * For example, a single FREE_FORM choice titled "Other" returns false and is drawn as a row,
     * and two choices always return false.
     */
    private static boolean isFreeFormOnly(final List<ChatChoice> choices) {
        if (choices.size() == 1) {
            final ChatChoice choice = choices.get(0);
            return StringUtils.isEmpty(choice.title)
                    && StringUtils.isEmpty(choice.id)
                    && "FREE_FORM".equals(choice.type);
        }
        return false;
    }

    /**
     * Owns the message list; a message's index in that list is its adapter position, which
     * showError and the choice rows use.
     */
    class MessageAdapter extends RecyclerView.Adapter {

        private List<NativeClaimsMessage> messages = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public MessageViewHolder inflateViewHolder(final ViewGroup parent, final int viewType) {
            final int layout;
            // View type 1 is what getItemViewType returns for sent messages; every other message
            // uses the received layout.
            if (viewType == 1) {
                layout = R.layout.native_claims_chat_activity_view_message_sent;
            } else {
                layout = R.layout.native_claims_chat_activity_view_message_received;
            }
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new MessageViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder untypedHolder, final int position) {
            bindMessage((MessageViewHolder) untypedHolder, position);
        }

        public void bindMessage(final MessageViewHolder holder, int position) {
            final NativeClaimsMessage message = messages.get(position);

            // Show loading animation when loading
            if (message.isLoading) {
                holder.loadingLayout.setVisibility(View.VISIBLE);
                holder.loadingIndicator.startAnimation();
            } else {
                holder.loadingIndicator.clearAnimation();
                holder.loadingLayout.setVisibility(View.GONE);
            }

            // Always show time for top messages
            if (position == 0) {
                // The time shown is the current time at the moment of binding, not the message's
                // own time, and only the first row displays it.
                final String time = TimeUtils.humanFormatDateTimeToday(getContext(), new Clock().now());
                holder.timeText.setText(time);
                holder.timeText.setVisibility(VISIBLE);
            } else {
                holder.timeText.setVisibility(View.GONE);
            }

            // Show message
            if (StringUtils.notEmpty(message.message)) {
                holder.messageText.setText(message.message);
                holder.messageLayout.setVisibility(VISIBLE);
            } else {
                holder.messageLayout.setVisibility(GONE);
            }

            // Show choices
            if (!message.isSentMessage()) {
                final List<ChatChoice> choices = getChoices(message);
                if (choices.size() > 0 && !isFreeFormOnly(choices)) {
                    // Holders are recycled and every row is rebound after notifyDataSetChanged, so
                    // the old rows are removed to keep them from piling up.
                    holder.choicesContainer.removeAllViews();
                    int count = 0;
                    // size is the last index. With 3 choices it is 2, so the top divider shows
                    // only on row 0 and the bottom divider is hidden only on row 2.
                    int size = choices.size() - 1;
                    for (final ChatChoice choice: choices) {
                        final View choiceItem = LayoutInflater
                            .from(getContext())
                            .inflate(R.layout.native_claims_message_choice_layout, null);
                        final TextView title = (TextView) choiceItem.findViewById(R.id.native_claims_choice_title);
                        final TextView desc = (TextView) choiceItem.findViewById(R.id.native_claims_choice_desc);
                        final View topDivider = choiceItem.findViewById(R.id.native_claims_choice_top_divider);
                        final View bottomDivider = choiceItem.findViewById(R.id.native_claims_choice_bottom_divider);

                        title.setText(choice.title);

                        // A non-null id is shown even when it is an empty string, leaving a
                        // visible but blank description.
                        if (choice.id != null) {
                            desc.setVisibility(VISIBLE);
                            desc.setText(choice.id);
                        } else {
                            desc.setVisibility(GONE);
                        }

                        topDivider.setVisibility(count == 0 ? VISIBLE : GONE);

                        choiceItem.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (choice.type.equals("FREE_FORM")) {
                                    // The position is read at click time rather than at bind time,
                                    // so it stays correct after earlier messages shift. It can be
                                    // -1, which makes submitChoice skip disabling.
                                    showChoiceInput(choice, holder.getAdapterPosition());
                                } else if (responseListener != null){
                                    responseListener.onOptionSelected(choice, holder.getAdapterPosition());
                                }
                            }
                        });

                        // A disabled message keeps its rows visible, but they cannot be clicked
                        // and the overlay covers them.
                        choiceItem.setEnabled(message.enabled);
                        holder.choicesOverlay.setVisibility(message.enabled ? GONE : VISIBLE);

                        bottomDivider.setVisibility(count == size ? GONE : VISIBLE);

                        holder.choicesContainer.addView(choiceItem);

                        count++;
                    }
                    holder.choicesContainer.setVisibility(VISIBLE);
                } else {
                    holder.choicesContainer.setVisibility(GONE);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            return messages.get(position).isSentMessage() ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        /**
         * notifyDataSetChanged rebinds every row, so the overlay and disabled rows take effect at
         * once.
         */
        void disableMessageAt(int position) {
            messages.get(position).enabled = false;
            notifyDataSetChanged();
        }

        void addMessage(NativeClaimsMessage message) {
            // Clears the loading flag on the previous last message, so its loading animation stops
            // once the next message arrives.
            if (!messages.isEmpty()) {
                messages.get(messages.size() - 1).isLoading = false;
            }
            messages.add(message);
            notifyDataSetChanged();
            // Scrolls to the index of the message just added, which is the last one.
            recyclerView.smoothScrollToPosition(messages.size() - 1);
        }

        /**
         * Looks up the row's child views once so each bind can reuse them without searching again.
         */
        class MessageViewHolder extends RecyclerView.ViewHolder {
            TextView messageText;
            TextView timeText;
            LinearLayout choicesContainer;
            View messageLayout;
            View choicesOverlay;
            View loadingLayout;
            NativeClaimsMessageLoadingIndicator loadingIndicator;

            MessageViewHolder(final View itemView) {
                super(itemView);
                messageText = (TextView) itemView.findViewById(R.id.native_claims_message);
                timeText = (TextView) itemView.findViewById(R.id.message_time);
                messageLayout = itemView.findViewById(R.id.native_claims_message_layout);
                choicesContainer = (LinearLayout) itemView.findViewById(R.id.native_claims_message_choices);
                loadingLayout = itemView.findViewById(R.id.native_claims_loading_layout);
                loadingIndicator = (NativeClaimsMessageLoadingIndicator) itemView.findViewById(R.id.loading_indicator);
                choicesOverlay = itemView.findViewById(R.id.native_claims_message_choices_overlay);
            }
        }
    }
}
