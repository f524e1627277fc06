/*
 * Hosts the chat message feed screen and forwards each lifecycle and UI callback to a
 * ChatFeedActivityDelegate made in the constructor. onCreate completes the view-binder builder,
 * stores the new ChatFeedViewBinder on the delegate, and sets up the toolbar and status bar. It
 * then restores saved text. The other callbacks read that binder from the delegate and skip their
 * own work while it is null, so they rely on onCreate having run. Through the binder's presenter,
 * cast to ChatFeed, they queue image work, minimize the UI or end the session.
 */
package com.salesforce.android.chat.ui.internal.chatfeed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.core.ChatClient;
import com.salesforce.android.chat.core.model.AgentInformation;
import com.salesforce.android.chat.core.model.ChatSessionState;
import com.salesforce.android.chat.ui.R_2;
import com.salesforce.android.chat.ui.internal.client.InternalChatUIClient;
import com.salesforce.android.chat.ui.internal.dialog.ChatEndSessionAlertDialog;
import com.salesforce.android.chat.ui.internal.dialog.ChatImageSourceAdapter;
import com.salesforce.android.chat.ui.internal.dialog.ChatImageSourceAlertDialog;
import com.salesforce.android.chat.ui.internal.dialog.ChatImageSourceViewHolder$Factory;
import com.salesforce.android.chat.ui.internal.messaging.MessageSender;
import com.salesforce.android.chat.ui.internal.presenter.PresenterManager;
import com.salesforce.android.service.common.ui.internal.text.SalesforceTextWatcher;
import com.salesforce.android.service.common.ui.views.SalesforceTextView;
import com.salesforce.android.service.common.utilities.validation.Arguments;

/**
 * Message feed for the chat session.
 */
public class ChatFeedActivity extends AppCompatActivity {

    /**
     * Created once per activity instance, so it lives and dies with this activity object.
     */
    public final ChatFeedActivityDelegate delegate;

    public ChatFeedActivity() {
        // The builder receives the activity and, if none was set yet, a fresh
        // ChatFeedViewBinder.Builder that onCreate later completes.
        final ChatFeedActivityDelegate.Builder delegateBuilder = new ChatFeedActivityDelegate.Builder();
        delegateBuilder.a = this;
        Arguments.checkNotNull(this);
        if (delegateBuilder.b == null) {
            delegateBuilder.b = new ChatFeedViewBinder.Builder();
        }
        this.delegate = new ChatFeedActivityDelegate(delegateBuilder);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChatFeedViewBinder viewBinder = delegate.e;
        if (viewBinder != null) {
            ChatFeedActivityDelegate binderDelegate = viewBinder.a;
            if (resultCode != RESULT_OK) {
                Toast.makeText(binderDelegate.a, R_2.string.chat_image_selection_failed, Toast.LENGTH_SHORT).show();
            } else {
                ChatFeedPresenter presenter = viewBinder.b;
                if (requestCode == 10) {
                    // The result carries the URI of the selected image
                    Uri imageUri = data.getData();
                    if (presenter != null) {
                        // If the cast or the queuing throws, for example because the presenter is
                        // not a ChatFeed, the user sees the same failure toast instead of a crash.
                        try {
                            ChatFeed chatFeed = (ChatFeed) presenter;
                            chatFeed.fileTransferManager.e().add(new ChatFeed$6(chatFeed, imageUri));
                        } catch (Exception exception) {
                            Toast.makeText(binderDelegate.a, R_2.string.chat_image_selection_failed,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (requestCode == 11 && presenter != null) {
                    ChatFeed chatFeed = (ChatFeed) presenter;
                    chatFeed.jobQueue.add(new ChatFeed$7(chatFeed));
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        ChatFeedViewBinder viewBinder = delegate.e;
        if (viewBinder != null) {
            ChatFeedPresenter presenter = viewBinder.b;
            if (presenter != null) {
                InternalChatUIClient chatUIClient = ((ChatFeed) presenter).client;
                chatUIClient.messageSender.leaveSessionRunning();
                chatUIClient.minimize();
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatFeedActivity activity = delegate.a;
        activity.setContentView(R_2.layout.chat_feed_activity);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        delegate.f = (RecyclerView) activity.findViewById(R_2.id.chat_message_feed);
        PresenterManager presenterManager = delegate.d;
        // The presenter may be null when no PresenterManager exists; the screen still builds, but
        // Home then just finishes the activity.
        ChatFeedPresenter presenter = presenterManager != null ? (ChatFeedPresenter) presenterManager.getPresenter(1) : null;

        // Fill in the view binder's dependencies that were not supplied
        ChatFeedViewBinder.Builder binderBuilder = delegate.b;
        binderBuilder.a = delegate;
        binderBuilder.h = activity.getApplicationContext();
        binderBuilder.b = presenter;
        Arguments.checkNotNull(binderBuilder.a);
        // The presenter's client context is used only if getApplicationContext returned null;
        // checkNotNull below fails with its message when both are missing.
        if (binderBuilder.h == null) {
            ChatFeedPresenter builderPresenter = binderBuilder.b;
            if (builderPresenter != null) {
                binderBuilder.h = ((ChatFeed) builderPresenter).client.context;
            }
        }
        Arguments.checkNotNull(binderBuilder.h, "Presenter is not sharing the Application Context");
        // Each missing dependency gets a default built from that context, so anything already set
        // on the builder is kept.
        if (binderBuilder.c == null) {
            binderBuilder.c = new LinearLayoutManager(binderBuilder.h);
        }
        if (binderBuilder.d == null) {
            binderBuilder.d = new SalesforceTextWatcher();
        }
        if (binderBuilder.e == null) {
            binderBuilder.e = (InputMethodManager) binderBuilder.h.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (binderBuilder.f == null) {
            binderBuilder.f = new ChatEndSessionAlertDialog();
        }
        if (binderBuilder.g == null) {
            Context context = binderBuilder.h;
            binderBuilder.g = new ChatImageSourceAlertDialog(context,
                    new ChatImageSourceAdapter(context, LayoutInflater.from(context),
                            new ChatImageSourceViewHolder$Factory()));
        }
        // The binder is stored only after every builder field is filled; the other callbacks treat
        // a null binder as not yet created.
        delegate.e = new ChatFeedViewBinder(binderBuilder);
        Arguments.checkNotNull(delegate.e);

        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        delegate.e.a(layoutInflater, contentView);
        Toolbar toolbar = (Toolbar) contentView.findViewById(R_2.id.toolbar);
        activity.setSupportActionBar(toolbar);
        // Checks that setSupportActionBar took effect before the title is cleared and Home is
        // labeled as ending the session.
        Arguments.checkNotNull(activity.getSupportActionBar());
        activity.getSupportActionBar().setTitle((CharSequence) null);
        activity.getSupportActionBar().setHomeActionContentDescription(R_2.string.chat_end_session_content_description);
        ChatFeedViewBinder viewBinder = delegate.e;
        // The binder keeps this view so the menu setup and onSaveInstanceState can write and read
        // the agent's name.
        viewBinder.h = (SalesforceTextView) toolbar.findViewById(R_2.id.chat_feed_agent_name);

        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when translucent status is off and the window draws
        // system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R_2.color.salesforce_brand_primary));

        // On recreation, the pending message text goes into binder field q and the agent name into
        // the toolbar view, read under the keys that onSaveInstanceState writes.
        if (viewBinder != null && savedInstanceState != null) {
            viewBinder.q = savedInstanceState.getString(
                    "com.salesforce.android.chat.ui.internal.chatfeed.PendingMessageText");
            viewBinder.h.setText(savedInstanceState.getString(
                    "com.salesforce.android.chat.ui.internal.chatfeed.AgentName"));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        ChatFeedViewBinder viewBinder = delegate.e;
        if (viewBinder != null) {
            inflater.inflate(R_2.menu.chat_feed_toolbar_menu, menu);
            MenuItem minimizeItem = menu.findItem(R_2.id.chat_toolbar_minimize);
            // Minimizing is only offered while a presenter is attached
            minimizeItem.setVisible(viewBinder.b != null);
            AgentInformation agentInformation = viewBinder.p;
            if (agentInformation != null) {
                viewBinder.h.setText(agentInformation.c());
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ChatFeedViewBinder viewBinder = delegate.e;
        if (viewBinder != null) {
            viewBinder.b();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        ChatFeedViewBinder viewBinder = delegate.e;
        if (viewBinder == null) {
            return false;
        }
        int itemId = item.getItemId();
        ChatFeedPresenter presenter = viewBinder.b;
        if (itemId == android.R.id.home) {
            ChatFeedActivityDelegate binderDelegate = viewBinder.a;
            if (presenter == null) {
                binderDelegate.a.finish();
            } else {
                ChatFeed chatFeed = (ChatFeed) presenter;
                if (chatFeed.stateTracker.state != ChatSessionState.Disconnected) {
                    // Ask the user to confirm ending the running session
                    ChatFeedViewBinder$4 endSessionListener = new ChatFeedViewBinder$4(viewBinder);
                    ChatEndSessionAlertDialog endSessionDialog = viewBinder.f;
                    endSessionDialog.a = endSessionListener;
                    endSessionDialog.a(binderDelegate.a);
                } else {
                    MessageSender messageSender = chatFeed.messageSender;
                    ChatClient chatClient = messageSender.chatClient;
                    // The ended flag skips a second endSession call, but close() runs either way.
                    if (chatClient != null && !messageSender.ended) {
                        chatClient.endSession(false);
                    }
                    chatFeed.client.close();
                }
            }
        } else if (itemId == R_2.id.chat_toolbar_minimize && presenter != null) {
            InternalChatUIClient chatUIClient = ((ChatFeed) presenter).client;
            chatUIClient.messageSender.leaveSessionRunning();
            chatUIClient.minimize();
        }
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (delegate.e != null) {
            boolean allGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (!allGranted) {
                ChatFeedViewBinder viewBinder = delegate.e;
                Toast.makeText(viewBinder.a.a, R_2.string.chat_permission_not_granted, Toast.LENGTH_SHORT).show();
            } else if (requestCode == 20) {
                delegate.e.h();
            } else if (requestCode == 21) {
                delegate.e.g();
            } else if (requestCode == 22) {
                delegate.e.i();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ChatFeedViewBinder viewBinder = delegate.e;
        if (viewBinder != null) {
            outState.putString("com.salesforce.android.chat.ui.internal.chatfeed.PendingMessageText",
                    viewBinder.l.getText().toString());
            outState.putString("com.salesforce.android.chat.ui.internal.chatfeed.AgentName",
                    viewBinder.h.getText().toString());
        }
    }
}
