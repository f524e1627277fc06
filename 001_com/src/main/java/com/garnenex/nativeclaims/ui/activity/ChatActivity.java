/*
 * Hosts the claims chat. It receives its view, presenter and session runner by injection, starts a
 * session, and has the presenter drain its message queue whenever a session call reports true.
 * Plain answers from the presenter go straight to the runner. Address, payment and date choices
 * open an entry activity, whose result is echoed as a user message and sent to advance the session
 * at the returned conversation URL.
 */
package com.garnenex.nativeclaims.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.garnenex.GarneNexApplication;
import com.garnenex.common.util.StringUtils;
import com.garnenex.common.util.UICallback;
import com.garnenex.nativeclaims.ChatActivityModule;
import com.garnenex.nativeclaims.chat.ChatChoice;
import com.garnenex.nativeclaims.chat.ChatInputType;
import com.garnenex.nativeclaims.claims.ClaimsAsyncRunner;
import com.garnenex.nativeclaims.ui.presenter.ChatPresenter;
import com.garnenex.nativeclaims.ui.activity.widget.AddressEntryActivity;
import com.garnenex.nativeclaims.ui.activity.widget.CreditCardEntryActivity;
import com.garnenex.nativeclaims.ui.activity.widget.DateEntryActivity;
import com.garnenex.nativeclaims.ui.view.NativeClaimsListener;
import com.garnenex.nativeclaims.ui.view.NativeClaimsResponseView;
import com.garvimex.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * This Activity uses NativeClaimsResponseView to show the views in the main UI.
 */
public class ChatActivity extends BaseChatActivity
{
    NativeClaimsResponseView chatView;

    ChatPresenter presenter;

    ClaimsAsyncRunner repository;

    /**
     * Simple static method acting as a single point to invoke the ChatActivity.
     */
    public static void start(Context context)
    {
        Intent starter = new Intent(context, ChatActivity.class);
        context.startActivity(starter);
    }

    /**
     * Returns the chat view as the content view for the base class.
     */
    @Override
    public View createContentView()
    {
        return (View) chatView;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Injection must come before super.onCreate, because the base class calls
        // createContentView there and that returns chatView; without it the content frame would be
        // given null.
        GarneNexApplication.getAppComponent().plus(new ChatActivityModule(this)).inject(this);

        super.onCreate(savedInstanceState);
        // This is the first session call; on success its callback processes the queue, which
        // already holds the presenter's loading greeting.
        repository.startSession(createSessionCallback());


        presenter.setListener(new NativeClaimsListener()
        {
            @Override
            public void onFormSubmitted(ChatChoice choice, Map<String, String> payloadDataMap)
            {
                repository.advanceSession(createSessionCallback(), choice.conversationUrl, payloadDataMap);
            }

            @Override
            public void onChoiceSelected(ChatChoice choice, int messagePosition)
            {
                Context context = ChatActivity.this;
                String conversationUrl = choice.conversationUrl;
                // Choice types are compared with the enum's wire strings. Any other type, such as
                // SINGLE_CHOICE_DEVICE, opens no entry activity here.
                if (choice.type.equals(ChatInputType.SINGLE_CHOICE_ADDRESS.value))
                {
                    Intent intent = AddressEntryActivity.createIntent(context, choice);

                    startEntryActivity(intent, conversationUrl, messagePosition);
                }
                else if (choice.type.equals(ChatInputType.PAYMENT.value))
                {
                    Intent intent = CreditCardEntryActivity.createIntent(context, choice);

                    startEntryActivity(intent, conversationUrl, messagePosition);
                }
                else if (choice.type.equals(ChatInputType.DATE.value))
                {
                    Intent intent = DateEntryActivity.createIntent(context);

                    startEntryActivity(intent, conversationUrl, messagePosition);
                }
            }
        });
    }

    /**
     * Encapsulates starting Entry Activities.
     */
    private void startEntryActivity(Intent intent, String conversationUrl, int messagePosition)
    {
        // Request code 1 is both stored as an extra and passed to startActivityForResult, and
        // onActivityResult handles only code 1. The URL and position are later read back from the
        // result intent, not from these extras.
        intent.putExtra("extra_request_code", 1);
        intent.putExtra("extra_conversation_url", conversationUrl);
        intent.putExtra("extra_message_position", messagePosition);
        startActivityForResult(intent, 1);
    }

    /**
     * Callback that starts processing the chat queue once the session call succeeded.
     */
    private UICallback<Boolean> createSessionCallback()
    {
        return new UICallback<Boolean>()
        {
            @Override
            protected void onComplete(Boolean value)
            {
                handleResult(value);
            }

            protected void handleResult(Boolean value)
            {
                // A false result skips queue processing, so nothing new is shown.
                if (value)
                {
                    ChatActivity.this.presenter.processQueue();
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled entry activities are ignored entirely.
        if (RESULT_OK == resultCode)
        {
            if (requestCode == 1)
            {
                String message = data.getStringExtra("extra_message");

                if (StringUtils.notEmpty(message))
                {
                    // Defaults to -1 when absent, which removeMessage treats as no position to
                    // remove.
                    int messagePosition = data.getIntExtra("extra_message_position", -1);

                    // The chosen message is cleared and the user's answer queued before the
                    // session advances; the success callback then processes the queue and shows
                    // the answer.
                    presenter.removeMessage(messagePosition);
                    presenter.sendUserMessage(message);

                    HashMap<String, String> payloadDataMap = (HashMap<String, String>) data.getSerializableExtra("extra_payload");

                    String conversationUrl = data.getStringExtra("extra_conversation_url");

                    repository.advanceSession(createSessionCallback(), conversationUrl, payloadDataMap);
                }
                else
                {
                    // An empty answer sends a localized error text as the user message and does
                    // not advance the session.
                    presenter.sendUserMessage(getString(R.string.native_claims_error_message));
                }
            }
        }
    }

}
