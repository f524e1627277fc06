/*
 * Click handler that asks the user to confirm before leaving the app, then opens a URI with an
 * ACTION_VIEW intent. The ExternalAlert constructor unpacks the alert, and its getters throw
 * before any listener exists if the alert is NONE. The other constructor takes the message
 * resource and URI directly. Each click builds and shows a new dialog: OK starts the view
 * activity, Cancel only closes it.
 */
package com.garnenex.protection.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.garnenex.protection.provider.ExternalAlert;
import com.garvimex.android.R;

public class ExternalLinkClickListener implements View.OnClickListener {

    /**
     * Protected so that subclasses can use it; both analytics subclasses pass it to LeanServices
     * before delegating to onClick.
     */
    protected final Context context;
    private final int messageResId;
    private final Uri uri;

    public ExternalLinkClickListener(Context context, ExternalAlert externalAlert) throws ExternalAlert.UnknownException {
        // getMessageResId is evaluated before getUrl, so an alert missing both reports the empty
        // message first.
        this(context,
                externalAlert.getMessageResId(),
                Uri.parse(externalAlert.getUrl()));
    }

    public ExternalLinkClickListener(Context context, @StringRes int messageResId, Uri uri) {
        this.context = context;
        this.messageResId = messageResId;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        buildConfirmDialog().show();
    }

    private AlertDialog buildConfirmDialog() {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.leaving_app)
                .setMessage(messageResId)
                .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // The intent carries no extra flags, so it starts from whatever context
                        // was passed to the constructor.
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    // Left empty because the AlertDialog button closes the dialog by itself after
                    // the listener runs.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
    }
}
