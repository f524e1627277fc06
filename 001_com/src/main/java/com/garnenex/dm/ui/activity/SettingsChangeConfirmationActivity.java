/*
 * Shows a dialog asking the user to allow a remotely requested settings change and reports the
 * answer through a local broadcast with action "ChangeSettingsConfirmed" and boolean extra
 * "ChangeSettingsResult". Allow sends true, while Cancel or cancelling the dialog, for example
 * with back, sends false. Each of these paths sends one broadcast and finishes the activity.
 */
package com.garnenex.dm.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garnenex.base.helper.ThemeHelper;
import com.garvimex.android.R;

/**
 * Asks the user to confirm a remote settings change and broadcasts the answer locally.
 */
public class SettingsChangeConfirmationActivity extends AppCompatActivity {

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeHelper.applyTheme(this);

        Bundle extras = getIntent().getExtras();

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent because the dialog becomes the view's parent through
        // setView; the lint warning about this is suppressed above.
        View change_settings_view = inflater.inflate(R.layout.change_settings_view, null);
        TextView message = (TextView) change_settings_view.findViewById(R.id.change_settings_message);
        // Lets a long message scroll inside the text view.
        message.setMovementMethod(ScrollingMovementMethod.getInstance());

        String plainMessage = getString(R.string.remote_confirmation_text);
        // With no extras, or no "html_message" key, the default confirmation string is used;
        // either text is parsed as HTML.
        String htmlMessage = extras != null && extras.containsKey("html_message") ? extras.getString("html_message") : plainMessage;
        message.setText(Html.fromHtml(htmlMessage));

        new AlertDialog.Builder(this)
                .setView(change_settings_view)
                .setTitle(getResources().getString(R.string.remote_confirmation_title))
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        sendConfirmationResult(false);
                    }
                })
                .setPositiveButton(getResources().getString(R.string.remote_confirmation_allow), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result is broadcast first, and sendConfirmationResult also finishes
                        // the activity before dismiss closes the dialog.
                        sendConfirmationResult(true);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.remote_confirmation_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendConfirmationResult(false);
                        // dismiss() does not fire the cancel listener, so a tap here broadcasts
                        // false once.
                        dialog.dismiss();
                    }
                }).create().show();
    }

    private void sendConfirmationResult(boolean confirmed) {
        // The action string and the extra key form the contract with the receiver, which must
        // register for this action with LocalBroadcastManager in the same process to get the
        // answer.
        Intent result = new Intent("ChangeSettingsConfirmed");
        result.putExtra("ChangeSettingsResult", confirmed);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(result);
        // Finishing here means every answer path, button or cancel, also ends the activity.
        finish();
    }
}
