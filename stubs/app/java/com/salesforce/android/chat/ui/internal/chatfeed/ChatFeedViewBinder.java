// Stand-in for the Salesforce chat SDK, which no registry serves: binds the chat feed screen's
// views to its presenter (it names the screen's delegate, so it is built with the app).
package com.salesforce.android.chat.ui.internal.chatfeed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.salesforce.android.chat.core.model.AgentInformation;
import com.salesforce.android.chat.ui.R_2;
import com.salesforce.android.chat.ui.internal.dialog.ChatEndSessionAlertDialog;
import com.salesforce.android.chat.ui.internal.dialog.ChatImageSourceAdapter;
import com.salesforce.android.chat.ui.internal.dialog.ChatImageSourceAlertDialog;
import com.salesforce.android.service.common.ui.internal.text.SalesforceTextWatcher;
import com.salesforce.android.service.common.ui.views.SalesforceTextView;

public class ChatFeedViewBinder {
    public final ChatFeedActivityDelegate a;
    public final ChatFeedPresenter b;
    private final LinearLayoutManager c;
    private final SalesforceTextWatcher d;
    private final InputMethodManager e;
    public final ChatEndSessionAlertDialog f;
    private final ChatImageSourceAlertDialog g;
    public SalesforceTextView h;
    public EditText l;
    /** The agent, once one has joined. */
    public AgentInformation p;
    /** Text typed before the screen was last rebuilt. */
    public String q;

    public ChatFeedViewBinder(Builder builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.d;
        this.e = builder.e;
        this.f = builder.f;
        this.g = builder.g;
    }

    /** Adds the toolbar and the input bar over the feed and attaches the presenter. */
    public void a(LayoutInflater inflater, ViewGroup root) {
        inflater.inflate(R_2.layout.chat_feed_bars, root, true);
        a.f.setLayoutManager(c);
        l = root.findViewById(R_2.id.chat_message_input);
        l.addTextChangedListener(d);
        l.post(() -> {
            if (q != null) {
                l.setText(q);
            }
        });
        root.findViewById(R_2.id.chat_attach_image).setOnClickListener(v -> {
            if (granted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                i();
            } else {
                a.a.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 22);
            }
        });
        if (b != null) {
            b.attachView(a.a);
        }
    }

    /** The screen is gone: the presenter lets it go. */
    public void b() {
        e.hideSoftInputFromWindow(l.getWindowToken(), 0);
        if (b != null) {
            b.detachView();
        }
    }

    /** Opens the photo library; its choice comes back with request 10. */
    public void g() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        a.a.startActivityForResult(pick, 10);
    }

    /** Opens the camera; the photo comes back with request 11. */
    public void h() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (b != null) {
            capture.putExtra(MediaStore.EXTRA_OUTPUT, ((ChatFeed) b).fileTransferManager.b());
        }
        a.a.startActivityForResult(capture, 11);
    }

    /** Asks where the image comes from, asking for the permission that source needs first. */
    public void i() {
        g.a(a.a, (dialog, which) -> {
            if (which == ChatImageSourceAdapter.CAMERA) {
                if (granted(Manifest.permission.CAMERA)) {
                    h();
                } else {
                    a.a.requestPermissions(new String[]{Manifest.permission.CAMERA}, 20);
                }
            } else if (granted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                g();
            } else {
                a.a.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 21);
            }
        });
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(a.a, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static class Builder {
        public ChatFeedActivityDelegate a;
        public ChatFeedPresenter b;
        public LinearLayoutManager c;
        public SalesforceTextWatcher d;
        public InputMethodManager e;
        public ChatEndSessionAlertDialog f;
        public ChatImageSourceAlertDialog g;
        public Context h;
    }
}
